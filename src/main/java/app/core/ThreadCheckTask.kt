package app.core

import android.os.SystemClock
import com.bilibili.droid.thread.monitor.TaskMonitor
import kotlin.concurrent.withLock

/**
 * The thread monitor's periodic check: every pool task still tracked (running) for longer than
 * the configured timeout since it was queued, or since its last report, is reported as stuck.
 */
class ThreadCheckTask : Runnable {
    override fun run() {
        val now = SystemClock.uptimeMillis()
        val timeout = PlayerTimingConfig.timeoutMs
        val stuck = TaskMonitor.lock.withLock {
            TaskMonitor.tasks.keys.filter { !it.finished && now - maxOf(it.createdAt, it.lastUpdate) >= timeout }
        }
        stuck.forEach {
            it.lastUpdate = now
            TaskMonitor.reportStuckThread(it.thread, it.poolName, it.priority, it.threadCount, now - it.createdAt)
        }
    }
}
