/*
 * Builds extras for jumping into a serial. It writes the target video id, the serial id and the
 * uploader's mid taken from card, then the common tracking and player-state entries. The
 * constructor takes two cards: the required card supplies only the mid, while the nullable
 * autoPlayCard supplies the internal track ids.
 */
package com.galrator.tv.yst.video.unite.v3

import app.core.BlockScreenListenLayer
import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard
import tv.danmaku.biliplayerv2.PlayerContainer

class SerialJumpExtras(
    private val serialAid: Long,
    private val serialId: Long,
    private val card: AutoPlayCard,
    private val cardClickHandler: CardClickHandler,
    private val playerContainer: PlayerContainer?,
    private val autoPlayCard: AutoPlayCard?,
    private val feedSession: String?,
) : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("bundle_jump_video_id", serialAid.toString())
        extras.put("bundle_serial_id", serialId.toString())
        // If card has no uploader, or the uploader has no upMid, bundle_mid is written as an empty
        // string.
        extras.put("bundle_mid", card.uploader?.upMid?.toString() ?: "")
        extras.put("internal_track_ban", "1")
        extras.put("track_id", cardClickHandler.getTrackIdOf(playerContainer))
        // This reads autoPlayCard rather than card, so a null autoPlayCard empties the track ids
        // even when card is set.
        extras.put("internal_track_id", autoPlayCard?.internalTrackId ?: "")
        extras.put("internal_track_id_for_recommend", autoPlayCard?.internalTrackIdForRecommend ?: "")
        extras.put("from", cardClickHandler.resolveFromSpmidOf(playerContainer))
        extras.put("section_id", cardClickHandler.getSectionIdOf(playerContainer))
        extras.put("bundle_search_has_copyright", cardClickHandler.getHasSearchCopyrightOf(playerContainer))
        extras.put("bundle_block_screen_listen_show", playerContainer?.functionWidgetService?.isShowing(BlockScreenListenLayer::class.java)?.toString() ?: "false")
        if (!feedSession.isNullOrEmpty()) {
            extras.put("feed_session", feedSession)
        }
        extras.put("bundle_endpage", cardClickHandler.getEndPageType().toString())
    }
}
