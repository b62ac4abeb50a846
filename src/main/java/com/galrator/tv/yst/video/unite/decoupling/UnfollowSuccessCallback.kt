/*
 * Handles a successful unfollow response without reading its body. It clears the uploader's follow
 * flag on the card, refreshes the follow item in the owner's menu adapter and shows a short
 * confirmation toast.
 */
package com.galrator.tv.yst.video.unite.decoupling

import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy

class UnfollowSuccessCallback(
    private val videoDetail: AutoPlayCard,
    private val owner: PlayerUniteWidgetProxy<*>
) : (GeneralResponse<Any>?) -> Unit {
    override fun invoke(response: GeneralResponse<Any>?) {
        // A card with no uploader skips this, but the refresh and toast still run.
        videoDetail.uploader?.hasFollow = false
        owner.controlWidget.mUniteMenuAdapter?.refreshUpFollowItem()
        TvToastHelper.showToastShort(
            FoundationAlias.getFapp(), "已取消开播提醒～"
        )
    }
}
