/*
 * Ends a route chain by turning the matched route into a RouteResponse: ROUTE mode returns the
 * route as it is, and other modes ask a launcher for an Intent. A built Intent passes through the
 * global launcher's onInterceptIntent before it is returned. With no Intent, an OPEN request on a
 * BaseRouteLauncher is launched directly and anything else is UNSUPPORTED.
 */
package app.core

import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.RouteResponse

object IntentRouteInterceptor : RouteInterceptor {
    override fun intercept(chain: RouteInterceptor.Chain): RouteResponse {
        if (chain.mode == RouteMode.ROUTE) {
            return RouteResponse(RouteResponse.Code.OK, chain.request, obj = chain.route)
        }
        val config = (chain as RouteChain).config
        val central = chain.serviceCentral

        val route = chain.route!!
        // Route classes that implement RouteIntentFactory act as their own launcher; others get
        // one from the service central.
        val launcher = if (RouteIntentFactory::class.java.isAssignableFrom(route.clazz)) {
            route.clazz.getServiceOrCreate(config, central) as RouteIntentFactory
        } else {
            central.resolveLauncher(route, config)
        }

        val intent = launcher.createIntent(chain.context, chain.request, route)
        val response = if (intent == null) {
            if (chain.mode == RouteMode.OPEN && launcher is BaseRouteLauncher) {
                val call = chain.call
                call.listener.onLauncher(call, false)
                val response = launcher.launch(chain.context, chain.fragment, chain.request, route)
                call.listener.onComplete(call, response)
                response
            } else {
                RouteResponse(RouteResponse.Code.UNSUPPORTED, chain.request, "$launcher don't support create intent for ${chain.request}.")
            }
        } else {
            val newIntent = config.globalLauncher.onInterceptIntent(chain.context, chain.request, route, intent)
            RouteResponse(RouteResponse.Code.OK, chain.request, obj = newIntent)
        }

        return response
    }
}
