/*
 * Wraps one step of a route interceptor chain so that the call's listener hears about the request
 * before it is forwarded and about the response after it returns.
 */
package app.core

import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.RouteResponse

fun RouteInterceptor.Chain.intercept(call: ListenerProvider, request: RouteRequest): RouteResponse {
    return traceRequest(this, call, request)
}

private fun traceRequest(chain: RouteInterceptor.Chain, call: ListenerProvider, request: RouteRequest): RouteResponse {
    // If chain.next throws, onRouteFinished is never called for this request.
    call.listener.onRouteRequest(call, request)
    val response = chain.next(request)
    call.listener.onRouteFinished(call, response)
    return response
}
