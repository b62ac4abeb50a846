/*
 * Holds back one task while a delay window is open, controlled by a config flag read once.
 * startDelayLoad opens the window; tryLoad runs its runnable at once when the window is closed or
 * the flag is off, otherwise stores it, replacing any earlier one. stopDelayAndRun closes the
 * window and posts the stored runnable to the main thread.
 */
package com.galrator.tv.yst.support.ad

import com.bilibili.base.MainThread
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blconfig.get
import tv.danmaku.android.log.BLog

object DelayRegionHandler {
    const val TAG = "MainDelayManager"

    /**
     * Read once when the object is first used, so later config changes have no effect; a missing
     * value counts as false.
     */
    private val delayLoadEnabled = ConfigManager.ab().get<Boolean>("enable_main_delay_load") ?: false

    @Volatile
    private var delayActive = false

    private var pendingRunnable: Runnable? = null

    fun startDelayLoad() {
        if (delayLoadEnabled) {
            delayActive = true
        }
    }

    fun stopDelayAndRun() {
        if (!delayLoadEnabled) return
        BLog.i(TAG, "executeDelayTask delayRunnable $pendingRunnable")
        if (delayActive) {
            // The posted block reads the field again when it runs, so clearLoadRunnable called
            // before then stops the task.
            pendingRunnable?.let {
                MainThread.runOnMainThread {
                    pendingRunnable?.run()
                    pendingRunnable = null
                }
            }
            delayActive = false
        }
    }

    /**
     * Returns null when the task is deferred, otherwise the Unit result of running it.
     */
    fun tryLoad(runnable: Runnable): Any? = if (delayLoadEnabled && delayActive) {
        pendingRunnable = runnable
        BLog.i(TAG, "tryLoad runnable $runnable")
        null
    } else {
        runnable.run()
    }

    fun clearLoadRunnable() {
        pendingRunnable = null
    }
}
