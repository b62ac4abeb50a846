package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.DisposableHandle

// Reuses a cached continuation when one can be reset, otherwise creates a new one
internal fun <T> Continuation<T>.obtainCancellable(): CancellableContinuationImpl<T> =
    if (this !is ReusableContinuation<T>) CancellableContinuationImpl<T>(this, 1)
    else claimReusableContinuation()?.takeIf { it.resetStateReusable() }
        ?: CancellableContinuationImpl<T>(this, 2)

/**
 * The handle is disposed when this continuation is cancelled.
 */
public fun CancellableContinuation<*>.disposeOnCancel(handle: DisposableHandle): Unit =
    invokeOnCancellation(DisposeOnCancelHandler(handle))

/**
 * Registers a handler that removes the given node when this continuation is cancelled.
 */
public fun CancellableContinuation<*>.removeOnCancel(node: kotlinx.coroutines.internal.b): Unit =
    invokeOnCancellation(RemoveOnCancelHandler(node))
