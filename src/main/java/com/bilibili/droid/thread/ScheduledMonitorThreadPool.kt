/*
 * Runs scheduled work in a ScheduledThreadPoolExecutor that wraps every task, through
 * decorateTask, in a MonitorTask so each run can be timed. beforeExecute stamps the wrapper with
 * its thread and start time and adds it to runningTasks, and afterExecute restamps it and removes
 * it. checkTimeouts runs for every registered pool through checkAllPools. It scans runningTasks
 * for runs older than the warning limit, logs them and reports each slow run once with its stack,
 * and on every third call passes per-pool counts to onTimeoutCheck.
 */
package com.bilibili.droid.thread

import android.os.SystemClock
import app.core.NamedPoolRunnable
import app.core.TaskCallable
import com.bilibili.droid.thread.MonitorThreadPool.PoolThreadFactory
import tv.danmaku.android.log.BLog
import java.util.Collections
import java.util.HashMap
import java.util.WeakHashMap
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Delayed
import java.util.concurrent.RunnableScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 指定长度的线程池,带了一些总时上报，以及检测某个任务运行耗时是否超过预设值
 */
open class ScheduledMonitorThreadPool : ScheduledThreadPoolExecutor {

    /**
     * MonitorTask pool names come from the submitted callable or runnable, not from this field.
     */
    var poolName: String
        private set

    /**
     * Counts checkTimeouts calls since the last onTimeoutCheck and goes back to 0 once it reaches
     * TICK_COUNT.
     */
    private var tickCount = 0

    constructor(name: String, i: Int) : super(i, PoolThreadFactory(name)) {
        poolName = name
    }

    /**
     * Runs on the worker thread after each run, including each run of a periodic task. Removing
     * the wrapper here keeps checkTimeouts from timing it while it waits for its next period.
     */
    override fun afterExecute(runnable: Runnable?, throwable: Throwable?) {
        super.afterExecute(runnable, throwable)
        (runnable as MonitorTask<*>).let { monitorTask: MonitorTask<*> ->
            val now = SystemClock.uptimeMillis()
            // startTime keeps the first start, while submitTime is restamped before and after every run.
            if (monitorTask.startTime == 0L) {
                monitorTask.startTime = now
            }
            monitorTask.submitTime = now
            val thread = Thread.currentThread()
            thread.name = monitorTask.threadName
            monitorTask.thread = thread
            runningTasks.remove(monitorTask)
        }
    }

    /**
     * Stores the new name and passes it to the thread factory; the cast needs the constructor's
     * PoolThreadFactory to still be in place.
     */
    fun renamePool(newName: String) {
        poolName = newName
        (this.threadFactory as PoolThreadFactory).setPoolName(newName)
    }

    override fun beforeExecute(thread: Thread?, runnable: Runnable?) {
        super.beforeExecute(thread, runnable)
        runnable.let {
            it as MonitorTask<*>
            // A periodic task reuses the same wrapper on every run, so the thread, submit time and
            // report flag are set again to allow one report per run.
            thread?.name = it.threadName
            it.thread = thread
            it.submitTime = SystemClock.uptimeMillis()
            if (it.startTime == 0L) {
                it.startTime = it.submitTime
            }
            it.reported = false
            // Because the task is added only after submitTime is set, checkTimeouts never measures
            // from a zero time, which would count the whole uptime.
            runningTasks.add(it)
        }
    }

    /**
     * Measures each running task from its latest submitTime. With warnTreadTime 5 the limit is
     * 5000 ms, so a run that started 6200 ms ago is slow. Slow runs are logged on every call but
     * reported only once per run through the reported flag, and totalCount counts the tasks still
     * under the limit.
     */
    protected open fun checkTimeouts() {
        tickCount++
        var totalCount = 0
        var timeoutCount = 0
        val timeoutTaskMap = HashMap<String, Int>()
        runningTasks.forEach {
            val cost = SystemClock.uptimeMillis() - it.submitTime
            if (cost > BThreadPool.warnTreadTime * 1000) { //超时了
                BLog.w(TAG, it.thread?.name + " is running too long! cost " + cost + " ms,thread state:" + it.thread?.state)
                ++timeoutCount
                // Per-pool counts are built only on the call that reaches TICK_COUNT, so the map
                // holds that call's slow tasks rather than a sum over three calls.
                if (tickCount >= TICK_COUNT) {
                    val preTimeOut = timeoutTaskMap[it.poolName]
                    if (preTimeOut == null) {
                        timeoutTaskMap[it.poolName] = 1
                    } else {
                        timeoutTaskMap[it.poolName] = preTimeOut + 1
                    }
                }
                if (!it.reported) {
                    val data = HashMap<String, String>()
                    data["pool_name"] = it.poolName
                    it.thread?.name?.let {
                        data["thread_name"] = it
                    }
                    BLog.w(TAG, "reportThreadTimeOut:$data")
                    it.reported = true
                    //这里再输出下，应该不会搞太多，只报一次了
                    val thread = it.thread
                    if (thread != null) {
                        val builder = StringBuilder()
                        thread.stackTrace.forEach {
                            builder.append(it.toString() + "\n")
                        }
                        BLog.w(TAG, "=================stackTrace===================\n" + builder)
                        data["stack"] = builder.toString()
                    }
                    BThreadPool.mPoolReporter?.reportCorePool(data)
                }
            } else {
                ++totalCount
            }
        }

        // With TICK_COUNT 3, calls 1 and 2 only log and report, and call 3 also hands the counts
        // to onTimeoutCheck and starts the cycle again.
        if (tickCount >= TICK_COUNT) {
            onTimeoutCheck(timeoutCount, totalCount, timeoutTaskMap)
            tickCount = 0
        }
    }

    protected open fun onTimeoutCheck(timeoutCount: Int, totalCount: Int, timeoutTaskMap: HashMap<String, Int>) {}

    /**
     * Wraps every Callable-based schedule. The cast requires a TaskCallable, whose name, thread
     * index and pool id make up the wrapper's thread name.
     */
    override fun <V : Any?> decorateTask(callable: Callable<V>, task: RunnableScheduledFuture<V>)
            : RunnableScheduledFuture<V> {
        callable as TaskCallable<V>
        return MonitorTask(task, callable.poolName, callable.threadIndex, callable.poolId)
    }

    /**
     * For Runnables, threadId fills the wrapper's thread index and poolIndex fills its pool id.
     */
    override fun <V : Any?> decorateTask(runnable: Runnable, task: RunnableScheduledFuture<V>): RunnableScheduledFuture<V> {
        runnable as NamedPoolRunnable
        return MonitorTask(task, runnable.poolName, runnable.threadId, runnable.poolIndex)
    }

    companion object {
        private val TAG = "MonitorScheduledPool"

        /**
         * Weak keys let a pool that is no longer referenced drop out of the checks without being
         * unregistered.
         */
        private val poolSet = Collections.newSetFromMap(WeakHashMap<ScheduledMonitorThreadPool, Boolean>())
        private val TICK_COUNT = 3

        fun register(pool: ScheduledMonitorThreadPool) {
            synchronized(poolSet) {
                poolSet.add(pool)
            }
        }

        /**
         * Holds the set's lock for the whole scan, so register waits until every pool has been
         * checked.
         */
        fun checkAllPools() {
            synchronized(poolSet) {
                poolSet.forEach {
                    it.checkTimeouts()
                }
            }
        }
    }

    /**
     * Uses a concurrent set because worker threads add and remove tasks while checkTimeouts
     * iterates from the caller's thread. MonitorTask keeps the default equals, so entries match by
     * identity.
     */
    protected val runningTasks = Collections.newSetFromMap(ConcurrentHashMap<MonitorTask<*>, Boolean>())

    protected class MonitorTask<V>(private val task: RunnableScheduledFuture<V>,
                                   val poolName: String,
                                   private val threadIndex: Int,
                                   val poolId: Int) : RunnableScheduledFuture<V> {

        override fun isPeriodic(): Boolean = task.isPeriodic
        override fun getDelay(unit: TimeUnit?): Long = task.getDelay(unit)
        // Unwraps another MonitorTask so the executor's delay queue orders wrappers by the
        // schedule of their inner tasks.
        override fun compareTo(other: Delayed?): Int = if (other is MonitorTask<*>) task.compareTo(other.task) else task.compareTo(other)
        override fun isDone(): Boolean = task.isDone
        override fun get(): V = task.get()
        override fun get(timeout: Long, unit: TimeUnit?): V = task.get(timeout, unit)
        override fun isCancelled(): Boolean = task.isCancelled
        override fun run() = task.run()
        override fun cancel(mayInterruptIfRunning: Boolean): Boolean = task.cancel(mayInterruptIfRunning)

        // startTime is set once, while submitTime, thread and reported change on each run.
        var startTime: Long = 0L
        var submitTime: Long = 0L
        var thread: Thread? = null
        var reported: Boolean = false

        // For poolName io, poolId 2 and threadIndex 5 this gives io(2)-thread-5.
        val threadName: String
            get() {
                return "$poolName($poolId)-thread-$threadIndex"
            }
    }


}
