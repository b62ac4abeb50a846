/*
 * Tracks the tasks running on a ThreadPoolExecutor and flags the ones that run too long, using one
 * shared timer. beforeExecute stamps each MonitoredRunnable with its thread and start time and
 * adds it to runningTasks, and afterExecute clears the thread and removes the task. Every 20
 * seconds the timer calls checkRunningTasks on each registered pool. That method reports each
 * over-long task once with its stack, and every third call passes the counts to
 * reportDiscardedTasks.
 */
package com.bilibili.droid.thread

import android.os.SystemClock
import app.core.MonitoredRunnable
import tv.danmaku.android.log.BLog
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

open class MonitorThreadPool : ThreadPoolExecutor {

    val poolName: String

    /**
     * A concurrent set, because worker threads add and remove tasks while the timer thread
     * iterates.
     */
    protected val runningTasks: MutableSet<MonitoredRunnable> = Collections.newSetFromMap(ConcurrentHashMap())

    /**
     * Counts timer checks and is reset to 0 on the third.
     */
    private var checkCount: Int = 0

    companion object {

        /**
         * Pools the timer checks. Every access must hold this set's lock.
         */
        val instances = HashSet<WeakReference<MonitorThreadPool>>()

        private val timerLazy: Lazy<Timer> = lazy {
            Timer().apply {
                // First check runs 20 s after the timer is created, then every 20 s. Cleared
                // references are removed as they are met.
                schedule(object : TimerTask() {
                    override fun run() {
                        synchronized(instances) {
                            with(instances.iterator()) {
                                while (hasNext()) {
                                    val reference = next()
                                    if (reference.get() == null) {
                                        remove()
                                    } else {
                                        reference.get()?.checkRunningTasks()
                                    }
                                }
                            }
                            ScheduledMonitorThreadPool.checkAllPools()

                        }
                    }
                }, 20 * 1000L, 20 * 1000L)
            }
        }

        internal val timer: Timer by timerLazy

    }

    constructor(name: String, coreSize: Int, maxSize: Int, alive: Long, unit: TimeUnit?, queue: BlockingQueue<Runnable>?):
        super(coreSize, maxSize, alive, unit, queue, PoolThreadFactory(name)) {
        // Reading timer forces the lazy, so the single Timer shared by all pools starts when the
        // first pool is built.
        poolName = name

        // 为了初始化 timer
        timer.toString()
    }

    override fun afterExecute(r: Runnable?, t: Throwable?) {
        super.afterExecute(r, t)
        if (r !is MonitoredRunnable) {
            throw IllegalArgumentException("Runnable must is BThreadTask");
        }

        // With thread cleared, interruptTasks and the stack dump no longer touch a thread that has
        // moved on to other work.
        r.thread = null
        runningTasks.remove(r)
    }

    override fun beforeExecute(t: Thread?, r: Runnable?) {
        super.beforeExecute(t, r)
        if (r !is MonitoredRunnable) {
            throw IllegalArgumentException("Runnable must is BThreadTask");
        }
        // Start time in uptime milliseconds, which checkRunningTasks measures against the warning
        // limit.
        r.lastUpdate = SystemClock.uptimeMillis()
        r.thread = t
        runningTasks.add(r)
    }

    protected open fun checkRunningTasks() {
        checkCount++
        //record task by pool name
        val timeoutTaskMap = hashMapOf<String, Int>()
        var timeoutCount = 0
        var normalCount = 0
        for (task in runningTasks) {
            val cost = SystemClock.uptimeMillis() - task.lastUpdate
            // warnTreadTime is in seconds. With 10, a task that has run 10001 ms counts as timed
            // out.
            if (cost > BThreadPool.warnTreadTime * 1000) {
                BLog.w("MonitorThreadPool", "${task.thread?.name} is running too long! cost $cost ms,thread state:${task.thread?.state}")
                timeoutCount++
                if (checkCount >= 3) {
                    val i = timeoutTaskMap[task.poolName]
                    if (i == null) {
                        timeoutTaskMap[task.poolName] = 1
                    } else {
                        timeoutTaskMap[task.poolName] = i + 1
                    }
                }
                // finished ensures a long task gets only one stack report, though it is still
                // counted on every later check.
                if (!task.finished) {
                    val reportData = hashMapOf<String, String>()
                    reportData["pool_name"] = task.poolName
                    task.thread?.name?.let {
                        reportData["thread_name"] = it
                    }
                    BLog.w("MonitorThreadPool", "reportThreadTimeOut:$reportData")
                    task.finished = true;
                    task.thread?.apply {
                        val stackBuilder = StringBuilder()
                        for (stack in this.stackTrace) {
                            stackBuilder.append(stack.toString() + "\n")
                        }
                        BLog.w("MonitorThreadPool", "=================stackTrace===================\n${stackBuilder}")
                        reportData["stack"] = stackBuilder.toString()
                    }

                    BThreadPool.mPoolReporter?.reportCorePool(reportData)
                }
            } else {
                normalCount++
            }
        }
        if (checkCount >= 3) {
            checkCount = 0
            reportDiscardedTasks(timeoutCount, normalCount, timeoutTaskMap)
        }
    }


    /**
     * Plain runnables are wrapped with this pool's name, so beforeExecute and afterExecute see a
     * MonitoredRunnable.
     */
    override fun execute(command: Runnable) {
        if (command !is MonitoredRunnable) {
            super.execute(MonitoredRunnable(command, poolName))
        } else {
            super.execute(command)
        }
    }


    class PoolThreadFactory constructor(name: String) : ThreadFactory {
        private var poolName: String = name   // 线程池的名称
        private val threadNumber: AtomicInteger = AtomicInteger(1)       // 线程编号
        private val threadGroup: ThreadGroup    // 线程组

        init {
            val securityManager = System.getSecurityManager()
            threadGroup = if (securityManager != null) securityManager.threadGroup else Thread.currentThread().threadGroup
        }

        /**
         * Threads are named poolName-1, poolName-2 and so on. A new thread inherits daemon status
         * and priority from the thread creating it, so both are reset.
         */
        override fun newThread(r: Runnable): Thread {
            return Thread(threadGroup, r, "$poolName-${threadNumber.andIncrement}", 0).apply {
                // Make sure it's not a daemon thread, and has a normal priority
                if (isDaemon) {
                    isDaemon = false
                }
                if (priority != Thread.NORM_PRIORITY) {
                    priority = Thread.NORM_PRIORITY
                }

            }
        }

        /**
         * Only threads created after this call get the new name.
         */
        fun setPoolName(name: String) {
            poolName = name
        }
    }

    /**
     * Does nothing here. It is called every third check with that check's counts.
     */
    protected open fun reportDiscardedTasks(timeoutCount: Int, normalCount: Int, timeoutTaskMap: HashMap<String, Int>) {

    }
}
