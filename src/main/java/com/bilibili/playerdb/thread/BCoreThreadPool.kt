/*
 * Runs BThreadTask work on a shared, growable pool whose tasks can be cancelled by group id, and
 * adds a queue-backlog report to the monitoring it inherits from MonitorThreadPool. Every entry
 * point (execute, the queue's offer methods and beforeExecute) throws IllegalArgumentException for
 * anything that is not a BThreadTask. Cancellation first removes a group's queued tasks under the
 * pool's lock, then interrupts the group's running threads under the runningTasks lock. The
 * inherited timer calls checkThreadState periodically, and here that call also reports the busiest
 * pool names once the queue grows past the configured limit.
 */
package com.bilibili.playerdb.thread

import tv.danmaku.android.log.BLog
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Core size comes from ThreadPoolConfig and the maximum is Int.MAX_VALUE. With an unbounded deque,
 * ThreadPoolExecutor starts threads beyond the core count only when offer returns false, so the
 * queue's offer override decides when the pool grows.
 */
internal class BCoreThreadPool : MonitorThreadPool("BPool", ThreadPoolConfig.instance.corePoolSize(),
        Int.MAX_VALUE, 60L, TimeUnit.SECONDS,
        BLinkedBlockingDeque()) {

    init {
        // Core threads also end after 60 seconds idle, so an idle pool can shrink to zero threads.
        allowCoreThreadTimeOut(true)
        // make sure the monitor timer is started
        mTimer
        poolSet.add(WeakReference(this))
    }

    // orders pool entries by their running task count, largest first
    private class PoolCountComparator<T> : Comparator<T> {
        /**
         * The arguments are swapped in compareValues, which gives descending order: counts 1 and 3
         * sort as 3, 1.
         */
        override fun compare(o: T, o1: T): Int =
            compareValues((o1 as Map.Entry<String, Int>).value, (o as Map.Entry<String, Int>).value)

    }

    /**
     * Work queue that accepts only BThreadTask. A task whose rejectsOffer() returns true is
     * refused, so the executor tries to add a new thread for it instead of queueing it.
     */
    private class BLinkedBlockingDeque : LinkedBlockingDeque<Runnable>() {

        override val size: Int
            get() = super.size

        override fun contains(element: Runnable?): Boolean {
            return super.contains(element)
        }

        override fun remove(element: Runnable?): Boolean {
            return super.remove(element)
        }

        override fun offer(r: Runnable): Boolean {
            when (r) {
                !is BThreadTask -> throw IllegalArgumentException("Runnable must is BThreadTask")
                else -> {
                    return if (r.rejectsOffer()) {
                        false
                    } else super.offer(r)
                }
            }
        }

        override fun offer(r: Runnable, timeout: Long, unit: TimeUnit): Boolean {
            when (r) {
                !is BThreadTask -> throw IllegalArgumentException("Runnable must is BThreadTask")
                else -> {
                    return if (r.rejectsOffer()) {
                        false
                    } else super.offer(r, timeout, unit)
                }
            }
        }
    }

    /**
     * Backs nextId: the first call returns 1, and ids are unique only within this pool instance.
     */
    private val sequence = AtomicInteger(0)

    /**
     * Locks on the pool instance, which serialises concurrent cancellations on this pool. The
     * returned list holds each task's originalRunnable(), not the BThreadTask wrapper.
     */
    @Synchronized
    private fun removeQueuedTasks(groupId: Int): List<Runnable> {
        val taskIterator = queue.iterator()
        val removedTasks = LinkedList<Runnable>()
        while (taskIterator.hasNext()) {
            val runnable = taskIterator.next()
            if (runnable is BThreadTask) {
                when (runnable.groupId() == groupId) {
                    true -> {
                        removedTasks.add(runnable.originalRunnable())
                        taskIterator.remove()
                    }
                }
            }
        }
        return removedTasks
    }

    /**
     * Interrupt only sets the thread's flag, so a task stops only if its code checks that flag.
     * Matching entries are dropped from runningTasks even when no thread is set, and the later
     * afterExecute removal then finds nothing.
     */
    private fun interruptTasks(groupId: Int) {
        synchronized(runningTasks) {
            val iterator = runningTasks.iterator()
            while (iterator.hasNext()) {
                val task = iterator.next()
                if (task is BThreadTask && task.groupId() == groupId) {
                    val thread = task.thread()
                    if (thread != null && !thread.isInterrupted) {
                        try {
                            thread.interrupt()
                        } catch (ex: SecurityException) {
                        }

                    }
                    iterator.remove()
                }
            }
        }
    }

    /**
     * Runs after the parent has recorded the start time and thread, then renames the worker to the
     * task's threadName(). afterExecute does not restore the name, so it stays until the next task
     * renames that thread.
     */
    override fun beforeExecute(t: Thread?, r: Runnable?) {
        super.beforeExecute(t, r)
        when (r) {
            !is BThreadTask -> throw IllegalArgumentException("Runnable must is BThreadTask")
            else -> t?.name = r.threadName()
        }

    }

    override fun checkThreadState() {
        super.checkThreadState()
        // The backlog report fires on every timer tick while the queue stays above maxQueueSize().
        if (queue.size > ThreadPoolConfig.instance.maxQueueSize()) {
            val reportParams = HashMap<String, String>()
            reportParams["pool_size"] = poolSize.toString()
            reportParams["active_count"] = activeCount.toString()
            reportParams["queue_size"] = queue.size.toString()

            // Counts running tasks per poolName(): for example, tasks from pools A, A and B give
            // {A=2, B=1}, so first_pool is A with 2 and second_pool is B with 1. With a single
            // pool name, only the first pair is set.
            val poolCount = HashMap<String, Int>()
            synchronized(runningTasks) {
                runningTasks.forEach {
                    val count = poolCount[it.poolName()]
                    if (count == null) {
                        poolCount[it.poolName()] = 1
                        return@forEach
                    }
                    poolCount[it.poolName()] = count + 1
                }
            }
            val tempList = ArrayList(poolCount.entries)
            if (tempList.size > 1) {
                tempList.sortWith(PoolCountComparator())
            }
            if (tempList.size > 0) {
                reportParams["first_pool_name"] = tempList[0].key
                reportParams["first_pool_count"] = tempList[0].value.toString()
            }
            if (tempList.size > 1) {
                reportParams["second_pool_name"] = tempList[1].key
                reportParams["second_pool_count"] = tempList[1].value.toString()
            }
            BLog.w("BCoreThreadPool", "reportCoreThreadState:$reportParams")
            // Nothing is reported when no callback is configured, but the warning above is still
            // logged.
            ThreadPoolConfig.instance.reportCallback()?.reportCoreThreadState(reportParams)
        }
    }

    fun nextId() = sequence.incrementAndGet()

    override fun execute(command: Runnable) {
        when (command) {
            !is BThreadTask -> throw IllegalArgumentException("Runnable must is BThreadTask")
            else -> super.execute(command)
        }
    }

    fun discardQueuedTasks(groupId: Int) {
        removeQueuedTasks(groupId)
    }

    /**
     * Queued tasks are removed before running ones are interrupted, and the returned list holds
     * only the removed queued tasks. discardQueuedTasks does the same removal without interrupting
     * anything.
     */
    fun cancelAndDrainTasks(groupId: Int): List<Runnable> {
        val tasks = removeQueuedTasks(groupId)
        interruptTasks(groupId)
        return tasks
    }

}
