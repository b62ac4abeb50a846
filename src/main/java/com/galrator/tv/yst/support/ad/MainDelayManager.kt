/*
 * Holds back named tasks while a delay window is open, then runs them in queue order on the main
 * thread, but only when the remote flag is on. resetStatus opens the window and empties the queue.
 * attemptDelay then either queues a task or runs it at once. executeDelayTask drains the queue and
 * closes the window.
 */
package com.galrator.tv.yst.support.ad

import com.bilibili.base.MainThread
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blconfig.get
import java.util.ArrayDeque
import tv.danmaku.android.log.BLog

object MainDelayManager {
    const val TAG = "MainDelayManager"

    // Read once from the remote config; a missing value means disabled
    private val enabled: Boolean = ConfigManager.ab().get<Boolean>("enable_main_delay_load") ?: false

    private val delayTasks: ArrayDeque<DelayTask> = ArrayDeque()
    @Volatile
    private var delaying = false

    /**
     * Returns null when the task is queued; otherwise it returns whatever the task's own call
     * returns.
     */
    fun attemptDelay(task: DelayTask): Any? {
        if (enabled && delaying) {
            delayTasks.offer(task)
            BLog.i("MainDelayManager", "add delayTask: ${task.taskName}")
            return null
        }
        return task.call()
    }

    fun executeDelayTask() {
        if (!enabled) {
            return
        }
        BLog.i("MainDelayManager", "executeDelayTask ${delayTasks.size}")
        if (delayTasks.isNotEmpty()) {
            // The whole queue is drained inside one posted block, so tasks run in the order they
            // were offered.
            MainThread.runOnMainThread {
                while (delayTasks.isNotEmpty()) {
                    val delayTask = delayTasks.poll()
                    delayTask.call()
                    BLog.i("MainDelayManager", "execute delayTask: ${delayTask.taskName}")
                }
            }
        }
        // Once this is cleared, attemptDelay calls new tasks directly instead of queuing them,
        // until resetStatus sets it again.
        delaying = false
    }

    fun removeDelayTask(task: DelayTask) {
        delayTasks.remove(task)
    }

    /**
     * With the flag off this does nothing, so the window never opens and attemptDelay always runs
     * tasks at once.
     */
    fun resetStatus() {
        if (enabled) {
            delaying = true
            delayTasks.clear()
        }
    }
}
