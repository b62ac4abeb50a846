/*
 * Route interceptor that logs the uniform URL of each incoming request at info level, then passes
 * the same request on down the chain unchanged.
 */
package com.galrator.tv.yst.tribe

import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.RouteResponse
import tv.danmaku.android.log.BLog

class LogRequestInterceptor: RouteInterceptor {
    private val tag = "LogRequestInterceptor"

    override fun intercept(chain: RouteInterceptor.Chain): RouteResponse {
        BLog.i(tag) { chain.request.uniformUrl.toString() }
        return chain.next(chain.request)
    }
}
