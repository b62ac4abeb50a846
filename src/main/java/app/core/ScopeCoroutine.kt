package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.jvm.JvmField
import kotlinx.coroutines.Job

/**
 * Coroutine that resumes [delegate] with its final state when it completes.
 */
public open class ScopeCoroutine<in T>(
    context: CoroutineContext,
    @JvmField public val delegate: Continuation<T>
) : AbstractCoroutine<T>(context, true, true), CoroutineStackFrame {
    public final override val callerFrame: CoroutineStackFrame? get() = delegate as? CoroutineStackFrame
    /**
     * Returning null keeps this frame out of recovered stack traces, while callerFrame still links
     * to the delegate.
     */
    public final override fun getStackTraceElement(): StackTraceElement? = null

    protected final override val isScopedCoroutine: Boolean get() = true

    public val parentJob: Job?
        get() = parentHandle?.parent

    /**
     * Completion may happen on any thread, so the delegate resumes through its interceptor and
     * honours cancellation.
     */
    override fun afterCompletion(state: Any?) {
        // Resume the intercepted continuation in a cancellable way
        delegate.intercepted().resumeCancellableWith(recoverResult(state, delegate))
    }

    /**
     * Already in the delegate's context here, so no redispatch is needed.
     */
    override fun afterResume(state: Any?) {
        // Resume the continuation directly
        delegate.resumeWith(recoverResult(state, delegate))
    }
}
