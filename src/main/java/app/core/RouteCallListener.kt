/*
 * Base listener for route call events. Every hook is empty by default, so subclasses override only
 * what they need. A provider gives each call its listener, and toProvider returns the same
 * instance for every call.
 */
package app.core

import com.bilibili.lib.blrouter.RouteInfo
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.RouteResponse

/**
 * Listener for receiving notifications about [RouteCall] events.
 */
open class RouteCallListener {

    open fun onRouteRequest(call: RouteCall, request: RouteRequest) {}

    open fun onRouteResolved(call: RouteCall, route: RouteInfo) {}

    open fun onRouteFinished(call: RouteCall, response: RouteResponse) {}

    open fun onStart(call: RouteCall) {}

    /**
     * The only hook that returns a result; the base version returns false.
     */
    open fun onFailure(call: RouteCall, e: Exception): Boolean = false

    open fun onResponse(call: RouteCall, response: RouteResponse) {}

    open fun onComplete(call: RouteCall, response: RouteResponse) {}

    open fun onLauncher(call: RouteCall, byGlobalLauncher: Boolean) {}

    open fun onEnd(call: RouteCall) {}

    /**
     * Interface that be used to build a [RouteCallListener] for each [RouteCall].
     */
    interface ListenerProvider : (RouteCall) -> RouteCallListener

    companion object {

        /**
         * Convert an [RouteCallListener] to [ListenerProvider].
         */
        fun toProvider(listener: RouteCallListener): ListenerProvider = object : ListenerProvider {
            // Every call gets this one instance, so any state it keeps is shared across calls.
            override fun invoke(call: RouteCall): RouteCallListener = listener
        }
    }
}
