package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.DisposableHandle

/**
 * SelectInstance<R>
 */
interface SelectInstance<R> {
    fun performAtomic(otherOp: kotlinx.coroutines.internal.LockFreeLinkedListNode.PrepareOp?): Any?

    fun disposeOnCompletion(handle: DisposableHandle)

    /**
     * Returns the continuation associated with this select instance.
     */
    fun getContinuation(): Continuation<R>

    /**
     * Resumes this select instance with an exception.
     */
    fun resumeWithException(exception: Throwable)

    fun isSelectResolved(): Boolean
    
    /**
     * prepare and performAtomic both return Any?, so the meaning of their results is set by each
     * implementation.
     */
    fun prepare(desc: AtomicOpHandler): Any?
    fun isCompletedSelect(): Boolean
}
