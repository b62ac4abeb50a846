/*
 * Base for queued channel operations kept as lock-free list nodes; subclasses define preparing,
 * completing, closing and taking a result.
 */
package app.core

abstract class QueueOp : kotlinx.coroutines.internal.LockFreeLinkedListNode() {

    abstract fun resumeWithClosed(closed: Closed<*>)
    abstract fun completeOp()
    abstract fun takeResult(): Any?

    open fun finishPrepare() {}
    abstract fun tryPrepare(otherOp: kotlinx.coroutines.internal.LockFreeLinkedListNode.PrepareOp?): Symbol?
}
