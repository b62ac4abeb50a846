/*
 * Starts or resumes coroutines through their interceptor using kotlinx's internal cancellable
 * resumption, which is why the file opts into InternalCoroutinesApi. Each entry point wraps the
 * start in a try block. If starting throws, resumeWithFailure hands the exception to a completion
 * continuation and then rethrows it, so both the coroutine chain and the direct caller see the
 * failure.
 */
@file:OptIn(InternalCoroutinesApi::class)

package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

object CoroutineHelper {
    /**
     * Completion is notified before the throw, so any catch in the caller runs only after the
     * failure has been delivered.
     */
    private fun resumeWithFailure(completion: Continuation<*>, e: Throwable) {
        completion.resumeWith(Result.failure(e))
        throw e
    }

    fun resumeCoroutineSafely(target: Continuation<Unit>, fatalCompletion: Continuation<*>) {
        try {
            // A failure here goes to fatalCompletion rather than to target, so a separate
            // continuation learns that target could not be resumed.
            target.intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            resumeWithFailure(fatalCompletion, e)
        }
    }

    fun <T> startCoroutineSafely(block: suspend () -> T, completion: Continuation<T>) {
        try {
            block.createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            resumeWithFailure(completion, e)
        }
    }

    fun <R, T> startCoroutineWithReceiver(block: suspend R.() -> T,
                                          receiver: R,
                                          completion: Continuation<T>,
                                          onCancellation: ((cause: Throwable) -> Unit)? = null) {
        try {
            // onCancellation is passed straight to resumeCancellableWith. When it is null, the
            // call behaves like startCoroutineSafely with a receiver.
            block.createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(
                    Result.success(Unit), onCancellation)
        } catch (e: Throwable) {
            resumeWithFailure(completion, e)
        }
    }
}
