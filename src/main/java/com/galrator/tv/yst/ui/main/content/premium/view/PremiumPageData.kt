/*
 * Premium page data: two icon strings default to empty, banners to null, start index to zero.
 */
package com.galrator.tv.yst.ui.main.content.premium.view

import com.galrator.tv.yst.ui.main.content.premium.view.ui.PremiumBannerItemModel

data class PremiumPageData(
    var regionIcon: String? = "",
    var loadingIcon: String? = "",
    var banners: List<PremiumBannerItemModel>? = null,
    var defaultPageIndex: Int = 0     //默认页码
)
