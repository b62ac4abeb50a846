/*
 * Extends the router's interceptor chain with the route being resolved, the listener provider, the
 * global configuration, the service central, and access to modules and the route table.
 */
package app.core

import android.content.Context
import androidx.fragment.app.Fragment
import com.bilibili.lib.blrouter.GlobalConfiguration
import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.RouteResponse
import com.bilibili.lib.blrouter.internal.ServiceCentral

interface RouteChain : RouteInterceptor.Chain {
    override val route: InternalRouteInfo?

    val call: ListenerProvider

    val config: GlobalConfiguration

    val serviceCentral: ServiceCentral

    /** The modules of the router running this chain. */
    fun modules(): RouterService

    /** Where the router looks routes up. */
    fun routeTable(): RouteHandler2

    /**
     * Each parameter defaults to this chain's current value, so an interceptor passes on only what
     * it changes and the rest carries forward unchanged.
     */
    fun next(
        request: RouteRequest = this.request,
        context: Context = this.context,
        fragment: Fragment? = this.fragment,
        mode: RouteMode = this.mode,
        route: InternalRouteInfo? = this.route,
        call: ListenerProvider = this.call
    ): RouteResponse
}
