package app.core

import kotlinx.coroutines.internal.b

private class RemoveOnCancel(private val node: b) : CancelCallback() {
    /**
     * Any cancellation, with or without a cause, calls D on the node.
     */
    override fun invoke(cause: Throwable?) { node.D() }
    override fun toString(): String = "RemoveOnCancel[$node]"
}
