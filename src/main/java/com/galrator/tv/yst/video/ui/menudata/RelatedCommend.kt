/*
 * Turns the video detail's related recommendations into menu items, each with a PayContent holding
 * cover, type, season id and episode id; it returns null when there are no recommendations.
 */
package com.galrator.tv.yst.video.ui.menudata

import tv.danmaku.biliplayerv2.PlayerContainer

import com.galrator.tv.yst.api.pay.PayContent

class RelatedCommend(
    id: Int,
    title: String,
    type: Int,
    mPlayerContainer: PlayerContainer
) : EpMenuData(id, title, type, mPlayerContainer) {
    override fun loadData(forceRefresh: Boolean): List<EpMenuItem>? {
        val list = getVideoDetail().getRelatedRecommends()
        // A null list and an empty list both give null, not an empty list.
        if (null == list || list.isEmpty()) {
            return null
        }
        val epMenuItemList = arrayListOf<EpMenuItem>()
        list.forEach {
            val payContent = PayContent()
            // While isTrailerRestricted() is true, the newest episode's cover is used first, and
            // the entry's own cover is the fallback.
            payContent.cover = if (isTrailerRestricted()) {
                it?.newEp?.cover ?: it?.cover
            } else {
                it?.cover
            }
            payContent.type = it?.dataType ?: 2
            // The string template does not check for null, so a null entry or seasonId becomes the
            // text "null".
            payContent.seasonId = "${it?.seasonId}"
            payContent.epId = it?.newEp?.id ?: -1L
            epMenuItemList.add(
                EpMenuItem(
                    -1,
                    it?.title ?: "",
                    0,
                    it?.badge,
                    payContent
                )
            )
        }
        return epMenuItemList
    }
}
