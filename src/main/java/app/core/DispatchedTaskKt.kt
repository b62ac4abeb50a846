@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

/**
 * Dispatches this task for execution in its [DispatchedTask.delegate] coroutine based on
 * the given [mode]: through the dispatcher when one is needed, in the unconfined event loop
 * otherwise, or by resuming directly.
 */
internal fun <T> DispatchedTask<T>.dispatch(mode: Int) {
    val delegate = this.delegate
    // mode 4 resumes without dispatching
    val undispatched = mode == 4
    // Only a DispatchedContinuation with matching cancellability goes through its dispatcher; mode
    // 4 or a mismatch resumes in place.
    if (!undispatched && delegate is DispatchedContinuation<*> &&
        mode.isCancellableMode == resumeMode.isCancellableMode
    ) {
        // dispatch with a regular dispatcher
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        // When the dispatcher declines, the task runs on this thread through the unconfined event
        // loop instead of being posted.
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, this)
        } else {
            resumeUnconfined()
        }
    } else {
        resume(delegate, undispatched)
    }
}

/**
 * Resumes [delegate] with the state of this task, within the continuation's thread context
 * when [undispatched].
 */
internal fun <T> DispatchedTask<T>.resume(delegate: Continuation<T>, undispatched: Boolean) {
    // State is taken once and becomes a failure when it carries an exception, otherwise a success.
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result = if (exception != null) {
        Result.failure<T>(exception)
    } else {
        Result.success(getSuccessfulResult<T>(state))
    }
    if (undispatched) {
        // An undispatched resume requires a DispatchedContinuation; any other delegate throws
        // ClassCastException here.
        val dispatchedContinuation = delegate as DispatchedContinuation<T>
        val continuation = dispatchedContinuation.continuation
        val countOrElement = dispatchedContinuation.countOrElement
        val context = continuation.context
        val oldValue = updateThreadContext(context, countOrElement)
        // NO_THREAD_ELEMENTS means the context has no thread elements to restore through a
        // completion.
        val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
            continuation.updateUndispatchedCompletion(context, oldValue)
        } else {
            null
        }
        try {
            dispatchedContinuation.continuation.resumeWith(result)
        } finally {
            // Restores here unless the undispatched completion has taken over restoring the
            // previous thread context.
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                restoreThreadContext(context, oldValue)
            }
        }
    } else {
        delegate.resumeWith(result)
    }
}

/**
 * Executes unconfined continuation in the current coroutine.
 */
private fun <T> DispatchedTask<T>.resumeUnconfined() {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    // A nested resume is queued into the active loop instead of recursing, which keeps stack depth
    // bounded.
    if (eventLoop.isUnconfinedLoopActive) {
        // When unconfined loop is active -- dispatch continuation into it
        eventLoop.dispatchUnconfined(this)
    } else {
        // Otherwise, run event loop
        eventLoop.incrementUseCount(unconfined = true)
        try {
            resume(delegate, true)
            // Drains the tasks queued by nested resumes before the loop is released.
            while (eventLoop.processUnconfinedEvent()) {
            }
        } catch (e: Throwable) {
            // Failures go to handleFatalException rather than propagating to the caller.
            handleFatalException(e, null)
        } finally {
            // Always paired with the increment above, even when resuming throws.
            eventLoop.decrementUseCount(unconfined = true)
        }
    }
}

/**
 * Modes 1 and 2 are the cancellable modes.
 */
internal val Int.isCancellableMode get() = this == 1 || this == 2

/**
 * Mode 2 is the reusable cancellable mode.
 */
internal val Int.isReusableMode get() = this == 2
