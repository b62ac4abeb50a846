/*
 * Declares the reporting contract for task results and events, with a companion that hands out one
 * lazily created DownloadReporter shared by all callers.
 */
package com.bilibili.lib.okdownloader.internal.reporter

import androidx.annotation.RestrictTo
import app.core.DebugReporter
import app.core.DownloadEventType
import com.bilibili.lib.okdownloader.internal.spec.TaskSpec

@RestrictTo(RestrictTo.Scope.LIBRARY)
interface TaskReporter {
    companion object ReporterHolder {
        private val IMPL by lazy { DownloadReporter() }
        private val DEBUG by lazy { DebugReporter() }

        /**
         * Returns the same lazily created DownloadReporter on every call.
         */
        fun getInstance(): TaskReporter {
            return IMPL
        }
    }

    /**
     * Defaults let callers pass only success and spec; DownloadReporter returns early when spec is
     * a BlockSpec.
     */
    fun trackResult(
        success: Boolean,
        spec: TaskSpec,
        retryCount: Int = 0,
        errorCodes: Collection<Int>? = null,
        httpCodes: Collection<Int>? = null,
        throwable: Throwable? = null
    )

    /**
     * 事件打点
     * @param event 具体的事件类型，见[DownloadEventType]
     * @param spec 相关的任务信息
     * @param extra 额外信息
     */
    fun trackEvent(event: DownloadEventType, spec: TaskSpec, extra: Map<String, String>? = null)
}
