@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlinx.coroutines.CancellableContinuationImpl

class ChildCancelHandler(@JvmField val continuation: CancellableContinuationImpl<*>) : AbstractCoreTask() {
    override fun onCancelled(cause: Throwable?) {
        // Cancels the continuation with the cause taken from job when the parent cancels.
        continuation.parentCancelled(continuation.getContinuationCancellationCause(job))
    }
}
