@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.core

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.jvm.JvmField
import kotlinx.coroutines.Job
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.toState
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

val UNDEFINED: Symbol = Symbol("UNDEFINED")

@JvmField
val REUSABLE_CLAIMED: Symbol = Symbol("REUSABLE_CLAIMED")

/**
 * A plain Continuation is resumed directly. Otherwise the code resumes in the caller's thread when
 * the dispatcher allows it, and stores the state and dispatches when it does not.
 */
fun <T> Continuation<T>.resumeUndispatched(
    result: Result<T>,
    onCancellation: ((Throwable) -> Unit)? = null
) {
    if (this !is DispatchedContinuation) {
        resumeWith(result)
        return
    }
    val dc = this as DispatchedContinuation<T>
    val state = result.toState(onCancellation)
    // If this coroutine needs to switch to another thread, do that.
    // We can simply perform dispatch.
    if (dc.dispatcher.isDispatchNeeded(dc.context)) {
        // _state and resumeMode must be set before dispatch, because dc reads them when it runs.
        dc._state = state
        dc.resumeMode = 1
        dc.dispatcher.dispatch(dc.context, dc)
        return
    }
    // No need to dispatch, resume in this thread
    val eventLoop = ThreadLocalEventLoop.eventLoop
    // 1. If the unconfined loop is already active, postpone execution through it
    if (eventLoop.isUnconfinedLoopActive) {
        dc._state = state
        dc.resumeMode = 1
        eventLoop.dispatchUnconfined(dc)
        return
    }
    // 2. Otherwise, use event loop of this thread (because we are unconfined)
    eventLoop.incrementUseCount(true)
    try {
        val job = dc.context[Job]
        // A job that is no longer active turns the resume into a cancellation failure. The
        // original state is still passed to cancelCompletedResult.
        val cancelled = if (job != null && !job.isActive) {
            val cancellationException = job.getCancellationException()
            dc.cancelCompletedResult(state, cancellationException)
            dc.resumeWith(Result.failure(cancellationException))
            true
        } else {
            false
        }
        if (!cancelled) {
            val continuation = dc.continuation
            val countOrElement = dc.countOrElement
            val context = continuation.context
            // Thread context elements are installed for the resumed code and restored afterwards,
            // unless an undispatched completion keeps the restore for itself.
            val oldValue = updateThreadContext(context, countOrElement)
            val undispatchedCompletion: UndispatchedCoroutine<*>? =
                if (oldValue !== NO_THREAD_ELEMENTS) {
                    continuation.updateUndispatchedCompletion(context, oldValue)
                } else {
                    null
                }
            try {
                dc.continuation.resumeWith(result)
            } finally {
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(context, oldValue)
                }
            }
        }
        // And finally process unconfined events
        while (eventLoop.processUnconfinedEvent()) {/*done*/
        }
    } catch (e: Throwable) {
        dc.handleFatalException(e, null)
    } finally {
        eventLoop.decrementUseCount(true)
    }
}

/**
 * Returns true only when dc was queued on a loop that is already running. It returns false both
 * when the queue is empty and after running dc here.
 */
fun resumeUnconfined(dc: DispatchedContinuation<Unit>): Boolean {
    // This code is similar to resumeUndispatched above.
    val result = Unit
    val eventLoop = ThreadLocalEventLoop.eventLoop
    // no work to do in this thread, return
    if (eventLoop.isUnconfinedQueueEmpty) return false
    // 1. If the unconfined loop is already active, postpone execution through it
    if (eventLoop.isUnconfinedLoopActive) {
        dc._state = result
        dc.resumeMode = 1
        eventLoop.dispatchUnconfined(dc)
        return true
    }
    // 2. Otherwise, use event loop of this thread (because we are unconfined)
    eventLoop.incrementUseCount(true)
    try {
        dc.run()
        // And finally process unconfined events
        while (eventLoop.processUnconfinedEvent()) {/*done*/
        }
    } catch (e: Throwable) {
        dc.handleFatalException(e, null)
    } finally {
        eventLoop.decrementUseCount(true)
    }
    return false
}
