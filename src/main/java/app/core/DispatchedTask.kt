/*
 * Runs one dispatched coroutine resumption as a scheduler task. run casts the delegate to
 * DispatchedContinuation, sets up the continuation's context, and reads the state from takeState.
 * It then resumes the continuation with a cancellation, an exception or a success value.
 * Subclasses supply takeState and delegate and may override how results are pulled from the state.
 * Any throwable escaping this path, or thrown by afterTask, is wrapped and sent to the context's
 * exception handler through handleFatalException.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.jvm.JvmField
import kotlinx.coroutines.Job

internal abstract class DispatchedTask<T>(
    @JvmField public var resumeMode: Int
) : SchedulerTask() {

    internal abstract fun takeState(): Any?

    internal open fun cancelCompletedResult(takenState: Any?, cause: Throwable) {}

    @Suppress("UNCHECKED_CAST")
    internal open fun <T> getSuccessfulResult(state: Any?): T = state as T

    /**
     * Only a CompletedExceptionally state yields a cause. Any other state, including null, gives
     * null and is then treated as a success.
     */
    internal open fun getExceptionalResult(state: Any?): Throwable? =
        (state as? CompletedExceptionally)?.cause

    internal abstract val delegate: Continuation<T>

    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception == null && finallyException == null) return
        // When both errors exist, the second is attached as suppressed to the first, so one
        // reported cause carries both.
        if (exception != null && finallyException != null) {
            exception.addSuppressed(finallyException)
        }
        val cause = exception ?: finallyException!!
        val reason = "Fatal exception in coroutines machinery for $this. " +
            "Please read KDoc to 'handleFatalException' method and report this incident to maintainers"
        val wg = WrappedError(reason, cause)
        ExceptionHandler.handleException(delegate.context, wg)
    }

    public final override fun run() {
        val taskContext = this.taskContext
        var fatalException: Throwable? = null
        try {
            val delegate = delegate as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val context = continuation.context
            // Thread-context elements stay installed while the continuation is resumed.
            val oldValue = kotlinx.coroutines.internal.e.c(context, delegate.countOrElement)
            val undispatchedCompletion = if (oldValue !== kotlinx.coroutines.internal.e.a) {
                kotlinx.coroutines.j.g(continuation, context, oldValue)
            } else {
                null
            }
            try {
                val continuationContext = continuation.context
                val state = takeState()
                val exception = getExceptionalResult(state)
                // The job is looked up only when there is no exception and the resume mode is
                // cancellable. An inactive job then turns even a successful state into a failure
                // carrying the job's cancellation exception.
                val job = if (exception == null && isCancellableMode(resumeMode)) continuationContext[Job] else null

                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    cancelCompletedResult(state, cause)
                    continuation.resumeWith(Result.failure(cause))
                } else if (exception != null) {
                    continuation.resumeWith(Result.failure(exception))
                } else {
                    continuation.resumeWith(Result.success(getSuccessfulResult<T>(state)))
                }
            } finally {
                // The saved context value is restored only when there is no undispatched
                // completion, or when E0 returns true for it.
                if (undispatchedCompletion == null || undispatchedCompletion.E0()) {
                    kotlinx.coroutines.internal.e.a(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // afterTask runs even if resuming threw. Its own failure is captured, not thrown, so
            // both errors reach handleFatalException together.
            val result = runCatching { taskContext.afterTask() }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }
}
