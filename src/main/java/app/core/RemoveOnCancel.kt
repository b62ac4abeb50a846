@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.core

import kotlinx.coroutines.CancelHandler as CancelCallback
import kotlinx.coroutines.internal.LockFreeLinkedListNode

private class RemoveOnCancel(private val node: LockFreeLinkedListNode) : CancelCallback() {
    /**
     * Any cancellation, with or without a cause, calls remove on the node.
     */
    override fun invoke(cause: Throwable?) { node.remove() }
    override fun toString(): String = "RemoveOnCancel[$node]"
}
