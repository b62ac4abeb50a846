/*
 * Lets the rest of the chain run first, then logs the response with the matched route's class,
 * selected runtime and path variables. The log is at debug level normally, and at error level when
 * the code is ERROR, with the response object as the throwable, or null when it is not one.
 */
package com.galrator.tv.tribe

import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.RouteResponse
import tv.danmaku.android.log.BLog

class LogRouteInterceptor : RouteInterceptor {

    private val tag = "LogRouteInterceptor"

    override fun intercept(chain: RouteInterceptor.Chain): RouteResponse {
        val response = chain.next(chain.request)
        val logFun = {
            chain.route!!.run {
                "$response\n Route: $clazz Selected Runtime: ${selectedRuntime}\n PathVariable: ${pathVariables}"
            }
        }
        if (response.code != RouteResponse.Code.ERROR) {
            BLog.d(tag, logFun)
        } else {
            BLog.e(tag, response.obj as? Throwable, logFun)
        }

        return response
    }

}
