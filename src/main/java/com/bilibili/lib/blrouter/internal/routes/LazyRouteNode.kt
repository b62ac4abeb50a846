package com.bilibili.lib.blrouter.internal.routes

import com.bilibili.lib.blrouter.Ordinaler
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.RouteResponse

/**
 * Node at index i carries the response resolved for routes[i - 1]. The head at index 0 only
 * carries the response it was given, so n routes give n + 1 nodes.
 */
internal class LazyRouteNode(
    private val routes: List<Ordinaler>,
    private val index: Int,
    private val routeCentral: WrappedServiceProvider,
    private val request: RouteRequest,
    private val response: RouteResponse
) : RouteNode {

    // The following node is only resolved, from the route at the current index, on first access
    override val next: RouteNode? by lazy {
        if (index < routes.size) {
            val response = routeCentral.resolve(request, routes[index])
            LazyRouteNode(routes, index + 1, routeCentral, request, response)
        } else {
            null
        }
    }

    override val value get() = response
}
