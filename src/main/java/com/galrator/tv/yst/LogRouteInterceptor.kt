/*
 * Calls chain.e first, then logs the response together with the route, runtime and path variables
 * from chain.c(). It logs at debug level, or at error level when the code is ERROR.
 */
package com.galrator.tv.yst

import com.bilibili.lib.blrouter.RouteResponse
import com.bilibili.lib.blrouter.z

import tv.danmaku.android.log.BLog

class LogRouteInterceptor : z {
    private val tag = "LogRouteInterceptor"

    override fun a(chain: z.a): RouteResponse {
        val response = chain.e(chain.d())
        val message = {
            val runtime = chain.c()!!
            "$response\n Route: ${runtime.f()} Selected Runtime: ${runtime.l()}\n PathVariable: ${runtime.k()}"
        }
        if (response.k() != RouteResponse.Code.ERROR) {
            BLog.d(tag, message)
        } else {
            // The safe cast passes n() only when it is a Throwable, and null otherwise.
            BLog.e(tag, response.n() as? Throwable, message)
        }
        return response
    }
}
