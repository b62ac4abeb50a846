/*
 * Route interceptor that lets the rest of the chain run first and then logs the response together
 * with the matched route's class, runtime and path variables. Successful and non-error results are
 * logged at debug level, and errors at error level.
 */
package com.galrator.tv.yst.tribe

import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.RouteResponse
import tv.danmaku.android.log.BLog

class LogRouteInterceptor: RouteInterceptor {
    private val tag = "LogRouteInterceptor"

    override fun intercept(chain: RouteInterceptor.Chain): RouteResponse {
        val response = chain.next(chain.request)
        if (response.code != RouteResponse.Code.ERROR) {
            BLog.d(tag) {
                response.toString() + "\n Route: " + chain.route!!.clazz + " Selected Runtime: " + chain.route!!.runtime + "\n PathVariable: " + chain.route!!.pathVariable
            }
        } else {
            // For an ERROR response the throwable is attached only if the response object is one;
            // otherwise null is passed and only the message is logged.
            BLog.e(tag, response.obj as? Throwable) {
                response.toString() + "\n Route: " + chain.route!!.clazz + " Selected Runtime: " + chain.route!!.runtime + "\n PathVariable: " + chain.route!!.pathVariable
            }
        }
        return response
    }
}
