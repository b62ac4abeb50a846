@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.JobCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs this block at once in the current thread under the context of [completion],
 * then resumes [completion] with the outcome unless the block suspended.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> (suspend () -> T).startCoroutine(completion: Continuation<T>) {
    // Resumes go through the probed continuation, never completion directly, so a debug probe sees
    // every outcome.
    val continuation = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The value saved here is handed back in the finally below, so it is restored even when
        // the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            (this as Function1<Continuation<T>, Any?>).invoke(continuation)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (cause: Throwable) {
        // A synchronous throw from the block reaches completion as a failure, not the caller, and
        // the return skips the success resume.
        continuation.resumeWith(Result.failure(cause))
        return
    }
    // A suspended block resumes completion itself later, so resuming here as well would resume it
    // twice.
    if (value !== COROUTINE_SUSPENDED) {
        continuation.resumeWith(Result.success(value as T))
    }
}

/**
 * Same as [startCoroutine], with the given [receiver].
 */
@Suppress("UNCHECKED_CAST")
public fun <R, T> (suspend R.() -> T).startCoroutine(receiver: R, completion: Continuation<T>) {
    val continuation = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // This uses the same save-and-restore pairing as the variant without a receiver.
        val oldValue = updateThreadContext(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, continuation)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (cause: Throwable) {
        continuation.resumeWith(Result.failure(cause))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        continuation.resumeWith(Result.success(value as T))
    }
}

/**
 * Runs this block at once in the current thread without touching the context of [completion],
 * then resumes [completion] with the outcome unless the block suspended.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> (suspend () -> T).startCoroutineDirect(completion: Continuation<T>) {
    // There is no save-and-restore pair here, unlike startCoroutine, but the outcome rules are the
    // same.
    val continuation = probeCoroutineCreated(completion)
    val value = try {
        (this as Function1<Continuation<T>, Any?>).invoke(continuation)
    } catch (cause: Throwable) {
        continuation.resumeWith(Result.failure(cause))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        continuation.resumeWith(Result.success(value as T))
    }
}

/**
 * Same as [startCoroutineDirect], with the given [receiver].
 */
@Suppress("UNCHECKED_CAST")
public fun <R, T> (suspend R.() -> T).startCoroutineDirect(receiver: R, completion: Continuation<T>) {
    val continuation = probeCoroutineCreated(completion)
    val value = try {
        (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, continuation)
    } catch (cause: Throwable) {
        continuation.resumeWith(Result.failure(cause))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        continuation.resumeWith(Result.success(value as T))
    }
}

/**
 * Runs [block] at once in the current thread with this coroutine as its continuation.
 *
 * @return [COROUTINE_SUSPENDED] if the block or the completion is still pending, else the unboxed state;
 * an exceptional state is thrown.
 */
@Suppress("UNCHECKED_CAST")
public fun <T, R> ScopeCoroutine<T>.runUndispatched(receiver: R, block: suspend (R) -> T): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (cause: Throwable) {
        // A thrown exception is wrapped so that it passes through afterResume like any other
        // result.
        CompletedExceptionally(cause)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}

/**
 * Like [runUndispatched], but a [JobCancellationException] of this very coroutine is not thrown;
 * then an exceptional block result is thrown instead, or the block result is returned.
 */
@Suppress("UNCHECKED_CAST")
public fun <T, R> ScopeCoroutine<T>.runUndispatchedCancellable(receiver: R, block: suspend (R) -> T): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (cause: Throwable) {
        CompletedExceptionally(cause)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val cause = state.cause
        // Only a cancellation of this exact coroutine is swallowed, and any other cause, including
        // another job's cancellation, propagates.
        if (cause !is JobCancellationException || cause.job !== this) throw cause
        // In that case the block's own outcome is used: its failure is thrown, otherwise its raw
        // result is returned.
        if (result is CompletedExceptionally) throw result.cause
        return result
    }
    return state.unboxState()
}
