/*
 * Measures realtime elapsed since start and posts a TimerTick on HandlerThreads thread 0 every
 * 1000 ms, passing the elapsed milliseconds to the listener. stop clears the listener and removes
 * the pending tick, which ends the loop.
 */
package com.galrator.tv.yst.ui.individuation

import android.os.SystemClock
import com.bilibili.base.util.HandlerThreads
import java.lang.ref.WeakReference

/**
 * 记录已播放时间的定时器
 */
class ProgressTimer {
    private var startElapsed = 0L
    private val tickerLazy = lazy { TimerTick(this) }
    private var listener: ProgressListener? = null

    interface ProgressListener {
        fun onProgress(playedMillis: Long)
    }

    private fun notifyTick() {
        val path = SystemClock.elapsedRealtime() - startElapsed
        listener?.onProgress(path)
    }

    fun start(listener: ProgressListener) {
        startElapsed = SystemClock.elapsedRealtime()
        this.listener = listener
        HandlerThreads.postDelayed(0, ticker, 1000)
    }

    fun stop() {
        listener = null
        HandlerThreads.remove(0, ticker)
    }

    fun getElapsedTime() = SystemClock.elapsedRealtime() - startElapsed

    private val ticker: TimerTick
        get() = tickerLazy.value

    class TimerTick(obj: ProgressTimer): Runnable {
        /**
         * The weak reference keeps a posted tick from holding the timer alive; once the timer is
         * collected, the tick does nothing and stops reposting.
         */
        private val ownerRef = WeakReference(obj)

        override fun run() {
            ownerRef.get()?.let {
                it.notifyTick()
                // The tick reposts only while a listener is set, so stop also ends a loop whose
                // tick is already running.
                if (it.listener != null) {
                    HandlerThreads.postDelayed(0, this, 1000)
                }
            }
        }
    }
}
