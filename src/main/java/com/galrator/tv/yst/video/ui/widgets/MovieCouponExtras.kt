/*
 * Fills a router bundle with string extras for a movie-coupon click. The season, av, cid and
 * episode ids come from the card and the Cid. The report fields come from the widget and the
 * optional playable params. It is passed where a bundle-configuring lambda is expected.
 */
package com.galrator.tv.yst.video.ui.widgets

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Cid
import com.galrator.tv.yst.player.datasource.TvPlayableParams

internal class MovieCouponExtras(
    private val videoExtra: AutoPlayCard,
    private val cid: Cid,
    private val isMainRecommend: Int,
    private val widget: PreviewTipWidget,
    private val tvPlayableParams: TvPlayableParams?
) : Function1<MutableBundleLike, Unit> {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("bundle_season_id", videoExtra.cardId.toString())
        extras.put("bundle_avid", "${cid.aid}")
        extras.put("bundle_cid", cid.playurlArgs?.cid.toString())
        extras.put("bundle_epid", cid.videoId.toString())
        extras.put("is_main_recommend", isMainRecommend.toString())
        // A missing region id, spmid or source spmid falls back to an empty string, so these keys
        // are always written.
        extras.put("regionid", widget.regionId ?: "")
        extras.put("from_spmid", widget.getReportData()?.spmid ?: "")
        extras.put("second_deep_from_spmid", tvPlayableParams?.fromSpmid ?: "")
        extras.put("spmid_from", "ott-platform.movie-coupon.0.other.click")
        // The request code travels as a string extra, not as an int.
        extras.put("requestCode", "1008")
    }
}
