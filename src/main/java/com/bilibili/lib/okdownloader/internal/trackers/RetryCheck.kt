/*
 * Reports a too-many-retries event for a task when run, and is posted as a callable to a handler
 * thread.
 */
package com.bilibili.lib.okdownloader.internal.trackers

import app.core.DownloadEventType
import com.bilibili.lib.okdownloader.internal.reporter.TaskReporter
import com.bilibili.lib.okdownloader.internal.spec.TaskSpec

internal class RetryCheck(
    private val retryCount: Int,
    private val taskSpec: TaskSpec
) : () -> Unit {
    override fun invoke() {
        // The bound is inclusive: a count of 20 reports nothing and 21 is reported.
        if (retryCount <= 20) {
            return
        }
        TaskReporter.getInstance().trackEvent(
            DownloadEventType.TOO_MANY_RETRIES, taskSpec, mapOf(
                "retryCount" to retryCount.toString()
            )
        )
    }
}
