package com.galrator.yst.performanceinspector

import android.os.Handler
import android.os.Looper
import app.core.PreloadTask
import com.bilibili.lib.blconfig.ConfigManager
import tv.danmaku.android.log.BLog

/**
 * Runs the home page's preload steps after start-up on the main thread: the main tasks one per
 * message in the order added, then the delay tasks one per interval
 * ("performance.startup_preload_task_interval_millis", at least 500 ms), then the complete task.
 * cancel() drops every step that has not run yet.
 */
class TaskLauncher private constructor(
    mainTasks: List<PreloadTask>,
    delayTasks: List<PreloadTask>,
    private val completeTask: PreloadTask?
) {
    private val handler = Handler(Looper.getMainLooper())
    private val pending = ArrayDeque<Pair<PreloadTask, Boolean>>().apply {
        mainTasks.forEach { add(it to false) }
        delayTasks.forEach { add(it to true) }
    }
    private var cancelled = false

    fun start(): TaskLauncher {
        handler.post { runNext() }
        return this
    }

    fun cancel() {
        cancelled = true
        pending.clear()
        handler.removeCallbacksAndMessages(null)
    }

    private fun runNext() {
        if (cancelled) return
        val step = pending.removeFirstOrNull()
        if (step == null) {
            completeTask?.let { BLog.i(TAG, "preload complete: ${it.execute()}") }
            return
        }
        BLog.i(TAG, "preload task done: ${step.first.execute()}")
        // A delay task waits one interval after the step before it; the complete task does not.
        if (pending.firstOrNull()?.second == true) {
            handler.postDelayed({ runNext() }, intervalMillis())
        } else {
            handler.post { runNext() }
        }
    }

    private fun intervalMillis(): Long {
        val configured = ConfigManager.config()["performance.startup_preload_task_interval_millis"]?.toLongOrNull() ?: 500L
        return configured.coerceAtLeast(500L)
    }

    class Builder {
        private val mainTasks = mutableListOf<PreloadTask>()
        private val delayTasks = mutableListOf<PreloadTask>()
        private var completeTask: PreloadTask? = null

        fun addMainTask(task: PreloadTask): Builder {
            mainTasks.add(task)
            return this
        }

        fun addDelayTask(task: PreloadTask): Builder {
            delayTasks.add(task)
            return this
        }

        fun setCompleteTask(task: PreloadTask): Builder {
            completeTask = task
            return this
        }

        fun build(): TaskLauncher = TaskLauncher(mainTasks.toList(), delayTasks.toList(), completeTask)
    }

    private companion object {
        const val TAG = "YstStartup"
    }
}
