package com.bilibili.droid.thread

import tv.danmaku.android.log.BLog
import java.util.LinkedList
import java.util.concurrent.TimeUnit

/**
 * Scheduled monitor pool whose core threads are released after 10s of idleness.
 * It reports queue buildup and reacts to timeout checks for the core pool and the discard pool.
 */
class CoreThreadPool(
    name: String,
    size: Int
) : ScheduledMonitorThreadPool(name, size) {

    companion object {}

    init {
        // set core time out to 10s
        this.setKeepAliveTime(10, TimeUnit.SECONDS)
        // The keep-alive must be positive before core timeout is enabled, or ThreadPoolExecutor
        // throws IllegalArgumentException. An idle pool then shrinks to zero threads after 10 s.
        this.allowCoreThreadTimeOut(true)
        ScheduledMonitorThreadPool.register(this)
    }


    /**
     * Removes queued tasks with the given pool id, cancels them without interrupting and returns them
     */
    @Synchronized
    private fun collectTasksById(poolId: Int): MutableList<Runnable> {
        // Only MonitorTask entries are matched, and other queue entries stay. Each matched task is
        // cancelled without interruption before it leaves the queue.
        val it = queue.iterator()
        val out = LinkedList<Runnable>()
        while (it.hasNext()) {
            val task = it.next()
            if (task is MonitorTask<*>) {
                if (task.poolId == poolId) {
                    out.add(task)
                    task.cancel(false)
                    it.remove()
                }
            }
        }
        return out
    }

    /**
     * Cancels, with interruption, the tracked tasks with the given pool id and stops tracking them
     */
    private fun cancelTasksById(poolId: Int) {
        // Tracked tasks are cancelled with interruption, so running work of this id is asked to
        // stop.
        val it = runningTasks.iterator()
        while (it.hasNext()) {
            val task = it.next()
            if (task.poolId == poolId) {
                task.cancel(true)
                it.remove()
            }
        }
    }

    override fun checkTimeouts() {
        super.checkTimeouts()
        // A report is sent only when the queue length strictly exceeds warnQueueCount.
        if (queue.size > BThreadPool.warnQueueCount) {
            val reportInfo = hashMapOf<String, String>()
            reportInfo["report_when"] = "queue"
            reportInfo["pool_name"] = poolName
            reportInfo["pool_size"] = poolSize.toString()
            reportInfo["active_count"] = activeCount.toString()
            reportInfo["queue_size"] = queue.size.toString()

            val poolMap = HashMap<String, Int>()
            // This counts tracked tasks per pool name. Three from "A" and one from "B" give first
            // A=3 and second B=1. A tie's order follows HashMap iteration.
            runningTasks.forEach {
                var count = poolMap[it.poolName]
                if (count == null) {
                    poolMap[it.poolName] = 1
                } else {
                    poolMap[it.poolName] = ++count
                }
            }

            val entrys = ArrayList(poolMap.entries)
            if (entrys.size > 1) {
                entrys.sortByDescending {
                    it.value
                }
            }
            if (entrys.size > 0) {
                reportInfo["first_pool_name"] = entrys[0].key
                reportInfo["first_pool_count"] = entrys[0].value.toString()
            }
            if (entrys.size > 1) {
                reportInfo["second_pool_name"] = entrys[1].key
                reportInfo["second_pool_count"] = entrys[1].value.toString()
            }

            BLog.w("BCoreScheduledPool", "reportCoreThreadState:$reportInfo")
            BThreadPool.mPoolReporter?.reportRiskPool(reportInfo)
        }
    }

    override fun onTimeoutCheck(timeoutThreadCount: Int,
                                normalTaskCount: Int,
                                timeoutTaskMap: HashMap<String, Int>) {
        // Only the names "BPool" and "BPool(discard)" react to timeout checks. Any other name does
        // nothing here.
        if (poolName == "BPool") {
            BLog.v("BCoreThreadPool",
                "core pool handle timeOutThread:$timeoutThreadCount task timeout and corePoolSize is $corePoolSize")

            // discard the core pool when more than 40% of its core threads run timed-out tasks
            if (timeoutThreadCount > corePoolSize * 0.4) {
                // With corePoolSize 10 the limit is 4.0, so 5 or more timed-out threads reach this
                // point. The report is built after the discard attempt.
                BThreadPool.tryDiscardCorePool()
                val reportInfo = hashMapOf<String, String>()
                reportInfo["report_when"] = "discard"
                reportInfo["pool_size"] = poolSize.toString()
                reportInfo["active_count"] = activeCount.toString()
                reportInfo["queue_size"] = queue.size.toString()

                val entrys = ArrayList(timeoutTaskMap.entries)
                if (entrys.size > 1) {
                    entrys.sortByDescending {
                        it.value
                    }
                }
                if (entrys.size > 0) {
                    reportInfo["first_pool_name"] = entrys[0].key
                    reportInfo["first_pool_count"] = entrys[0].value.toString()
                }
                if (entrys.size > 1) {
                    reportInfo["second_pool_name"] = entrys[1].key
                    reportInfo["second_pool_count"] = entrys[1].value.toString()
                }

                BLog.w("BCoreScheduledPool", "report discard core pool:$reportInfo")
                BThreadPool.mPoolReporter?.reportRiskPool(reportInfo)
            }
        } else if (poolName == "BPool(discard)") {
            BLog.v("BCoreScheduledPool",
                "discard pool handle timeOutThread:$timeoutThreadCount task timeout and normalTaskCount is $normalTaskCount")
            // The discard pool is shut down only once none of its tasks is still a normal one.
            // Clearing the reference makes executors skip it afterwards.
            if (normalTaskCount == 0) {
                BLog.i("BCoreScheduledPool", "shutdown discard pool")
                shutdownNow()
                BThreadPool.mDiscardThreadPool = null
            }
        }
    }

    /**
     * Removes the queued tasks and cancels the running tasks of the given pool id,
     * returning the removed queued tasks
     */
    fun drainTasksById(poolId: Int): MutableList<Runnable> {
        // Queued tasks are collected before running ones are cancelled. Only the queued ones are
        // returned.
        val out = collectTasksById(poolId)
        cancelTasksById(poolId)
        return out
    }

    /**
     * Removes the queued tasks of the given pool id
     */
    fun removeTasksById(poolId: Int) {
        // The collected list is discarded, and running tasks are left alone.
        collectTasksById(poolId)
    }
}
