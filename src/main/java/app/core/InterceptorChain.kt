package app.core

import android.content.Context
import androidx.fragment.app.Fragment
import com.bilibili.lib.blrouter.GlobalConfiguration
import com.bilibili.lib.blrouter.RouteInfo
import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.RouteResponse
import com.bilibili.lib.blrouter.internal.ServiceCentral

/**
 * Runs a request through a list of interceptors: each one gets a chain positioned after it, and
 * next() hands the request to the following interceptor.
 */
class InterceptorChain private constructor(
    private val interceptors: List<RouteInterceptor>,
    private val index: Int,
    override val request: RouteRequest,
    private val routeContext: RouteContext,
    override val mode: RouteMode,
    override val context: Context,
    override val fragment: Fragment?,
    override val route: InternalRouteInfo?,
    override val call: ListenerProvider
) : RouteChain {

    constructor(
        interceptors: List<RouteInterceptor>,
        index: Int,
        request: RouteRequest,
        routeContext: RouteContext,
        mode: RouteMode,
        context: Context,
        fragment: Fragment?
    ) : this(interceptors, index, request, routeContext, mode, context, fragment, null, routeContext.call)

    /** A chain over other interceptors that continues from where [chain] stands. */
    constructor(interceptors: List<RouteInterceptor>, chain: RouteChain) : this(
        interceptors, 0, chain.request, (chain as InterceptorChain).routeContext, chain.mode,
        chain.context, chain.fragment, chain.route, chain.call
    )

    override val config: GlobalConfiguration
        get() = routeContext.config

    override val serviceCentral: ServiceCentral
        get() = routeContext.central.routeTable

    override fun modules(): RouterService = routeContext.central

    override fun routeTable(): RouteHandler2 = routeContext.central.executor

    override fun withMode(mode: RouteMode): RouteInterceptor.Chain =
        InterceptorChain(interceptors, index, request, routeContext, mode, context, fragment, route, call)

    override fun withRoute(newRoute: RouteInfo): RouteInterceptor.Chain =
        InterceptorChain(interceptors, index, request, routeContext, mode, context, fragment, newRoute as InternalRouteInfo, call)

    override fun next(request: RouteRequest): RouteResponse =
        next(request, context, fragment, mode, route, call)

    override fun next(
        request: RouteRequest,
        context: Context,
        fragment: Fragment?,
        mode: RouteMode,
        route: InternalRouteInfo?,
        call: ListenerProvider
    ): RouteResponse {
        check(index < interceptors.size) { "No interceptor left for $request" }
        val next = InterceptorChain(interceptors, index + 1, request, routeContext, mode, context, fragment, route, call)
        return interceptors[index].intercept(next)
    }
}
