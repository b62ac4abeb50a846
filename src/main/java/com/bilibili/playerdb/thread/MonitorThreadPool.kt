/*
 * Wraps ThreadPoolExecutor so every task runs as a MonitorThreadTask whose start time and thread
 * are recorded while it runs. execute wraps plain Runnables, beforeExecute stamps the task and
 * adds it to runningTasks, and afterExecute clears the thread and removes the task again.
 * runningTasks is guarded by its own monitor because worker threads and the timer thread both use
 * it. One shared Timer, started on first pool construction, wakes every 20 seconds, walks poolSet,
 * drops pools that have been garbage collected and calls checkThreadState on the rest; only pools
 * placed in poolSet are checked.
 */
package com.bilibili.playerdb.thread

import android.os.SystemClock
import tv.danmaku.android.log.BLog
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

internal open class MonitorThreadPool(
        private val name: String,
        corePoolSize: Int,
        maximumPoolSize: Int, // maximum to which the pool can grow
        keepAliveTime: Long, // idle threads above core size will be reclaimed after this
        unit: TimeUnit?,
        workQueue: BlockingQueue<Runnable>?) // queue to use for holding tasks before they are executed.
    : ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, NamedThreadFactory(name)) {

    /**
     * Runs on the Timer thread. Weak references let a pool be collected without unregistering, and
     * its dead entry is pruned here.
     */
    private class PoolCheckTask : TimerTask() {

        override fun run() {
            val iterator = MonitorThreadPool.poolSet.iterator()
            while (iterator.hasNext()) {
                val poolReference = iterator.next()
                when(poolReference.get()){
                    null-> iterator.remove()
                     else->poolReference.get()?.checkThreadState()
                }
            }
        }

        }


    companion object {

        /**
         * The first delay and the period are both 20000 ms. SYNCHRONIZED makes sure that
         * concurrent pool construction starts only one timer.
         */
        internal val mTimer: Timer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val monitorTimer = Timer()
            monitorTimer.schedule(PoolCheckTask(), 20000, 20000)
            return@lazy monitorTimer
        }

        /**
         * Holds weak references, so registering a pool here does not keep it alive.
         */
        val poolSet = HashSet<WeakReference<MonitorThreadPool>>()

    }

    /**
     * Tasks currently executing; every access synchronizes on this list itself.
     */
    protected val runningTasks: MutableList<MonitorThreadTask> = LinkedList()

    init {
        // make sure the monitor timer is started
        mTimer
    }

    /**
     * Clearing the thread means a later interrupt attempt for this task finds no thread to
     * interrupt.
     */
    override fun afterExecute(r: Runnable?, t: Throwable?) {
        super.afterExecute(r, t)
        when (r) {
            !is MonitorThreadTask -> throw IllegalArgumentException("Runnable must is BThreadTask")
            else -> {
                r.setThread(null)
                synchronized(runningTasks) {
                    runningTasks.remove(r)
                }
            }
        }
    }

    override fun beforeExecute(t: Thread?, r: Runnable?) {
        super.beforeExecute(t, r)
        when (r) {
            !is MonitorThreadTask -> throw IllegalArgumentException("Runnable must is BThreadTask")
            else -> {
                // uptimeMillis excludes deep sleep, so time the device spends asleep does not
                // count toward task life.
                r.setStartTime(SystemClock.uptimeMillis())
                r.setThread(t)
                synchronized(runningTasks) {
                    runningTasks.add(r)
                }
            }
        }
    }

    /**
     * The threshold is stuckSeconds() * 1000 ms. With 10 seconds, a task started at uptime 5000
     * and checked at 17000 has a life of 12000 ms and is logged. The warning repeats on every
     * tick, but the report and stack dump happen once per task, guarded by the timed-out flag.
     */
    protected open fun checkThreadState() {
        synchronized(runningTasks) {
            runningTasks.forEach {
                val taskLife = SystemClock.uptimeMillis() - it.startTime()
                if (taskLife > ThreadPoolConfig.instance.stuckSeconds() * 1000) {
                    BLog.w("MonitorThreadPool", "${it.thread()?.name} is running too long! cost $taskLife ms,thread state:${it.thread()?.state}")
                    if (!it.isTimedOut()) {
                        val reportParams = HashMap<String, String>()
                        reportParams["pool_name"] = it.poolName()
                        it.thread()?.name?.let { threadName ->
                            reportParams.put("thread_name", threadName)
                        }
                        BLog.w("MonitorThreadPool", "reportThreadTimeOut:$reportParams")
                        ThreadPoolConfig.instance.reportCallback()?.reportThreadTimeOut(reportParams)
                        it.setTimedOut(true)
                        it.thread()?.let { runningThread ->
                            val stackBuilder = StringBuilder()
                            runningThread.stackTrace.forEach { stackTraceElement ->
                                stackBuilder.append("\n" + stackTraceElement.toString())
                            }
                            BLog.w("MonitorThreadPool", "=================stackTrace===================" + stackBuilder)
                        }
                    }
                }
            }
        }
    }

    override fun execute(command: Runnable) {
        when (command) {
            // Plain Runnables are wrapped with the pool name, so beforeExecute and afterExecute
            // always receive a MonitorThreadTask.
            !is MonitorThreadTask -> super.execute(MonitorThreadTask(command, name))
            else -> super.execute(command)
        }
    }

    class NamedThreadFactory(private val name: String) : ThreadFactory {

        private val threadNumber = AtomicInteger(1)

        // 构造并初始化实例时就调用完成
        private val group: ThreadGroup = System.getSecurityManager().let { s ->
            if (s != null) s.threadGroup else Thread.currentThread().threadGroup
        }

        override fun newThread(r: Runnable): Thread {
            // Threads are named name-1, name-2 and so on; a stack size of 0 leaves the size to the
            // platform default.
            val thread = Thread(group, r, name + "-" + threadNumber.getAndIncrement(), 0)
            // A new thread inherits daemon status and priority from its creator, so both are reset
            // to keep pool threads non-daemon at normal priority.
            if (thread.isDaemon)
                thread.isDaemon = false
            if (thread.priority != Thread.NORM_PRIORITY)
                thread.priority = Thread.NORM_PRIORITY
            return thread
        }

    }
}
