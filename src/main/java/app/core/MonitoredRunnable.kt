/*
 * Wraps a runnable so a task monitor holds it while it runs, first reporting a stuck thread when a
 * config flag is set and the wait since creation reaches the configured delay.
 */
package app.core

import android.os.SystemClock
import com.bilibili.droid.thread.monitor.TaskMonitor

open class MonitoredRunnable(
    val runnable: Runnable,
    val poolName: String,
) : Runnable {

    val createdAt = SystemClock.uptimeMillis()

    var lastUpdate: Long = 0

    var finished: Boolean = false

    var thread: Thread? = null

    var priority = 0

    var threadCount = 0

    override fun run() {
        with(TaskMonitor) {
            addTask(this@MonitoredRunnable)
            try {
                // Wait in ms since construction, e.g. created at 1000 and run at 1600 gives 600.
                val now = SystemClock.uptimeMillis() - createdAt
                val taskConfig = PlayerTimingConfig

                if (taskConfig.isDisabledFlagB && now >= taskConfig.delayMs) {
                    reportStuckThread(
                        this@MonitoredRunnable.thread,
                        this@MonitoredRunnable.poolName,
                        this@MonitoredRunnable.priority,
                        this@MonitoredRunnable.threadCount,
                        now,
                    )
                }
                runnable.run()
            } finally {
                // Runs in finally, so the task is removed even when it throws.
                removeTask(this@MonitoredRunnable)
            }
        }
    }
}
