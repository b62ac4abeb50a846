/*
 * Describes a router module through its meta marker, its own route interceptors and its current
 * status.
 */
package app.core

import com.bilibili.lib.blrouter.RouteInterceptor

interface RouteModule : AttributeProvider {

    val meta: BridgeMarker

    val moduleInterceptors: List<RouteInterceptor>

    val status: PlayerLifecycleState
}
