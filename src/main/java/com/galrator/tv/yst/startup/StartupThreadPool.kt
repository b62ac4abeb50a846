/*
 * Gives startup code three ways to run work: delayed on handler thread 3, queued on handler thread
 * 2, or right away on a high-priority pool.
 */
package com.galrator.tv.yst.startup

import com.bilibili.droid.thread.BThreadPoolExecutor
import com.bilibili.droid.thread.HandlerThreads

object StartupThreadPool {
    /**
     * The pool is only created on the first executeImmediately call.
     */
    private val highPriorityExecutor: BThreadPoolExecutor by lazy {
        BThreadPoolExecutor("startup_high_priority").highPriority(true)
    }

    @JvmStatic
    fun executeDelayed(delayMillis: Long, runnable: Runnable) {
        HandlerThreads.postDelayed(3, runnable, delayMillis)
    }


    @JvmStatic
    fun executeQueued(runnable: Runnable) {
        HandlerThreads.post(2, runnable)
    }

    @JvmStatic
    fun executeImmediately(runnable: Runnable) {
        highPriorityExecutor.execute(runnable)
    }
}
