/*
 * Banner item wrapping raw recommendation data with focus and button text state.
 */
package com.galrator.tv.yst.ui.main.content.premium.view.ui

import com.galrator.tv.yst.api.main.MainRecommendV3

data class CommonBannerItemData(
    override var raw: MainRecommendV3.Data? = null,
    var focused: Boolean = false,         //是否是焦点状态
    var playButtonText: String? = "",     //播放状态文本
    var regionSceneModule: String? = ""
) : PremiumBannerItemModel(raw) {
    override fun equals(other: Any?): Boolean {
        // Equal to any PremiumBannerItemModel holding the same raw instance; focus and text are
        // ignored.
        return (other as? PremiumBannerItemModel)?.raw === raw
    }

    override fun hashCode(): Int {
        return raw?.hashCode() ?: 0
    }
}
