/*
 * Resolves a route request and, when it has earlier requests linked through prev, resolves those
 * too, so that a whole chain can be produced at once. In OPEN mode the resolved intents are handed
 * to the global launcher as one array, oldest first, with listener callbacks around the launch. In
 * other modes the resolved objects are returned in one OK response.
 */
package app.core

import android.content.Intent
import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.RouteResponse

/**
 * Resolves a request together with its chain of previous requests and, in OPEN mode,
 * launches the resolved intents as one stack; otherwise returns them as the response object.
 */
object RouteChainInterceptor : RouteInterceptor {

    override fun intercept(chain: RouteInterceptor.Chain): RouteResponse {
        val provider = (chain as RouteChain).call
        var request = chain.request
        var resp: RouteResponse = chain.intercept(provider, request)
        if (!resp.isSuccess) return resp
        val mode = chain.mode
        // In OPEN mode, a response with flag bit 2 set or a non-Intent object is returned
        // untouched, without chaining.
        if (mode == RouteMode.OPEN && ((resp.flags and 2) != 0 || resp.obj !is Intent)) return resp
        if (mode != RouteMode.OPEN && request.prev == null) return resp
        val result = ArrayList<Any?>()
        result.add(resp.obj)
        // In OPEN mode the chain is walked only without a fragment and with a negative
        // requestCode. Otherwise only the current intent is launched.
        if (mode != RouteMode.OPEN || chain.fragment == null && request.requestCode < 0) {
            // Earlier requests in OPEN mode are resolved in INTENT mode, so they yield objects
            // instead of opening themselves.
            val proxyMode = if (mode == RouteMode.OPEN) RouteMode.INTENT else mode
            var prev: RouteRequest
            // The walk stops at the first request with no prev, or after the first resolved
            // request whose forward is non-null. Any failure returns that failed response
            // immediately.
            do {
                prev = request.prev ?: break
                val prevResp = chain.withMode(proxyMode).intercept(provider, prev)
                if (!prevResp.isSuccess) return prevResp
                result.add(prevResp.obj!!)
                request = prev
            } while (prevResp.request.forward == null)
        }
        // Results are collected newest first. For a request C with prev B and B's prev A, [C, B,
        // A] becomes [A, B, C].
        result.reverse()
        if (mode == RouteMode.OPEN) {
            val launcher = chain.config.globalLauncher
            provider.listener.onLauncher(provider, true)
            @Suppress("UNCHECKED_CAST")
            resp = launcher.launch(chain.context, chain.fragment, resp.request, (result as List<Intent>).toTypedArray())
            provider.listener.onComplete(provider, resp)
            return resp
        }
        // A single result is returned unwrapped; more than one is returned as the list.
        val obj: Any? = if (result.size == 1) result[0] else result
        return RouteResponse(RouteResponse.Code.OK, chain.request, obj = obj)
    }
}
