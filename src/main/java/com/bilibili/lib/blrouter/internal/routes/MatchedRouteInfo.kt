package com.bilibili.lib.blrouter.internal.routes

import app.core.AttributeContainer
import app.core.BaseRouteLauncher
import app.core.InternalRouteInfo
import app.core.RouteModule
import com.bilibili.lib.blrouter.Ordinaler
import com.bilibili.lib.blrouter.RouteInfo
import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.Runtime
import com.bilibili.lib.blrouter.internal.IRoutes

/**
 * A route that matched a request: the registered route, the rule it matched by and the path
 * variables taken from the request's URI.
 */
internal class MatchedRouteInfo(
    override val matchRule: String,
    private val route: IRoutes,
    private val pathParams: Map<String, String>,
    private val eventAttributes: AttributeContainer?,
    private val target: Class<*>? = null
) : InternalRouteInfo {
    override val routes: IRoutes
        get() = route

    override val ordinaler: Ordinaler
        get() = route.ordinaler

    override val routeName: String
        get() = route.routeName

    override val interceptors: Array<Class<out RouteInterceptor>>
        get() = route.interceptors

    override val pathVariable: Map<String, String>
        get() = pathParams

    override val clazz: Class<*>
        get() = target ?: route.clazz

    override val launcher: Class<out BaseRouteLauncher>
        get() = route.launcher

    override val module: RouteModule
        get() = route.module

    /** Routes registered for the compat ordinaler run natively. */
    override val runtime: Runtime
        get() = route.ordinaler as? Runtime ?: Runtime.NATIVE

    override val attributes: AttributeContainer
        get() = eventAttributes ?: route.attributes

    override fun withTarget(clazz: Class<*>): RouteInfo =
        MatchedRouteInfo(matchRule, route, pathParams, eventAttributes, clazz)

    override fun toString(): String =
        "MatchedRouteInfo(matchRule='$matchRule', route=$route, pathVariable=$pathParams)"
}
