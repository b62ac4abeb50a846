/*
 * Renders a list of DynamicModels concurrently on Dispatchers.Default and tells each job's block
 * whether its model produced a node. It then logs per-template and total times and reports the
 * total cost. A CoroutineExceptionHandler element is installed in the context; it reports errors
 * tagged with the engine version of the first job.
 */
package com.bilibili.app.comm.dynamicview.concurrent

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import bl.ErrorReporter
import bl.PerformanceReporter
import com.bilibili.app.comm.dynamicview.DynamicModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import tv.danmaku.android.log.BLog

/**
 * 执行多个 dynamic model 的渲染
 */
object DynamicViewRenderUtils {

    /**
     * 构造一个 RenderJob
     */
    fun createRenderJob(dynamicModel: DynamicModel, block: (isSuccess: Boolean) -> Unit): DynamicModelRenderJob {
        return DynamicModelRenderJob(dynamicModel, block)
    }

    /**
     * 真正执行编译
     */
    suspend fun render(
        context: Context,
        lifecycle: Lifecycle,
        isRefresh: Boolean,
        jobList: List<DynamicModelRenderJob>
    ) = coroutineScope {
        // 只用第一个 job 的 useNewEngine
        val useNewEngine = jobList.firstOrNull()?.dynamicModel?.useNewEngine ?: false
        // The engine version used for reporting comes from the first job only. An empty list gives
        // false, which reports as version "1".
        val handler = RenderExceptionHandler(CoroutineExceptionHandler, useNewEngine)
        withContext(handler) {
            // With an empty list nothing runs, and nothing is logged or reported.
            if (jobList.isNotEmpty()) {
                val startTime = SystemClock.elapsedRealtime()
                // Each job runs in its own async, and awaitAll returns results in jobList order,
                // so the log lists templates in that order.
                val results = jobList.map { task ->
                    async(Dispatchers.Default) {
                        val time = SystemClock.elapsedRealtime()
                        val model = task.dynamicModel
                        val node = model.render(context, lifecycle)
                        val delta = SystemClock.elapsedRealtime() - time
                        // The block runs on a Default worker thread right after its own model
                        // finishes, not after all jobs are done.
                        task.block(node != null)
                        "${model.template.style} cost $delta, "
                    }
                }.awaitAll().joinToString(",")
                val endTime = SystemClock.elapsedRealtime()
                BLog.i("DynamicView", "render cost ${endTime - startTime}, $results")
                // The reporter receives the start time and the refresh flag, not the computed
                // duration.
                PerformanceReporter.reportRenderCost(startTime, isRefresh, useNewEngine)
            }
        }
    }

    /**
     * 捕获渲染过程的异常并上报
     */
    private class RenderExceptionHandler(
        key: CoroutineExceptionHandler.Key,
        private val useNewEngine: Boolean
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        /**
         * Reports the exception message, or an empty string if it has none, with engine version
         * "2" or "1" and the exception itself.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ErrorReporter.report(
                mapOf(
                    "errorDomain" to "ConcurrentRenderException",
                    "errorDescription" to (exception.message ?: ""),
                    "EngineVersion" to (if (useNewEngine) "2" else "1")
                ),
                exception
            )
        }
    }
}
