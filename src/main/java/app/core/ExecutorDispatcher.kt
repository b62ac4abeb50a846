/*
 * Adapts any Executor into a coroutine dispatcher that can also delay and time out. dispatch hands
 * blocks to the executor; scheduleResumeAfterDelay and invokeOnTimeout use it as a
 * ScheduledExecutorService when it is one and otherwise fall back to kotlinx's DefaultDelay. A
 * RejectedExecutionException never propagates: the coroutine's context is cancelled and the work
 * moves to Dispatchers.IO or DefaultDelay. The file-level suppression and opt-in allow the calls
 * to kotlinx internals such as ResumeUndispatchedRunnable, timeSource and removeFutureOnCancel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.core

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Delay
import kotlinx.coroutines.ResumeUndispatchedRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelFutureOnCancellation
import kotlinx.coroutines.internal.removeFutureOnCancel
import kotlinx.coroutines.timeSource

class ExecutorDispatcher(override val executor: Executor) : ExecutorCoroutineDispatcher(), 
    Delay {
    /**
     * For a ScheduledThreadPoolExecutor this turns on removal of cancelled futures from its queue,
     * so delays cancelled early do not linger until their time; the boolean result is ignored.
     */
    init {
        removeFutureOnCancel(executor)
    }

    /**
     * Only an ExecutorService can be shut down; any other executor is left running.
     */
    override fun close() {
        (executor as? ExecutorService)?.shutdown()
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val scheduledExecutor = (executor as? ScheduledExecutorService)?.let {
            // When the delay fires, the continuation is resumed undispatched on the scheduler's
            // thread.
            scheduleTask(it, ResumeUndispatchedRunnable(this, continuation), continuation.context, timeMillis)
        }
        // The scheduled future is cancelled together with the continuation. Without a scheduled
        // executor, or after a rejection, the delay goes to DefaultDelay.
        if (scheduledExecutor != null) continuation.cancelFutureOnCancellation(scheduledExecutor) else kotlinx.coroutines.DefaultDelay.scheduleResumeAfterDelay(timeMillis, continuation)
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        val scheduledExecutor = (executor as? ScheduledExecutorService)?.let {
            scheduleTask(it, block, context, timeMillis)
        }
        // Same fallback: DefaultDelay takes the timeout when scheduling is unavailable or rejected.
        return if (scheduledExecutor != null) DisposableFutureHandle(scheduledExecutor) else kotlinx.coroutines.DefaultDelay.invokeOnTimeout(timeMillis, block, context)
    }

    /**
     * Returns null after a rejection, once the context has been cancelled; both callers treat null
     * as the signal to fall back.
     */
    private fun scheduleTask(executor: ScheduledExecutorService, block: Runnable, context: CoroutineContext, timeMillis: Long): ScheduledFuture<*>? =
        try {
            executor.schedule(block, timeMillis, TimeUnit.MILLISECONDS)
        } catch (e: RejectedExecutionException) {
            cancelOnReject(context, e)
            null
        }

    /**
     * trackTask and unTrackTask are paired so the optional time source stays balanced when the
     * executor rejects. After a rejection the job is cancelled but the block still runs on
     * Dispatchers.IO, so the cancelled coroutine can finish rather than be dropped.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            timeSource?.trackTask()
            executor.execute(block)
        } catch (e: RejectedExecutionException) {
            timeSource?.unTrackTask()
            cancelOnReject(context, e)
            Dispatchers.IO.dispatch(context, block)
        }
    }

    override fun toString(): String = executor.toString()

    /**
     * Compares executor identity, matching the identityHashCode in hashCode, so equal dispatchers
     * always hash alike.
     */
    override fun equals(other: Any?): Boolean = other is ExecutorDispatcher && other.executor === executor

    override fun hashCode(): Int = System.identityHashCode(executor)

    private fun cancelOnReject(context: CoroutineContext, exception: RejectedExecutionException) {
        context.cancel(CancellationException("The task was rejected", exception))
    }
}
