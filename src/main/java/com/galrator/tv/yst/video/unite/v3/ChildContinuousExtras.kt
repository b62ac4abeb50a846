/*
 * Writes the bundle extras for opening a video as part of a child continuous-play sequence.
 * Invoking an instance puts the id and tracking entries into the given MutableBundleLike. When
 * continuous-play parameters were supplied, it also writes a group of five bundle_child_continuous
 * entries built from them. Handler-derived values are fetched from cardClickHandler each time
 * invoke runs.
 */
package com.galrator.tv.yst.video.unite.v3

import app.core.BlockScreenListenLayer
import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.secondary.ChildContinuousParams
import tv.danmaku.biliplayerv2.PlayerContainer

class ChildContinuousExtras(
    private val objectId: String,
    private val childContinuous: ChildContinuousParams?,
    private val cardClickHandler: CardClickHandler,
    private val playerContainer: PlayerContainer?,
    private val autoPlayCard: AutoPlayCard?,
    private val feedSession: String?,
) : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("bundle_avid", objectId)
        extras.put("internal_track_ban", "1")
        // The five child entries are written together or not at all, so with a null
        // childContinuous the consumer finds the keys missing rather than set to "false".
        childContinuous?.let {
            extras.put("bundle_child_continuous", "true")
            // Numbers are stringified, so a startIndex of 3 is stored as "3".
            extras.put("bundle_child_continuous_index", it.startIndex.toString())
            extras.put("bundle_child_continuous_entry_id", it.entryCardId.toString())
            extras.put("bundle_child_continuous_entry_ep", it.entryEpIndex.toString())
            extras.put("bundle_child_continuous_entry_progress", it.entryProgressSec.toString())
        }
        extras.put("track_id", cardClickHandler.getTrackIdOf(playerContainer))
        extras.put("internal_track_id", autoPlayCard?.internalTrackId ?: "")
        extras.put("internal_track_id_for_recommend", autoPlayCard?.internalTrackIdForRecommend ?: "")
        extras.put("from", cardClickHandler.resolveFromSpmidOf(playerContainer))
        extras.put("section_id", cardClickHandler.getSectionIdOf(playerContainer))
        extras.put("bundle_search_has_copyright", cardClickHandler.getHasSearchCopyrightOf(playerContainer))
        extras.put("bundle_block_screen_listen_show", playerContainer?.functionWidgetService?.isShowing(BlockScreenListenLayer::class.java)?.toString() ?: "false")
        // Only a non-empty session is added; the isNullOrEmpty check also smart-casts feedSession
        // to String for put.
        if (!feedSession.isNullOrEmpty()) {
            extras.put("feed_session", feedSession)
        }
        extras.put("bundle_endpage", cardClickHandler.getEndPageType().toString())
    }
}
