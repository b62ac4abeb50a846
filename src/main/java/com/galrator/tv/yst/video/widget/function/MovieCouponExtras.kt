/*
 * Fills router bundle extras from a card, a Cid and the widget. Every value is put as a string,
 * and spmid_from and requestCode are fixed.
 */
package com.galrator.tv.yst.video.widget.function

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Cid

internal class MovieCouponExtras(private val videoExtra: AutoPlayCard, private val cid: Cid, private val isMainRecommend: Int, private val widget: ResidentPurchaseGuideWidget): (MutableBundleLike) -> Unit{
    override fun invoke(extras: MutableBundleLike) {
        extras.put("bundle_season_id", videoExtra.cardId.toString())
        extras.put("bundle_avid", cid.aid.toString())
        // If playurlArgs or its cid is null, toString on the nullable result stores the text
        // "null", not an empty string.
        extras.put("bundle_cid", cid.playurlArgs?.cid.toString())
        extras.put("bundle_epid", cid.videoId.toString())
        extras.put("is_main_recommend", isMainRecommend.toString())
        extras.put("regionid", widget.regionId ?: "")
        extras.put("spmid_from", "ott-platform.movie-coupon.0.other.click")
        extras.put("requestCode", "1008")
    }
}
