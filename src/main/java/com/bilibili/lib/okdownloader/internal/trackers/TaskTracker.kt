/*
 * Watches download tasks for large mobile data use, many retries, frequent re-adding and empty
 * URLs, and reports each through TaskReporter. All checks except the empty-URL report run on
 * handler thread 2. The mobile fields are therefore read and written there. trackMobileStart must
 * be posted before trackMobileEnd for the same transfer. Add counts are kept per task id in a map
 * that all instances share.
 */
package com.bilibili.lib.okdownloader.internal.trackers

import androidx.annotation.RestrictTo
import androidx.collection.ArrayMap
import app.core.DownloadEventType
import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.okdownloader.internal.reporter.TaskReporter
import com.bilibili.lib.okdownloader.internal.spec.TaskSpec

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class TaskTracker {
    private var mobileDataActive: Boolean = false

    private var startLength: Long = 0

    fun trackMobileStart(startLength: Long) {
        HandlerThreads.runOn(2) {
            val connectivityMonitor = ConnectivityMonitor.getInstance()
            // When mobile data is off, the baseline is cleared but the flag keeps its earlier
            // value.
            if (!connectivityMonitor.isMobileActive) {
                this.startLength = 0
                return@runOn
            }
            mobileDataActive = true
            this.startLength = startLength
        }
    }

    fun trackMobileEnd(taskSpec: TaskSpec, endLength: Long) {
        HandlerThreads.runOn(2) {
            // Clearing the flag first means one start is reported by at most one end.
            if (mobileDataActive) {
                mobileDataActive = false
                val totalBytes = endLength - startLength
                // For example, 10 MB at start and 150 MB at end gives 140 MB. That is above the
                // 100 MiB bound, so an event is sent.
                if (totalBytes <= 100 * 1024 * 1024) {
                    return@runOn
                }
                TaskReporter.getInstance().trackEvent(
                    DownloadEventType.MOBILE_DATA_CONSUMED, taskSpec, mapOf(
                        "totalBytes" to totalBytes.toString()
                    )
                )
            }
        }
    }

    fun trackRetries(taskSpec: TaskSpec, retryCount: Int) {
        HandlerThreads.runOn(2, RetryCheck(retryCount, taskSpec))
    }

    fun trackTaskAdded(taskId: String, spec: TaskSpec) {
        HandlerThreads.runOn(2) {
            // The lock covers only the map lookup and insert, and the counter is updated after the
            // lock is released.
            val model = synchronized(TaskTracker::class) {
                obtainCounter(taskId)
            }
            model.addCount++
            if (model.addCount > 10) {
                TaskReporter.getInstance().trackEvent(
                    DownloadEventType.TASK_ADDED_FREQUENTLY, spec, mapOf(
                        "addCount" to model.addCount.toString()
                    )
                )
                model.addCount = 0
            }
        }
    }

    fun trackEmptyUrl(spec: TaskSpec) {
        // This report runs right away on the caller's thread, not on handler thread 2.
        TaskReporter.getInstance().trackEvent(
            DownloadEventType.TASK_URL_EMPTY,

            spec
        )
    }

    private fun obtainCounter(taskId: String): GEventTrickModel {
        // A zeroed counter is created and stored the first time an id is seen.
        var trickModel = taskCounts.get(taskId)
        if (trickModel == null) {
            trickModel = GEventTrickModel()
            taskCounts.put(taskId, trickModel)
        }
        return trickModel
    }

    companion object {
        private val taskCounts = ArrayMap<String, GEventTrickModel>()
    }
}
