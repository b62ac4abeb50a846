/*
 * Starts a benchmark once the app has stayed in the background for a configured delay, and stops
 * it when any activity becomes visible again. The listener is also the posted Runnable, so the
 * same object is scheduled and cancelled.
 */
package com.galrator.tv.yst.danmaku

import android.app.Activity
import com.bilibili.base.BiliContext
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.blconfig.ConfigManager

internal class BackgroundBenchmarkTrigger {
    private val lifecycleListener: BiliContext.AppActivityLifecycleListener = object : BiliContext.AppActivityLifecycleListener(), Runnable {

        private val backgroundDelay by lazy {
            // Read once; a missing or non-numeric value falls back to 30000 ms.
            ConfigManager.config().get("danmaku.benchmark_trigger_background_time")?.toLongOrNull() ?: 30 * 1000L // 30 sec
        }

        private var benchmarkStarted: Boolean = false

        override fun onFirstActivityVisible(activity: Activity?) {
            // Cancelling first means that returning within the delay never starts the benchmark.
            HandlerThreads.remove(0, this)
            if (benchmarkStarted) {
                stopBenchmark()
                benchmarkStarted = false
            }
        }

        override fun onLastActivityInvisible() {
            HandlerThreads.postDelayed(0, this, backgroundDelay)
        }

        override fun run() {
            benchmarkStarted = true
            startBenchmark("app_background")
        }
    }

    private lateinit var startBenchmark: (String) -> Unit
    private lateinit var stopBenchmark: () -> Unit

    /**
     * Must run before any lifecycle event, because the listener calls the lateinit callbacks.
     */
    fun register(start: (String) -> Unit, stop: () -> Unit) {
        startBenchmark = start
        stopBenchmark = stop
        BiliContext.registerActivityStateCallback(lifecycleListener)
    }

    fun unregister() {
        BiliContext.unregisterActivityStateCallback(lifecycleListener)
        HandlerThreads.remove(0, lifecycleListener as Runnable)
    }
}
