/*
 * When a parent job is cancelled, this node tells the continuation it was cancelled, using a cause
 * the continuation derives from that job. The suppressions allow use of kotlinx.coroutines
 * internal types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_CLASS")

package app.core

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.JobCancellingNode

class ChildCancelHandler(@JvmField val continuation: CancellableContinuationImpl<*>) : JobCancellingNode() {
    override fun invoke(cause: Throwable?) {
        continuation.parentCancelled(continuation.getContinuationCancellationCause(job))
    }
}
