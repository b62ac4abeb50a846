/*
 * Fills the router extras for opening a single video, keyed by avId and cId, with the same
 * progress, navigation and tracking fields as the episode extras. Optional fields become an empty
 * string when null. loc and feed_session are added only when their condition holds.
 */
package com.vallevan.lib.route

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.support.thirdparty.ExternalBean

internal class VideoExtras(
    private val value: ExternalBean.ExternalValue,
    private val helper: RouteHelper,
    private val bean: ExternalBean,
    private val from: String,
    private val KUKAI_TAB_RESOURCE: String,
    private val outCall: String?
) : Function1<MutableBundleLike, Unit> {
    override fun invoke(extras: MutableBundleLike) {
        // avId is put as-is, without a fallback.
        extras.put("bundle_avid", value.avId)
        extras.put("bundle_cid", value.cId ?: "")
        extras.put("bundle_progress", value.progress ?: "")
        extras.put("bundle_force_progress", value.forcePlayProgress ?: "")
        // fromoutside is the negation of the helper's in-app check.
        extras.put("fromoutside", (!helper.isFromInApp(bean)).toString())
        // The cover flag is "true" only when cId has non-whitespace text; a null or blank cId
        // gives "false".
        extras.put("bundle_cover", (!value.cId.isNullOrBlank()).toString())
        // from is a bare prefix, e.g. "abc." gives "abc.ott-platform.chid.0.0".
        extras.put("from", "${from}ott-platform.chid.0.0")
        extras.put("bundle_back_home", value.stayAtApp().toString())
        helper.putOriginExtras(bean, extras)
        extras.put("home", value.home ?: "0")
        if (bean.resource == KUKAI_TAB_RESOURCE) {
            extras.put("loc", value.loc ?: "")
        }
        extras.put("bundle_down_back", value.downBackHome().toString())
        extras.put("bundle_is_ad", helper.isAd(bean).toString())
        extras.put("ignoreError", bean.ignoreError().toString())
        extras.put("internal_track_id", bean.internalTrackId ?: "")
        extras.put("track_id", bean.trackId ?: "")
        extras.put("spmid_from", bean.value?.spmidFrom ?: "")
        extras.put("kid_region_new", bean.value?.kidRegionNew ?: "")
        extras.put("strategyType", bean.value?.strategyType ?: "")
        extras.put("bundle_fullscreen",  bean.value.isFullscreenPlay().toString())
        extras.put("strategyType", bean.value?.strategyType ?: "")
        extras.put("outCall", outCall ?: "")
        extras.put("stay", bean.value?.stay ?: "")
        extras.put("internal_link_id", bean.value?.internalLinkId ?: "")
        extras.put("bundle_skip_detail", bean.value?.skipDetail ?: "")
        extras.put("internal_track_id_for_recommend", bean.value?.internalTrackIdForRecommend ?: "")
        // Only "true" or "1" count as a charging video.
        extras.put("is_charging_video", ("true" == bean.value.isChargingVideo || "1" == bean.value.isChargingVideo).toString())
        // When feed session is null or empty, the key is left out rather than set to an empty
        // string.
        if (!value.feedSession.isNullOrEmpty()) {
            extras.put("feed_session", value.feedSession as String)
        }
    }
}
