/*
 * Builds extras for opening a season from its cover. The captured objectId goes in as a season id,
 * next to a cover flag, followed by the tracking and player-state entries. Calling invoke again on
 * the same instance re-queries cardClickHandler and the widget service, so results can differ
 * between calls.
 */
package com.galrator.tv.yst.video.unite.v3

import app.core.BlockScreenListenLayer
import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard
import tv.danmaku.biliplayerv2.PlayerContainer

class SeasonCoverExtras(
    private val objectId: String,
    private val cardClickHandler: CardClickHandler,
    private val playerContainer: PlayerContainer?,
    private val autoPlayCard: AutoPlayCard?,
    private val feedSession: String?,
) : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("bundle_season_id", objectId)
        // The cover flag is the constant string "true" and is never written as "false" here.
        extras.put("bundle_cover", "true")
        extras.put("internal_track_ban", "1")
        extras.put("track_id", cardClickHandler.getTrackIdOf(playerContainer))
        extras.put("internal_track_id", autoPlayCard?.internalTrackId ?: "")
        extras.put("internal_track_id_for_recommend", autoPlayCard?.internalTrackIdForRecommend ?: "")
        extras.put("from", cardClickHandler.resolveFromSpmidOf(playerContainer))
        extras.put("section_id", cardClickHandler.getSectionIdOf(playerContainer))
        extras.put("bundle_search_has_copyright", cardClickHandler.getHasSearchCopyrightOf(playerContainer))
        // The listen-layer state is read live from the player's widget service, and a missing
        // container gives "false".
        extras.put("bundle_block_screen_listen_show", playerContainer?.functionWidgetService?.isShowing(BlockScreenListenLayer::class.java)?.toString() ?: "false")
        if (!feedSession.isNullOrEmpty()) {
            extras.put("feed_session", feedSession)
        }
        extras.put("bundle_endpage", cardClickHandler.getEndPageType().toString())
    }
}
