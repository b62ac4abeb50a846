/*
 * Lists the player's available live items as episode entries when the current playable params are
 * live. It moves the panel position to the entry whose cid equals the current one. Each entry
 * carries a PayContent with the cid as room id and the item's cover.
 */
package com.galrator.tv.yst.video.ui.menudata

import app.core.EpisodeItem
import app.core.PlayerMenuPanel
import app.core.RelatedLiveMenuItem
import com.galrator.tv.yst.api.pay.PayContent
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.menu.PlayerMenuTab
import tv.danmaku.biliplayerv2.PlayerContainer

class RelatedLiveMenuData(pageIndex: Int, title: String, position: Int, mPlayerContainer: PlayerContainer) : PlayerMenuPanel<Any>(pageIndex, title, position, mPlayerContainer) {

    /**
     * Read on each use, so every load compares against the current cid; a hard cast that throws
     * if the params are null or another type.
     */
    private val playableParams: TvPlayableParams
        get() = (playerContainer?.videoPlayDirectorService)?.currentPlayableParamsV2 as TvPlayableParams

    override fun loadItems(forceLoad: Boolean): List<EpisodeItem>? {
        // Non-live content returns null, meaning no list at all, rather than an empty list.
        if (!isLiveStream()) {
            return null
        }
        val playerDataSource = playerContainer?.videoPlayDirectorService?.playerDataSource
        val videoItemList = playerDataSource?.availableVideoItemList
        // A missing list counts as size 1, so both a missing list and a single-item list return an
        // empty result.
        val videoItemListSize = videoItemList?.size ?: 1

        val currentCid = playableParams.cid

        val result = ArrayList<EpisodeItem>()
        if (videoItemListSize > 1) {
            // There is no break, so position tracks the last item with the current cid. If none
            // matches, position keeps its earlier value.
            videoItemList?.forEachIndexed { index, playableParam ->
                val payContent = PayContent()
                payContent.roomId = playableParam.cid.toInt()
                if (playableParam.cid == currentCid) position = index
                // This is a hard cast: every available item must be TvPlayableParams, or the load
                // throws.
                payContent.cover = (playableParam as TvPlayableParams).cover

                // An item without a title is named by a fixed prefix plus its index; for example,
                // index 2 gives the prefix followed by 2.
                val currentTitle = playableParam.title ?: ("直播" + index)

                // The -1, 0 and null arguments are the same for every live entry; only the title
                // and payContent vary.
                result.add(EpisodeItem(-1, currentTitle, 0, null, payContent))
            }
        }
        return result
    }

    private fun isLiveStream(): Boolean {
        return playableParams.isLive
    }

    override fun createView(): PlayerMenuTab {
        return RelatedLiveMenuItem(this)
    }
}
