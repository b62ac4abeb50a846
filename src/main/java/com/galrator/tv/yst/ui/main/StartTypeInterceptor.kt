/*
 * Adds a start_type extra of "1" to every route request before passing it down the chain.
 */
package com.galrator.tv.yst.ui.main

import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.RouteResponse

class StartTypeInterceptor : RouteInterceptor {
    override fun intercept(chain: RouteInterceptor.Chain): RouteResponse {
        return chain.next(chain.request.newBuilder().extras { put("start_type", "1") }.build())
    }
}
