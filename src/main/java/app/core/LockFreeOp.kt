/*
 * Declares an operation resumed with a value in two calls, tryResume returning a ResumeToken or
 * null and completeResume, and exposing a result.
 */
package app.core

interface LockFreeOp<E> {
    val result: Any

    fun completeResume(value: E)

    fun tryResume(value: E, otherOp: kotlinx.coroutines.internal.LockFreeLinkedListNode.PrepareOp?): ResumeToken?
}
