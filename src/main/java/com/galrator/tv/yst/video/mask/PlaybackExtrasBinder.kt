/*
 * Fills router extras for opening playback from an auto-play card: season, av, cid and episode ids
 * from the card and Cid, fixed spmid sources, and request code 1009.
 */
package com.galrator.tv.yst.video.mask

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Cid
import com.galrator.tv.yst.player.datasource.TvPlayableParams

internal class PlaybackExtrasBinder(
    private val videoExtra: Any,
    private val cid: Cid,
    private val tvPlayableParams: TvPlayableParams?,
) : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        with(extras) {
            // Precondition: videoExtra must be an AutoPlayCard, or this cast throws.
            put("bundle_season_id", "${(videoExtra as AutoPlayCard).cardId}")
            put("bundle_avid", "${cid.aid}")
            // Values are interpolated into strings, so a null playurlArgs yields the text "null".
            put("bundle_cid", "${cid.playurlArgs?.cid}")
            put("bundle_epid", "${cid.videoId}")
            put("spmid_from", "ott-platform.movie-coupon.0.other.click")
            put("from_spmid", "ott-platform.ott-detail.0.0")
            // Empty string when either the params or their fromSpmid is null.
            put("second_deep_from_spmid", tvPlayableParams?.fromSpmid ?: "")
            put("requestCode", "1009")
        }
    }
}
