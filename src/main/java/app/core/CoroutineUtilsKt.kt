/*
 * Gives a coroutine a yield that goes through its dispatcher. It throws first if the job is
 * cancelled. It returns at once when the intercepted continuation is not a DispatchedContinuation.
 * Otherwise it queues a resume, so other queued work runs before this coroutine continues.
 */
package app.core

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.ensureActive

// Checks for cancellation, then re-dispatches the coroutine so that other work can run first
@Suppress("UNCHECKED_CAST")
internal suspend fun yieldIfNeeded(): Unit = suspendCoroutineUninterceptedOrReturn sc@{ completion ->
    val context = completion.context
    context.ensureActive()
    val continuation = completion.intercepted() as? DispatchedContinuation<Unit> ?: return@sc Unit
    if (continuation.dispatcher.isDispatchNeeded(context)) {
        continuation.dispatchYield(context, Unit)
    } else {
        val yieldContext = YieldContext()
        // The added YieldContext lets dispatchYield report that the dispatcher was unconfined. In
        // that case the coroutine suspends only when yieldUndispatched returns true.
        continuation.dispatchYield(context + yieldContext, Unit)
        if (yieldContext.dispatcherWasUnconfined) {
            return@sc if (continuation.yieldUndispatched()) COROUTINE_SUSPENDED else Unit
        }
    }
    COROUTINE_SUSPENDED
}
