package app.core

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelFutureOnCancellation

/**
 * Two dispatchers over the same executor instance are equal and share a hash code.
 */
class ExecutorDispatcher(override val executor: Executor) : ExecutorCoroutineDispatcher(), 
    ScheduledDispatcher {
    init {
        ExecutorSetup.prepare(executor)
    }

    /**
     * Only an ExecutorService is shut down, and a plain Executor is left running.
     */
    override fun close() {
        (executor as? ExecutorService)?.shutdown()
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val scheduledExecutor = (executor as? ScheduledExecutorService)?.let {
            scheduleTask(it, ResumeRunnable(this, continuation), continuation.context, timeMillis)
        }
        // The scheduled future is cancelled together with the continuation. Without a scheduled
        // executor, or after a rejection, the delay goes to k.f.l.
        if (scheduledExecutor != null) continuation.cancelFutureOnCancellation(scheduledExecutor) else kotlinx.coroutines.k.f.l(timeMillis, continuation)
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        val scheduledExecutor = (executor as? ScheduledExecutorService)?.let {
            scheduleTask(it, block, context, timeMillis)
        }
        // Same fallback: k.f.q takes the timeout when scheduling is unavailable or rejected.
        return if (scheduledExecutor != null) DisposableFutureHandle(scheduledExecutor) else kotlinx.coroutines.k.f.q(timeMillis, block, context)
    }

    private fun scheduleTask(executor: ScheduledExecutorService, block: Runnable, context: CoroutineContext, timeMillis: Long): ScheduledFuture<*>? =
        try {
            executor.schedule(block, timeMillis, TimeUnit.MILLISECONDS)
        } catch (e: RejectedExecutionException) {
            // A rejection cancels the job in the context and returns null so the caller falls
            // back.
            cancelOnReject(context, e)
            null
        }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            createNullPlayerItem()
            executor.execute(block)
        } catch (e: RejectedExecutionException) {
            createNullPlayerItem()
            cancelOnReject(context, e)
            // The block still runs on Dispatchers.IO, so the cancelled coroutine is still resumed
            // and can complete.
            Dispatchers.IO.dispatch(context, block)
        }
    }

    override fun toString(): String = executor.toString()

    override fun equals(other: Any?): Boolean = other is ExecutorDispatcher && other.executor === executor

    override fun hashCode(): Int = System.identityHashCode(executor)

    private fun cancelOnReject(context: CoroutineContext, exception: RejectedExecutionException) {
        context.cancel(CancellationExceptions.create("The task was rejected", exception))
    }
}
