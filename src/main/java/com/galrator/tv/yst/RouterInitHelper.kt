/*
 * Configures blrouter once per process through the c.b.E block. The block receives both logging
 * interceptors, WrappedServiceProvider, a thread pool and a fallback. For a module name that
 * ti.b.c maps to a bundle, the fallback rewrites the request to the missing-module route. When
 * BiliContext.p() holds, it then sets up xn.l through o() and calls f(). The callbacks passed to
 * o() log errors through BLog and turn maps into JSON text.
 */
package com.galrator.tv.yst

import android.app.Application

import bl.p6
import bl.sg
import bl.ti
import bl.w4
import bl.xn

import com.bilibili.base.BiliContext
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.c
import com.bilibili.lib.blrouter.r
import com.bilibili.lib.blrouter.y
import com.bilibili.lib.foundation.e
import com.bilibili.nativelibrary.LibBili
import com.bilibili.playerdb.thread.b

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import tv.danmaku.android.log.BLog

object RouterInitHelper {

    /**
     * Set after the router block returns, so any later init call returns at once.
     */
    private var initialized = false

    @JvmStatic
    fun getApplication(): Application = e.a()

    @JvmStatic
    fun init(app: Application) {
        if (initialized) return
        c.b.E(app) {
            // The pool has no core threads, so idle workers end after 10 seconds.
            it.b(LogRequestInterceptor())
                .e(LogRouteInterceptor())
                .c(WrappedServiceProvider())
                .h(
                    ThreadPoolExecutor(
                        0,
                        Runtime.getRuntime().availableProcessors(),
                        10,
                        TimeUnit.SECONDS,
                        LinkedBlockingQueue()
                    )
                )

            it.f(object : r {
                override fun a(
                    moduleName: String,
                    originalRoute: y,
                    originalRequest: RouteRequest
                ): RouteRequest? {
                    val bundle = ti.b.c(moduleName)
                    // A null bundle makes the fallback return null, and no redirect request is
                    // built.
                    return if (bundle != null) {
                        BLog.i("Module Missing: $moduleName, Belongs Bundle: $bundle, Target: ${originalRequest.c0()}")
                        // The new request stores the bundle name under blrouter.bundle.name. It
                        // carries the original a0() value and a copy of e0() with X(null), Z(-1)
                        // and flag 1 shl 25, which is 33554432.
                        RouteRequest.a("bilibili://module/missing")
                            .Y { a("blrouter.bundle.name", bundle) }
                            .Z(originalRequest.a0())
                            .A(originalRequest.e0().X(null).Z(-1).y(1 shl 25).v())
                            .v()
                    } else {
                        null
                    }
                }
            })
        }
        initialized = true

        if (BiliContext.p()) {
            xn.l.o(
                false,
                p6.b().a(),
                sg.n().d(),
                b.f,
                TribeEventListener.Factory(),
                { w4.c().d() },
                { map ->
                    val jsonElement = LibBili.f(map)
                    // The map is converted by LibBili.f, and its JSON text is what reaches xn.l.
                    jsonElement.toString()
                },
                { tag, message, tr -> BLog.e(tag, message, tr) },
                e.b().getChannel()
            )
            xn.l.f()
        }
    }
}
