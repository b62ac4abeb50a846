/*
 * Reaches internal kotlinx.coroutines APIs, by suppressing visibility checks and opting into
 * InternalCoroutinesApi, to obtain cancellable continuations and to attach cleanup to their
 * cancellation. A plain continuation always gets a fresh CancellableContinuationImpl, while a
 * DispatchedContinuation may hand back a reusable one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.disposeOnCancellation
import kotlinx.coroutines.internal.DispatchedContinuation

// Reuses a cached continuation when one can be reset, otherwise creates a new one
internal fun <T> Continuation<T>.obtainCancellable(): CancellableContinuationImpl<T> =
    if (this !is DispatchedContinuation<T>) CancellableContinuationImpl<T>(this, 1)
    else claimReusableCancellableContinuation()?.takeIf { it.resetStateReusable() }
        ?: CancellableContinuationImpl<T>(this, 2)

/**
 * Registers handle so it is disposed if this continuation is cancelled.
 */
public fun CancellableContinuation<*>.disposeOnCancel(handle: DisposableHandle): Unit =
    disposeOnCancellation(handle)

/**
 * Installs a cancellation handler that unlinks node from its lock-free list.
 */
public fun CancellableContinuation<*>.removeOnCancel(node: kotlinx.coroutines.internal.LockFreeLinkedListNode): Unit =
    invokeOnCancellation { node.remove() }
