/*
 * Configures BLRouter for the application on the first setUp call only. The configurer registers
 * LogRequestInterceptor before route matching and LogRouteInterceptor after it, then sets a
 * launcher, a logger and a dedicated executor whose threads come from RouterThreadFactory.
 * getApplication reads the application from FoundationAlias instead of keeping the one passed to
 * setUp.
 */
package com.galrator.tv.yst.tribe

import android.app.Application
import app.core.RouteFlagLauncher
import app.core.RouterLogger
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.GlobalConfiguration
import com.bilibili.lib.foundation.FoundationAlias
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object TribeRouterSetup {

    /**
     * Set right after the first BLRouter.setUp, so any later setUp call does nothing.
     */
    private var initialized: Boolean = false

    @JvmStatic
    fun setUp(app: Application) {
        if (!initialized) {
            BLRouter.setUp(app, RouterConfigurer)
            initialized = true
        }
    }

    @JvmStatic
    fun getApplication(): Application = FoundationAlias.getFapp()

    private object RouterConfigurer: (GlobalConfiguration.Builder) -> Unit {
        override fun invoke(builder: GlobalConfiguration.Builder) {
            // With a core size of zero and an unbounded queue, the pool adds a thread only when no
            // worker exists, so queued tasks run one at a time; an idle thread ends after 10
            // seconds.
            builder.addPreMatchInterceptor(LogRequestInterceptor())
                .addPostMatchInterceptor(LogRouteInterceptor())
                .globalLauncher(RouteFlagLauncher())
                .logger(RouterLogger())
                .executor(
                    ThreadPoolExecutor(
                        0,
                        Runtime.getRuntime().availableProcessors(),
                        10L,
                        TimeUnit.SECONDS,
                        LinkedBlockingQueue(),
                        RouterThreadFactory()
                    )
                )
        }
    }

    private class RouterThreadFactory :ThreadFactory{
        /**
         * Starts at 1, so threads are named Router#1, Router#2 and so on.
         */
        private val threadCounter = AtomicInteger(1)

        override fun newThread(r: Runnable): Thread {
            return Thread(r, "Router#" + threadCounter.getAndIncrement())
        }

    }
}
