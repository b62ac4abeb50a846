package com.galrator.tv.yst.support.aurora.api.zone

import app.core.NetworkTracker2
import com.bilibili.lib.rpc.track.model.NetworkEvent

/**
 * The aurora route as the network layer's event listeners take it (NetworkInitializer).
 */
object ZoneProvider {

    @JvmField
    val zoneInstance: NetworkTracker2 = object : NetworkTracker2 {
        override fun reportEvent(event: NetworkEvent) = AuroraZoneRouter.report(event)

        override fun rewriteUrl(host: String, path: String): String = AuroraZoneRouter.rewriteUrl(host, path)
    }
}
