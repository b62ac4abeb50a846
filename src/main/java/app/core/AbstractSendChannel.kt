package app.core

import kotlinx.coroutines.internal.b

internal abstract class AbstractSendChannel<E> : b(), LockFreeOp<E> {
    abstract fun notifyClosed(
        cause: ClosedNode<*>
    )

    override fun getOwner(): MarkerValue {
        return ChannelMarkers.DEFAULT_OWNER
    }

    /**
     * Returns null by default, so no handler runs for undelivered elements.
     */
    open fun onUndeliveredElement(
        element: E
    ): Function1<Throwable, Unit>? {
        return null
    }
}
