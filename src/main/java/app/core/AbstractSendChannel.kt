/*
 * Abstract lock-free list node that also implements LockFreeOp; subclasses must handle closure
 * notification, while the owner marker and undelivered-element handler have defaults.
 */
package app.core

import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal abstract class AbstractSendChannel<E> : LockFreeLinkedListNode(), LockFreeOp<E> {
    abstract fun notifyClosed(
        cause: ClosedNode<*>
    )

    override fun getOwner(): MarkerValue {
        return ChannelMarkers.DEFAULT_OWNER
    }

    open fun onUndeliveredElement(
        element: E
    ): Function1<Throwable, Unit>? {
        return null
    }
}
