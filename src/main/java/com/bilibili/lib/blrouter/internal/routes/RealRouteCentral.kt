/*
 * Connects route requests to a RouteTable. It builds the ordinaler list for a request, resolves a
 * request against one ordinaler, and passes route registration and removal to the table.
 * resolve(request) returns a RealMatchedRoutes whose chain later calls resolve(request, ordinaler)
 * once per ordinaler as nodes are reached.
 */
package com.bilibili.lib.blrouter.internal.routes

import android.net.Uri
import app.core.CompatOrdinaler
import app.core.RouteHandler2
import app.core.RouteResult
import app.core.RouterService
import com.bilibili.lib.blrouter.Ordinaler
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.RouteResponse
import com.bilibili.lib.blrouter.internal.IRoutes
import com.bilibili.lib.blrouter.internal.ModuleWrapper
import com.bilibili.lib.blrouter.internal.table.RouteTable

class RealRouteCentral(private val moduleCentral: RouterService) : RouteHandler2 {
    /**
     * Because this is lateinit, handle, register and the two-argument resolve throw
     * UninitializedPropertyAccessException if they are called before setRouteTable.
     */
    private lateinit var routeTable: RouteTable

    override fun handle(target: Uri, ordinaler: Ordinaler) {
        val routeUri = target.pathSegments.let { segments ->
            // scheme and host first, then the path segments
            ArrayList<String>(segments.size + 2).apply {
                add(target.scheme ?: "")
                add(target.host ?: "")
                addAll(segments)
                if (target.toString().endsWith("/")) {
                    add("")
                }
            }
        }

        routeTable.unregisterRoutes(routeUri, ordinaler)
    }

    override fun resolve(request: RouteRequest): RouteResult {
        // Opaque URIs such as mailto:x have no path to match, so they get a chain holding only the
        // stub and an empty info list.
        if (request.targetUri.isOpaque) {
            return RealMatchedRoutes(request, emptyList(), moduleCentral)
        }

        // A request marked with the compat action prop is routed through CompatOrdinaler alone,
        // and its runtime list is ignored.
        val rts = if (request.props.get("blrouter.compat.action") != null) {
            listOf(CompatOrdinaler)
        } else {
            request.runtime.ifEmpty { moduleCentral.config.emptyRuntimeHandler(request) }
        }

        return RealMatchedRoutes(request, rts, moduleCentral)
    }

    override fun resolve(request: RouteRequest, ordinaler: Ordinaler): RouteResponse {
        var response: RouteResponse? = null

        val matched = routeTable.match(request.targetUri, ordinaler)
        if (matched != null) {
            val collectRoutes = matched.first.collectMatches(request.attributes)
            when {
                // With exactly one candidate, its module's maybeCreate runs first, and then the
                // match rule, the route and the path params are returned as OK.
                collectRoutes.size == 1 -> {
                    val r = collectRoutes[0]
                    (r.module as ModuleWrapper).maybeCreate()
                    response = RouteResponse(
                        RouteResponse.Code.OK,
                        request,
                        obj = MatchedRouteInfo(
                            matchRule = matched.first.matchRule,
                            route = r,
                            pathParams = matched.second,
                            eventAttributes = null
                        )
                    )
                }
                // Two or more candidates for the request's attributes are ambiguous and give ERROR
                // listing all of them; zero candidates leave response null.
                collectRoutes.isNotEmpty() -> {
                    response = RouteResponse(
                        RouteResponse.Code.ERROR,
                        request,
                        "For ${request.attributes},\ncannot choose between the following routes: \n${
                            collectRoutes.joinToString(
                                "\n"
                            )
                        }"
                    )
                }
            }
        }
        // No table match, or a match with no candidate for the attributes, ends as NOT_FOUND.
        if (response != null) return response
        return RouteResponse(
            RouteResponse.Code.NOT_FOUND,
            request,
            "Can't found routes for ${ordinaler.name()}."
        )
    }

    fun setRouteTable(routeTable: RouteTable) {
        this.routeTable = routeTable

        routeTable.setDefaultFlags(2)
    }

    override fun register(routes: IRoutes) {
        routeTable.registerRoutes(routes)
    }
}
