/*
 * Fills the router extras for the live page opened by ESportRouteCallback. The helper's origin
 * extras go in first, then the e-sport id as the season id. Fixed starting values follow for
 * episode, progress, cover, fullscreen and speed, and then the report fields.
 */
package com.vallevan.lib.route

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.support.thirdparty.ExternalBean

internal class LiveNeuronExtras(
    private val helper: RouteHelper,
    private val bean: ExternalBean,
    private val eSportId: String,
    private val from: String,
    private val innerBean: ExternalBean,
    private val lfrom: String,
    private val resource: String
) : Function1<MutableBundleLike, Unit> {
    override fun invoke(extras: MutableBundleLike) {
        helper.putOriginExtras(bean, extras)
        // Parsing to Long and back normalizes the id, e.g. "0123" becomes "123"; a non-numeric id
        // throws NumberFormatException.
        extras.put("bundle_season_id", eSportId.toLong().toString())
        extras.put("bundle_cid", "0")
        extras.put("bundle_progress", "0")
        extras.put("fromoutside", "true")
        extras.put("bundle_cover", "false")
        extras.put("from", from)
        extras.put("bundle_is_full", "false")
        extras.put("bundle_speed", "1")
        // A null innerBean value gives "false" for both back flags.
        extras.put("bundle_back_home", (innerBean.value?.stayAtApp() ?: false).toString())
        extras.put("bundle_down_back", (innerBean.value?.downBackHome() ?: false).toString())
        extras.put("BUNDLE_LIVE_NEURON_SPMID_FROM", helper.getSpmidOrDefault(bean))
        extras.put("BUNDLE_LIVE_NEURON_FROM", lfrom)
        extras.put("BUNDLE_LIVE_NEURON_RESOURCE_ID", resource)
        extras.put("BUNDLE_LIVE_NEURON_RESOURCE", "")
        extras.put("BUNDLE_LIVE_NEURON_DRAWER_NAME", "")
        extras.put("bundle_is_ad", helper.isAd(bean).toString())
    }
}
