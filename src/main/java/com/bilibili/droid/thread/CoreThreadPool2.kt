/*
 * Runs tagged tasks on a monitored pool whose core threads may time out, and registers each
 * instance so the shared timer checks it. execute, the queue's offer and beforeExecute all throw
 * for tasks that are not NamedPoolRunnable, and each worker thread is renamed after the task it
 * runs. On each timer check, a backlog above the warning count reports which pool names hold the
 * most running tasks. The high-priority pool also reports timed-out tasks every third check.
 * cancelTasks removes one pool index's work.
 */
package com.bilibili.droid.thread

import app.core.NamedPoolRunnable
import tv.danmaku.android.log.BLog
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit

/**
 * Max size, keep-alive in seconds and work queue come from config, which by default is built from
 * the same name and core size.
 */
class CoreThreadPool2(name: String, coreSize: Int, config: ThreadPoolConfig = ThreadPoolConfig.create(name, coreSize)) :
    MonitorThreadPool(
        name,
        coreSize,
        config.maxSize,
        config.keepAliveTime,
        TimeUnit.SECONDS,
        config.workQueue
    ) {

    companion object {}

    init {
        // Idle core threads also exit after the keep-alive, so an unused pool can shrink to zero
        // threads.
        allowCoreThreadTimeOut(true)
        // The timer iterates instances under this lock, so registration takes it too. The weak
        // reference lets a dropped pool be collected and pruned on a later tick.
        synchronized(instances) {
            instances.add(WeakReference(this))
        }
    }

    /**
     * Removes each queued task tagged with poolIndex and returns the inner runnables in queue
     * order. The list is empty when no task matches.
     */
    @Synchronized
    private fun drainQueuedTasks(poolIndex: Int): MutableList<Runnable> {
        val iterator = queue.iterator()
        val wrappedRunnables = LinkedList<Runnable>()
        while (iterator.hasNext()) {
            val runnable = iterator.next()
            if (runnable is NamedPoolRunnable && runnable.poolIndex == poolIndex) {
                wrappedRunnables.add(runnable.runnable)
                iterator.remove()
            }
        }
        return wrappedRunnables
    }

    /**
     * Interrupts the threads of running tasks tagged with poolIndex and drops them from
     * runningTasks, so the timer stops reporting them even if their threads keep running.
     */
    private fun interruptTasks(poolIndex: Int) {
        val iterator = runningTasks.iterator()
        while (iterator.hasNext()) {
            val task = iterator.next()
            if (task is NamedPoolRunnable) {
                if (task.poolIndex == poolIndex) {
                    // Skips tasks whose thread was cleared by afterExecute or is already
                    // interrupted. A SecurityException is swallowed and the task is still removed.
                    if (task.thread != null && !task.thread!!.isInterrupted) {
                        try {
                            task.thread!!.interrupt()
                        } catch (e: SecurityException) {

                        }
                    }
                    iterator.remove()
                }
            }
        }
    }

    override fun beforeExecute(t: Thread?, r: Runnable?) {
        super.beforeExecute(t, r)
        if (r is NamedPoolRunnable) {
            // Logs and timeout stacks then show the task's description instead of the factory's
            // thread name.
            t?.name = r.describeThread()
        } else {
            throw IllegalArgumentException("Runnable must is BThreadTask");
        }
    }

    override fun checkRunningTasks() {
        super.checkRunningTasks()
        // Runs after the timeout scan in super and fires on every check while the backlog stays
        // above the threshold.
        if (queue.size > BThreadPool.warnQueueCount) {
            val reportData = hashMapOf<String, String>()
            reportData["report_when"] = "queue"
            reportData["pool_name"] = poolName
            reportData["pool_size"] = "$poolSize"
            reportData["active_count"] = "$activeCount"
            reportData["queue_size"] = "${queue.size}"
            //record task by pool name
            val corePoolCountMap = hashMapOf<String, Int>()
            // Counts running tasks per poolName. For example, tasks tagged A, B, A give {A=2,
            // B=1}, so the first pool is A with 2 and the second is B with 1.
            for (task in runningTasks) {
                val i = corePoolCountMap[task.poolName]
                if (i == null) {
                    corePoolCountMap[task.poolName] = 1
                } else {
                    corePoolCountMap[task.poolName] = i + 1
                }
            }
            val list = ArrayList(corePoolCountMap.entries)
            if (list.size > 1) {
                list.sortWith(CountDescComparator())
            }
            if (list.isNotEmpty()) {
                reportData["first_pool_name"] = list[0].key
                reportData["first_pool_count"] = "${list[0].value}"
            }
            if (list.size > 1) {
                reportData["second_pool_name"] = list[1].key
                reportData["second_pool_count"] = "${list[1].value}"
            }
            BLog.w("BCoreThreadPool", "reportCoreThreadState:$reportData")
            BThreadPool.mPoolReporter?.reportRiskPool(reportData)
        }
    }

    /**
     * Sorts entries by count, highest first, because it compares o2 against o1.
     */
    class CountDescComparator : Comparator<MutableMap.MutableEntry<String, Int>> {
        override fun compare(
            o1: MutableMap.MutableEntry<String, Int>,
            o2: MutableMap.MutableEntry<String, Int>
        ): Int {
            return o2.value.compareTo(o1.value)
        }
    }

    class DiscardCountDescComparator : Comparator<MutableMap.MutableEntry<String, Int>> {
        override fun compare(
            o1: MutableMap.MutableEntry<String, Int>,
            o2: MutableMap.MutableEntry<String, Int>
        ): Int {
            return o2.value.compareTo(o1.value)
        }
    }

    override fun execute(command: Runnable) {
        if (command !is NamedPoolRunnable) {
            throw IllegalArgumentException("Runnable must is BThreadTask");
        }
        super.execute(command)
    }

    override fun reportDiscardedTasks(
        timeoutCount: Int,
        normalCount: Int,
        timeoutTaskMap: HashMap<String, Int>
    ) {
        // Only the pool with exactly this name reports. timeoutTaskMap is filled only on the third
        // check, so it holds counts from that scan alone.
        if (poolName == "BPool(highPriority)") {
            BLog.v("BCoreThreadPool", "core pool handle timeOutThread:$timeoutCount task timeout and highPriorityPoolSize is $corePoolSize")
            //report timed-out tasks of the high priority pool
            if (timeoutCount > 0) {
                val reportData = hashMapOf<String, String>()
                reportData["report_when"] = "discard"
                reportData["pool_size"] = "$poolSize"
                reportData["active_count"] = "$activeCount"
                reportData["queue_size"] = "${queue.size}"
                val list = ArrayList(timeoutTaskMap.entries)
                if (list.size > 1) {
                    list.sortWith(DiscardCountDescComparator())
                }
                if (list.isNotEmpty()) {
                    val first = list[0]
                    reportData["first_pool_name"] = first.key
                    reportData["first_pool_count"] = "${first.value}"
                }
                if (list.size > 1) {
                    val second = list[1]
                    reportData["second_pool_name"] = second.key
                    reportData["second_pool_count"] = "${second.value}"
                }
                BLog.w("BCoreThreadPool", "report discard highPriority pool:$reportData")
                BThreadPool.mPoolReporter?.reportRiskPool(reportData)
            }
        }
    }

    /**
     * Queued tasks are drained before running ones are interrupted. The returned list holds only
     * tasks that never started.
     */
    fun cancelTasks(poolIndex: Int): MutableList<Runnable> {
        val wrappedTasks = drainQueuedTasks(poolIndex)
        interruptTasks(poolIndex)
        return wrappedTasks
    }

    //only accepts NamedPoolRunnable tasks
    class TaskQueue : LinkedBlockingDeque<Runnable>() {
        override fun contains(element: Runnable?): Boolean {
            return super.contains(element)
        }

        override fun remove(element: Runnable?): Boolean {
            return super.remove(element)
        }

        /**
         * A daemon-flagged task is refused with false. Once core threads are busy,
         * ThreadPoolExecutor then tries an extra thread up to maxSize and otherwise hands the task
         * to the rejection handler.
         */
        override fun offer(r: Runnable): Boolean {
            if (r !is NamedPoolRunnable) {
                throw IllegalArgumentException("Runnable must is BThreadTask");
            }
            return if (r is NamedPoolRunnable && r.isDaemon) {
                false
            } else super.offer(r)
        }

        override fun offer(r: Runnable, timeout: Long, unit: TimeUnit): Boolean {
            if (r !is NamedPoolRunnable) {
                throw IllegalArgumentException("Runnable must is BThreadTask");
            }
            return if (r is NamedPoolRunnable && r.isDaemon) {
                false
            } else super.offer(r, timeout, unit)
        }

        override val size: Int
            get() = super.size
    }
}
