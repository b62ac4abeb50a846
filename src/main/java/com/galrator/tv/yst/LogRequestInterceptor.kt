/*
 * Logs the text of chain.d().d0() at info level, then passes chain.d() to chain.e and returns its
 * response unchanged.
 */
package com.galrator.tv.yst

import com.bilibili.lib.blrouter.RouteResponse
import com.bilibili.lib.blrouter.z

import tv.danmaku.android.log.BLog

class LogRequestInterceptor : z {
    private val tag = "LogRequestInterceptor"

    override fun a(chain: z.a): RouteResponse {
        BLog.i(tag) { chain.d().d0().toString() }
        return chain.e(chain.d())
    }
}
