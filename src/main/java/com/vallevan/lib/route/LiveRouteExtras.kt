/*
 * Fills the bundle for the live-room route. It starts with the helper's origin extras, then adds
 * the room id as the season id, fixed playback defaults, report source fields, and spmid and ad
 * flags taken from the helper.
 */
package com.vallevan.lib.route

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.support.thirdparty.ExternalBean

internal class LiveRouteExtras(
    private val helper: RouteHelper,
    private val bean: ExternalBean,
    private val roomId: String,
    private val from: String,
    private val external: ExternalBean,
    private val lfrom: String,
    private val resource: String
) : ((MutableBundleLike) -> Unit) {
    override fun invoke(it: MutableBundleLike) {
        // Runs first, so any key it shares with the puts below is overwritten by them.
        helper.putOriginExtras(bean, it)
        it.put("bundle_season_id", roomId)
        it.put("bundle_cid", "0")
        it.put("bundle_progress", "0")
        it.put("fromoutside", "true")
        it.put("bundle_cover", "false")
        it.put("from", from)
        it.put("bundle_is_full", "false")
        it.put("bundle_speed", 1.toString())
        // When the external value is missing, both back-home flags become "false".
        it.put("bundle_back_home", (external.value?.stayAtApp() ?: false).toString())
        it.put("bundle_down_back", (external.value?.downBackHome() ?: false).toString())
        it.put("BUNDLE_LIVE_NEURON_SPMID_FROM", helper.getSpmidOrDefault(bean))
        it.put("BUNDLE_LIVE_NEURON_FROM", lfrom)
        it.put("BUNDLE_LIVE_NEURON_RESOURCE_ID", resource)
        it.put("BUNDLE_LIVE_NEURON_RESOURCE", "")
        it.put("BUNDLE_LIVE_NEURON_DRAWER_NAME", "")
        it.put("bundle_is_ad", helper.isAd(bean).toString())
    }
}
