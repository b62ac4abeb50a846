package com.galrator.tv.yst.video.unite.v3

import app.core.BlockScreenListenLayer
import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard
import tv.danmaku.biliplayerv2.PlayerContainer

class SeasonProgressExtras(
    private val objectId: String,
    private val videoId: Long,
    private val progress: Int,
    private val cardClickHandler: CardClickHandler,
    private val playerContainer: PlayerContainer?,
    private val autoPlayCard: AutoPlayCard?,
    private val feedSession: String?,
) : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("bundle_season_id", objectId)
        // A videoId of 123L is stored as "123"; there is no range check, so 0 or negative values
        // pass through as given.
        extras.put("bundle_cid", videoId.toString())
        extras.put("bundle_progress", progress.toString())
        extras.put("bundle_cover", "true")
        extras.put("internal_track_ban", "1")
        extras.put("track_id", cardClickHandler.getTrackIdOf(playerContainer))
        // Both internal track ids become empty strings when autoPlayCard is null.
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
