/*
 * Represents one routing call that may execute only once. execute builds an ordered interceptor
 * list, runs the request through an InterceptorChain starting at index 0, and reports start,
 * failure and response to a listener. That listener is created from the configured factory when
 * the call is constructed.
 */
package app.core

import android.content.Context
import androidx.fragment.app.Fragment
import com.bilibili.lib.blrouter.GlobalConfiguration
import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.RouteResponse

class RouteCallImpl private constructor(val request: RouteRequest,
                                        val mode: RouteMode,
                                        private val skipGlobalInterceptor: Boolean,
                                        private val central: RouterService,
                                        private val routes: RouteResult?,
                                        val context: Context?,
                                        val fragment: Fragment?) : ListenerProvider {
    override val listener: RouteCallListener
    val isExecuted: Boolean
        get() = executed
    private var executed = false

    init {
        // The listener is built in init with this call, so it exists before execute reports
        // onStart.
        listener = central.config.routerListenerFactory.invoke(this)
    }

    override fun execute(): RouteResponse {
        // Checking and setting the flag under the lock makes a second execute throw, even when the
        // calls race on different threads.
        synchronized(this) {
            if (isExecuted) throw IllegalStateException("Executed!")
            executed = true
        }
        listener.onStart(this)
        val config: GlobalConfiguration = central.config
        // The context is chosen in order: the fragment's activity, then the given context, then
        // the application.
        val activity: Context = fragment?.activity ?: context ?: config.app
        var interceptors: MutableList<RouteInterceptor>
        // Skipping global interceptors leaves out the configured pre-match and post-match lists
        // but keeps the built-in ones.
        if (skipGlobalInterceptor) {
            interceptors = ArrayList(4)
            // RouteResultInterceptor runs first, and only when the mode is not OPEN.
            if (mode != RouteMode.OPEN) {
                interceptors.add(RouteResultInterceptor)
            }
            interceptors.add(RouteChainInterceptor)
            interceptors.add(FollowUpRouteInterceptor(routes))
        } else {
            // The capacity covers both configured lists plus up to four built-in interceptors. The
            // order is: result, pre-match, route chain, follow-up, post-match.
            interceptors = ArrayList(config.preMatchInterceptors.size + config.postMatchInterceptors.size + 4)
            if (mode != RouteMode.OPEN) {
                interceptors.add(RouteResultInterceptor)
            }
            interceptors.addAll(config.preMatchInterceptors)
            interceptors.add(RouteChainInterceptor)
            interceptors.add(FollowUpRouteInterceptor(routes))
            interceptors.addAll(config.postMatchInterceptors)
        }
        // ChainInterceptor and IntentRouteInterceptor always come last in both branches.
        interceptors.add(ChainInterceptor)
        interceptors.add(IntentRouteInterceptor)
        var response: RouteResponse
        try {
            response = InterceptorChain(interceptors, 0, request, RouteContext(config, this, central), mode, activity, fragment).next(request)
        } catch (e: Exception) {
            // If onFailure returns true, the exception becomes an ERROR response. If it returns
            // false, the exception is rethrown and onResponse is never called.
            if (!listener.onFailure(this, e)) {
                throw e
            }
            response = RouteResponse(RouteResponse.Code.ERROR, request, e.toString(), e)
        }
        listener.onResponse(this, response)
        return response
    }

    companion object RouteCallFactory {
        /**
         * The constructor is private, so this is the only way to build a call, and the call is
         * returned typed as ListenerProvider.
         */
        fun create(routeRequest: RouteRequest, mode: RouteMode, skipGlobalInterceptor: Boolean,
                   central: RouterService, routes: RouteResult?, context: Context?, fragment: Fragment?): ListenerProvider {
            return RouteCallImpl(routeRequest, mode, skipGlobalInterceptor, central, routes, context, fragment)
        }
    }
}
