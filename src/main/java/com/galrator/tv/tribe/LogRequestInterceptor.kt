/*
 * Logs the uniform URL of each route request at info level, then passes the request on unchanged
 * and returns the chain's response.
 */
package com.galrator.tv.tribe

import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.RouteResponse
import tv.danmaku.android.log.BLog

class LogRequestInterceptor : RouteInterceptor {

    private val tag = "LogRequestInterceptor"

    override fun intercept(chain: RouteInterceptor.Chain): RouteResponse {
        BLog.i(tag) { chain.request.uniformUrl.toString() }
        return chain.next(chain.request)
    }

}
