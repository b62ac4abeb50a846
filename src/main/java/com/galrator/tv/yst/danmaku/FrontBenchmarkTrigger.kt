/*
 * Starts a benchmark when the app has had no key press and no page-visible event for a configured
 * time, and only if the currently visible page reports enableScreenOffAd as true. register stores
 * the start and stop callbacks and attaches both listeners. Each key or page event goes through
 * resetTimer, which stops a running benchmark and reposts the single delayed check.
 * benchmarkRunning is the shared state that pairs each start with one stop.
 */
package com.galrator.tv.yst.danmaku

import android.view.KeyEvent
import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blconfig.get
import com.bilibili.pvtracker.IPage
import com.bilibili.pvtracker.PageStateManager
import com.bilibili.pvtracker.PageViewTracker
import tv.danmaku.android.log.BLog

class FrontBenchmarkTrigger {
    /**
     * Both callbacks are assigned in register before the listeners are attached, so listener
     * callbacks find them initialised.
     */
    private lateinit var startBenchmark: (String) -> Unit
    private lateinit var stopBenchmark: () -> Unit
    private val handler by lazy { HandlerThreads.getHandler(0) }
    /**
     * Read once, as milliseconds for postDelayed; a missing or non-numeric config value falls back
     * to 120000, which is two minutes.
     */
    private val foregroundDuration by lazy {
        ConfigManager.config()
            .get<String>("danmaku.benchmark_trigger_foreground_time")?.toLongOrNull()
            ?: 120000L
    }
    private val preKeyListener = object : KeyEventTransmitter.OnPreKeyListener {
        override fun onPreKey(event: KeyEvent?) {
            resetTimer()
        }
    }
    private val pageVisibleListener = object : PageStateManager.PageVisibleListener {
        override fun onPageVisible(page: IPage) {
            resetTimer()
        }
    }

    /**
     * One shared Runnable instance, so removeCallbacks can cancel the pending check.
     */
    private val checkRunnable = Runnable {
        checkForegroundTrigger()
    }
    private var benchmarkRunning = false

    private fun checkForegroundTrigger() {
        // A null page or a false result does nothing and does not reschedule, so there is no
        // further check until the next key or page event.
        val enableScreenOffAd = PageViewTracker.getCurrentVisiblePage()?.enableScreenOffAd()
        BLog.i("FrontBenchmarkTrigger", "enableScreenOffAd $enableScreenOffAd")
        if (enableScreenOffAd == true) {
            benchmarkRunning = true
            startBenchmark.invoke("app_foreground")
        }
    }

    // Any key press or page change stops a running benchmark and restarts the idle countdown.
    private fun resetTimer() {
        if (benchmarkRunning) {
            stopBenchmark.invoke()
            benchmarkRunning = false
        }
        // Removing before posting keeps only one pending check from this class, so a stream of
        // events keeps pushing the deadline out.
        handler.removeCallbacks(checkRunnable)
        handler.postDelayed(checkRunnable, foregroundDuration)
    }

    /**
     * Cancels any pending check, but leaves benchmarkRunning unchanged.
     */
    fun unregister() {
        PageViewTracker.unregisterPageVisibleListener(pageVisibleListener)
        KeyEventTransmitter.unRegisterPreKeyListener(null, preKeyListener)
        handler.removeCallbacks(checkRunnable)
    }

    /**
     * No countdown is posted here; the first one begins at the first key press or page-visible
     * event.
     */
    fun register(startBenchmark: (String) -> Unit, stopBenchmark: () -> Unit) {
        this.startBenchmark = startBenchmark
        this.stopBenchmark = stopBenchmark
        PageViewTracker.registerPageVisibleListener(pageVisibleListener)
        KeyEventTransmitter.registerPreKeyListener(null, preKeyListener)
    }
}
