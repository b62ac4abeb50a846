/*
 * Coroutine dispatcher backed by a kotlinx CoroutineScheduler built from the constructor's pool
 * sizes, keep-alive time and name. The file suppresses visibility checks and opts into the
 * internal coroutine API so it can reach that scheduler. Normal dispatch, yield dispatch and
 * dispatchInternal all forward to the same scheduler, and close shuts it down.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.core

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.scheduling.TaskContext

open class SchedulerDispatcher(
    private val corePoolSize: Int,
    private val maxPoolSize: Int,
    private val idleWorkerKeepAliveNs: Long,
    private val schedulerName: String
) : ExecutorCoroutineDispatcher() {
    override val executor: Executor
        get() = scheduler

    /**
     * executor returns this field, so it exposes the same scheduler instance that the dispatch
     * methods use.
     */
    private var scheduler = createScheduler()

    private fun createScheduler() = kotlinx.coroutines.scheduling.CoroutineScheduler(
        corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName
    )

    override fun close() {
        scheduler.close()
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        scheduler.dispatch(block)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        // Passing tailDispatch = true is the only difference from dispatch.
        scheduler.dispatch(block, tailDispatch = true)
    }

    fun dispatchInternal(block: Runnable, context: TaskContext, tailDispatch: Boolean) {
        scheduler.dispatch(block, context, tailDispatch)
    }
}
