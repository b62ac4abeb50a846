/*
 * Defines interceptors as single-method functions, so a lambda can serve as one. Each interceptor
 * receives a Chain exposing the request, context, optional fragment, possibly null route and mode.
 * It either returns its own RouteResponse or continues by calling next, after optionally deriving
 * a Chain through withMode or withRoute.
 */
package com.bilibili.lib.blrouter

import android.content.Context
import androidx.fragment.app.Fragment
import app.core.RouteMode

/**
 * 路由拦截器.
 */
fun interface RouteInterceptor {

    fun intercept(chain: Chain): RouteResponse

    interface Chain {
        val request: RouteRequest

        val context: Context

        val fragment: Fragment?

        val route: RouteInfo?
        val mode: RouteMode

        fun withMode(mode: RouteMode): Chain

        fun withRoute(newRoute: RouteInfo): Chain

        fun next(request: RouteRequest): RouteResponse
    }


}
