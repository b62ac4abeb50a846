/*
 * Keeps watch progress and start time in a singleton so they outlive each WatchTaskModel, which
 * reads them at construction and saves them on release. It also shows or closes the return window
 * and, when asked, schedules a timed close, keeping at most one such timer pending. resetWatchTask
 * clears both values so the next model starts counting from zero.
 */
package com.galrator.tv.yst.ui.individuation.watchtask

import android.content.Context
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.individuation.IWatchTaskSupport
import javax.inject.Singleton

@Singleton
class WatchTaskSupportImpl : IWatchTaskSupport {
    private var watchProgress: Int = 0
    private var startTime: Int = 0

    private var pendingTimeout: Runnable? = null

    private fun clearPendingTimeout() {
        pendingTimeout?.let {
            HandlerThreads.remove(0, it)
            pendingTimeout = null
        }
    }

    /**
     * A delay of 0 or less only cancels the old timer; 3 schedules a close after 3000 ms.
     */
    private fun schedulePendingTimeout(delaySeconds: Long, context: Context?) {
        clearPendingTimeout()
        if (delaySeconds > 0) {
            val task = ReturnWindowTimer(context)
            pendingTimeout = task
            HandlerThreads.postDelayed(0, task, delaySeconds * 1000)
        }
    }

    override fun hideWatchWindow(context: Context?) {
        WatchTaskWindowManager.dismissWindow(context)
    }

    /**
     * Returns whatever the show or close call reports.
     */
    override fun handleReturnWindow(isShowAll: Boolean, context: Context?, delaySeconds: Long): Boolean {
        return if (isShowAll) {
            val shown = WatchTaskWindowManager.showReturnWindow(context, false)
            schedulePendingTimeout(delaySeconds, context)
            shown
        } else {
            val closed = WatchTaskWindowManager.closeTask(context, false)
            clearPendingTimeout()
            closed
        }
    }

    override fun getWatchProgress(): Int {
        return watchProgress
    }

    override fun getStartTime(): Int {
        return startTime
    }

    override fun saveWatchInfo(watchProgress: Int, startTime: Int) {
        this.watchProgress = watchProgress
        this.startTime = startTime
    }

    override fun resetWatchTask(context: Context) {
        watchProgress = 0
        startTime = 0
        WatchTaskWindowManager.dismissWindow(context)
        clearPendingTimeout()
    }

    inner class ReturnWindowTimer(private val context: Context?) : Runnable {
        override fun run() {
            WatchTaskWindowManager.closeTask(context, false)
            // Clearing the reference after running keeps clearPendingTimeout from removing a
            // runnable that has already finished.
            pendingTimeout = null
        }
    }
}
