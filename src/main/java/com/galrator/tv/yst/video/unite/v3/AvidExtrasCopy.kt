/*
 * Fills a MutableBundleLike with the extras for an av-id video jump. The class is itself the
 * function, so an instance can be passed wherever a callback of that type is accepted. Most values
 * come from the constructor arguments; those read from cardClickHandler are computed again on each
 * invoke call.
 */
package com.galrator.tv.yst.video.unite.v3

import app.core.BlockScreenListenLayer
import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard
import tv.danmaku.biliplayerv2.PlayerContainer

class AvidExtrasCopy(private val objectId: String, private val cardClickHandler: CardClickHandler, private val playerContainer: PlayerContainer?, private val autoPlayCard: AutoPlayCard?, private val feedSession: String?) :
    Function1<MutableBundleLike, Unit> {

    override fun invoke(mutableBundleLike: MutableBundleLike) {
        mutableBundleLike.put("bundle_avid", objectId)
        mutableBundleLike.put("internal_track_ban", "1")
        mutableBundleLike.put("track_id", cardClickHandler.getTrackIdOf(playerContainer))
        // With no autoPlayCard, both internal track id keys are written as empty strings, not
        // omitted.
        mutableBundleLike.put("internal_track_id", autoPlayCard?.internalTrackId ?: "")
        mutableBundleLike.put("internal_track_id_for_recommend", autoPlayCard?.internalTrackIdForRecommend ?: "")
        mutableBundleLike.put("from", cardClickHandler.resolveFromSpmidOf(playerContainer))
        mutableBundleLike.put("section_id", cardClickHandler.getSectionIdOf(playerContainer))
        mutableBundleLike.put("bundle_search_has_copyright", cardClickHandler.getHasSearchCopyrightOf(playerContainer))
        // false.toString() gives "false", which is used when any link in the container and
        // widget-service chain is null.
        mutableBundleLike.put("bundle_block_screen_listen_show", playerContainer?.functionWidgetService?.isShowing(BlockScreenListenLayer::class.java)?.toString() ?: false.toString())
        if (!feedSession.isNullOrEmpty()) {
            mutableBundleLike.put("feed_session", feedSession)
        }
        mutableBundleLike.put("bundle_endpage", cardClickHandler.getEndPageType().toString())
    }
}
