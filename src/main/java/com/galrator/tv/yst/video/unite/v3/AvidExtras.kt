/*
 * Builds the extras for opening a video by its av id. An instance captures the id, click handler,
 * player container, card and feed session. When it is invoked as a (MutableBundleLike) -> Unit, it
 * writes its string entries into the bundle it is handed. The handler is queried at invoke time,
 * so its answers reflect the player state then, not at construction.
 */
package com.galrator.tv.yst.video.unite.v3

import app.core.BlockScreenListenLayer
import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard
import tv.danmaku.biliplayerv2.PlayerContainer

class AvidExtras(
    private val objectId: String,
    private val cardClickHandler: CardClickHandler,
    private val playerContainer: PlayerContainer?,
    private val autoPlayCard: AutoPlayCard?,
    private val feedSession: String?,
) : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("bundle_avid", objectId)
        extras.put("internal_track_ban", "1")
        extras.put("track_id", cardClickHandler.getTrackIdOf(playerContainer))
        extras.put("internal_track_id", autoPlayCard?.internalTrackId ?: "")
        extras.put("internal_track_id_for_recommend", autoPlayCard?.internalTrackIdForRecommend ?: "")
        extras.put("from", cardClickHandler.resolveFromSpmidOf(playerContainer))
        extras.put("section_id", cardClickHandler.getSectionIdOf(playerContainer))
        extras.put("bundle_search_has_copyright", cardClickHandler.getHasSearchCopyrightOf(playerContainer))
        // A null player container or widget service yields "false", so this key is always written.
        extras.put(
            "bundle_block_screen_listen_show",
            playerContainer?.functionWidgetService?.isShowing(BlockScreenListenLayer::class.java)?.toString() ?: "false"
        )
        // A null or "" feedSession leaves the key out rather than writing an empty value.
        if (!feedSession.isNullOrEmpty()) {
            extras.put("feed_session", feedSession)
        }
        extras.put("bundle_endpage", cardClickHandler.getEndPageType().toString())
    }
}
