/*
 * Keeps MonitoredRunnable instances in a weak, lock-guarded map and, when the object is created,
 * schedules ThreadCheckTask at a fixed rate on a private single-thread executor. The same executor
 * builds stuck-thread reports, so thread names and stack traces are read off the caller's thread
 * before being sent to the default pool reporter.
 */
package com.bilibili.droid.thread.monitor

import app.core.MonitoredRunnable
import app.core.PlayerTimingConfig
import app.core.ThreadCheckTask
import com.bilibili.droid.thread.BThreadPool
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.WeakHashMap
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal object TaskMonitor {
    internal val tasks = WeakHashMap<MonitoredRunnable, Any>()
    internal val lock = ReentrantLock()

    private val threadCounter = AtomicInteger(0)
    /**
     * Although lazy, it is created as soon as the object initializes, because init schedules on
     * it. With core timeout allowed, an idle worker can end after 15 s, and its replacement takes
     * the next number, such as TaskMonitor-2.
     */
    private val executor by lazy {
        ScheduledThreadPoolExecutor(1, ThreadFactory { r ->
            Thread(r).apply {
                name = "TaskMonitor-${threadCounter.incrementAndGet()}"
            }
        }).apply {
            setKeepAliveTime(15L, TimeUnit.SECONDS)
            allowCoreThreadTimeOut(true)
        }
    }

    init {
        executor.scheduleAtFixedRate(ThreadCheckTask(), PlayerTimingConfig.timeoutMs, PlayerTimingConfig.timeoutMs, TimeUnit.MILLISECONDS)
    }

    /**
     * Tracks tasks only while PlayerTimingConfig.isDisabledFlagA is true, and the weak keys drop
     * runnables that nothing else references.
     */
    fun addTask(task: MonitoredRunnable) {
        if (PlayerTimingConfig.isDisabledFlagA) {
            lock.withLock {
                tasks[task] = presentMarker
            }
        }
    }

    fun removeTask(task: MonitoredRunnable) {
        if (PlayerTimingConfig.isDisabledFlagA) {
            lock.withLock {
                tasks.remove(task)
            }
        }
    }


    fun reportStuckThread(thread: Thread?, poolName: String?, poolSize: Int, queueSize: Int, duration: Long) {
        // The weak reference keeps a queued report from holding the thread alive.
        val weakThread = WeakReference(thread)
        executor.execute { reportPoolState(poolName, poolSize, queueSize, duration, weakThread) }
    }

    private fun reportPoolState(pool: String?, poolSize: Int, queueSize: Int, duration: Long, thread: WeakReference<Thread?>) {
        val data = HashMap<String, String>()
        data["pool_name"] = pool ?: ""
        data["pool_size"] = poolSize.toString()
        data["queue_size"] = queueSize.toString()
        data["duration"] = duration.toString()
        // Each get may find the thread already collected, so the name and the stack are each
        // optional. The stack is read when the report runs, not when reportStuckThread was called.
        thread.get().let {
            it?.name?.let {
                data["thread_name"] = it
            }
        }

        thread.get()?.let {
            val builder = StringBuilder()
            it.stackTrace.forEach {
                builder.append(it.toString() + "\n")
            }
            data["stack"] = builder.toString()
        }
        BThreadPool.mPoolReporter?.reportDefaultPool(data)
    }

    /**
     * The same value is stored for every key, so the map works as a set.
     */
    private val presentMarker = Any()
}
