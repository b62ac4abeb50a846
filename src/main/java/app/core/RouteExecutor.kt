package app.core

import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.RouteResponse

object RouteExecutor {
    /**
     * Runs the rest of the chain for [request] with [route] as the matched route.
     */
    fun RouteChain.execute(request: RouteRequest, route: InternalRouteInfo): RouteResponse =
        next(request = request, route = route)
}
