/*
 * Hands out one queued CheckableItem per timer tick by passing its label to the result callback.
 * The Builder fills the queue and marks urgent items through flag. start() schedules a
 * java.util.Timer at a period taken from remote config and the speed mode, and clear() empties the
 * queue and cancels the timer. Urgent items are reported on the main thread and the others on the
 * timer's own thread; ticks keep firing on an empty queue until clear() is called.
 */
package com.galrator.yst.performanceinspector

import app.core.CheckableItem
import com.bilibili.base.MainThread
import com.bilibili.lib.blconfig.ConfigManager
import com.galrator.tv.yst.support.TopSpeedHelper
import java.util.LinkedList
import java.util.Queue
import java.util.Timer
import java.util.TimerTask
import tv.danmaku.android.log.BLog

/**
 * 定时从队列中取出任务并回调任务名，标记为 urgent 的任务在主线程中回调。
 */
class PreloadScheduler {

    var taskQueue: Queue<CheckableItem>
        private set

    private var timer: Timer? = null
    private var timerTask: PreloadTimerTask? = null
    var resultCallback: TaskResultCallback?
        private set
    private var cachedIntervalMillis = 0L

    private constructor(taskQueue: Queue<CheckableItem>, callback: TaskResultCallback?) {
        this.taskQueue = taskQueue
        this.resultCallback = callback
    }

    /**
     * 启动定时器
     */
    private fun startTimer() {
        // A second start() while a timer exists does nothing. After clear() nulls it, start()
        // builds a fresh Timer, since a cancelled Timer cannot schedule again.
        if (timer == null) {
            timer = Timer()
            timerTask = PreloadTimerTask(this)
            var intervalMillis = computeIntervalMillis()
            // Floors the period at 500 ms, so a configured 200 still runs every 500 ms.
            if (intervalMillis < 500) {
                intervalMillis = 500
            }
            BLog.i("YstStartup", "preload task interval millis=$intervalMillis")
            timer?.schedule(timerTask, intervalMillis, intervalMillis)
        }
    }

    private fun computeIntervalMillis(): Long {
        // Once a positive interval has been computed, it is reused on later starts of this
        // scheduler.
        if (cachedIntervalMillis > 0) {
            return cachedIntervalMillis
        }
        val taskDelay = ConfigManager.config()["performance.startup_preload_task_interval_millis"]?.toInt() ?: 500
        // Super speed is checked first and wins over top speed. With the default 500 ms delay,
        // super speed gives 3 × 500 = 1500 ms, top speed gives 2 × 500 = 1000 ms, and otherwise
        // the period is 500 ms.
        if (TopSpeedHelper.isSuperSpeed) {
            val scaleFator = ConfigManager.config()["performance.startup_preload_scale_factor2"]?.toInt() ?: 3
            cachedIntervalMillis = (scaleFator * taskDelay).toLong()
            return cachedIntervalMillis
        }
        if (TopSpeedHelper.isTopSpeed()) {
            val scaleFator = ConfigManager.config()["performance.startup_preload_scale_factor1"]?.toInt() ?: 2
            cachedIntervalMillis = (scaleFator * taskDelay).toLong()
            return cachedIntervalMillis
        }
        cachedIntervalMillis = taskDelay.toLong()
        return cachedIntervalMillis
    }

    /**
     * 停止定时器
     */
    private fun stopTimer() {
        // Both fields are nulled so that the null check in startTimer allows a restart.
        timerTask?.let {
            it.cancel()
            timerTask = null
        }
        timer?.let {
            it.cancel()
            timer = null
        }
    }

    /**
     * 清空任务队列并停止定时器
     */
    fun clear(): PreloadScheduler {
        // This is the same queue object the Builder filled, not a copy.
        taskQueue.clear()
        stopTimer()
        return this
    }

    fun start(): PreloadScheduler {
        startTimer()
        return this
    }

    class PreloadTimerTask : TimerTask {

        var scheduler: PreloadScheduler
            private set

        constructor(entity: PreloadScheduler) : super() {
            this.scheduler = entity
        }

        override fun run() {
            // Runs on the Timer's thread and takes at most one task per tick, in the order the
            // Builder added them.
            if (!scheduler.taskQueue.isEmpty()) {
                val task = scheduler.taskQueue.poll()
                var taskName: String

                // urgent 任务在主线程中回调
                if (task.flag == true) {
                    // taskName is set inside the lambda because the lambda runs later on the main
                    // thread.
                    MainThread.runOnMainThread {
                        taskName = task.label
                        scheduler.resultCallback?.onResult(taskName)
                    }
                } else {
                    taskName = task.label
                    scheduler.resultCallback?.onResult(taskName)
                }
            }
        }
    }

    interface TaskResultCallback {
        /**
         * @param taskName Task name
         */
        fun onResult(taskName: String)
    }

    class Builder {

        private val taskQueue: Queue<CheckableItem> by lazy {
            LinkedList<CheckableItem>()
        }
        private var resultCallback: TaskResultCallback? = null

        /**
         * 放入的任务不能包含UI调用
         */
        fun addTask(task: CheckableItem): Builder {
            task.flag = false
            taskQueue.add(task)
            return this
        }

        fun addUrgentTask(task: CheckableItem): Builder {
            // Urgent tasks get flag true, which makes run() deliver their label on the main
            // thread.
            task.flag = true
            taskQueue.add(task)
            return this
        }

        fun build(): PreloadScheduler {
            return PreloadScheduler(taskQueue, resultCallback)
        }

        fun setResultCallback(resultCallback: TaskResultCallback?): Builder {
            this.resultCallback = resultCallback
            return this
        }

    }

    companion object

}
