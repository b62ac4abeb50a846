package com.galrator.tv.yst.support.aurora.api.zone

import app.core.AuroraRouteConfig
import com.bilibili.lib.rpc.track.model.NetworkEvent
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the zone each host answered with (response header x-bili-aurora-zone) and hands it back
 * for the next requests to that host, which send it as their own x-bili-aurora-zone header.
 * Off when the A/B switch net_aurora_route_enabled is false; hosts listed (comma separated) in
 * net.aurora_route_skip_hosts never get a zone.
 */
object AuroraZoneRouter {

    private val zones = ConcurrentHashMap<String, String>()

    private fun enabled(): Boolean = AuroraRouteConfig.isAuroraRouteEnabled() ?: false

    private fun skipped(host: String): Boolean {
        val skipHosts = AuroraRouteConfig.getAuroraRouteSkipHosts() ?: return false
        return skipHosts.split(',').any { it.trim() == host }
    }

    /**
     * The zone to send to host, or "" when routing is off, the host is skipped or no answer from
     * it named a zone yet.
     */
    fun rewriteUrl(host: String, path: String): String {
        if (host.isEmpty() || !enabled() || skipped(host)) return ""
        return zones[host] ?: ""
    }

    /**
     * Records the zone of a finished request: a response without the header leaves the known
     * zone of its host as it was.
     */
    fun report(event: NetworkEvent) {
        if (!enabled() || !event.hasHeader()) return
        val host = event.realHost.ifEmpty { event.host }
        if (host.isEmpty()) return
        val zone = event.header.xBiliAuroraZone
        if (zone.isNotEmpty()) {
            zones[host] = zone
        }
    }
}
