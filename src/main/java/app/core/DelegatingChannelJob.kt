/*
 * Wraps a channel in a coroutine job so one object is both a Job and a Channel. Every send,
 * receive, select clause, iterator and close call is forwarded to _channel. Cancellation goes
 * through cancelInternal, which cancels the wrapped channel and then the coroutine, so the two are
 * torn down together.
 */
package app.core

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

open class DelegatingChannelJob<E>(
    parentContext: CoroutineContext,
    protected val _channel: Channel<E>,
    initParentJob: Boolean,
    active: Boolean
):AbstractCoroutine<Unit>(parentContext, initParentJob,active), Channel<E>{

    /**
     * Exposes this object typed as Channel, so callers using it still get the forwarding methods
     * below and the job's cancellation.
     */
    val channel: Channel<E> get() = this

    /**
     * The channel is cancelled before the coroutine, using the same CancellationException for
     * both, so receivers and the job see one cause.
     */
    override fun cancelInternal(cause: Throwable) {
        val exception = cause.toCancellationException()
        _channel.cancel(exception)
        cancelCoroutine(exception)
    }

    final override fun cancel(cause: CancellationException?) {
        if (isCancelled) return // don't handle repeated cancellation with cause
        // A null cause is replaced by a default JobCancellationException that names this job.
        cancelInternal(cause ?: JobCancellationException(cancellationExceptionMessage(), null, this))
    }

    override val onReceive: SelectClause1<E> get() = _channel.onReceive

    override fun trySend(element: E): ChannelResult<Unit> = _channel.trySend(element)

    override suspend fun send(element: E) = _channel.send(element)

    override val onReceiveCatching: SelectClause1<ChannelResult<E>> get() = _channel.onReceiveCatching

    override suspend fun receiveCatching(): ChannelResult<E> = _channel.receiveCatching()

    override fun tryReceive(): ChannelResult<E> = _channel.tryReceive()

    override fun iterator(): ChannelIterator<E> = _channel.iterator()

    /**
     * Unlike the overload taking a cause, this has no isCancelled guard, so a repeated call
     * reaches cancelInternal again.
     */
    override fun cancel() {
        cancelInternal(JobCancellationException(cancellationExceptionMessage(), null, this))
    }

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    final override fun cancel(cause: Throwable?): Boolean {
        cancelInternal(JobCancellationException(cancellationExceptionMessage(), null, this))
        return true
    }

    override val isClosedForSend: Boolean get() = _channel.isClosedForSend

    override fun invokeOnClose(handler: (cause: Throwable?) -> Unit) {
        _channel.invokeOnClose(handler)
    }

    /**
     * Only the wrapped channel is closed; the coroutine's job state is not changed here.
     */
    override fun close(cause: Throwable?): Boolean = _channel.close(cause)

    @Deprecated(
        level = DeprecationLevel.ERROR,
        message = "Deprecated in the favour of 'trySend' method",
        replaceWith = ReplaceWith("trySend(element).isSuccess")
    )
    @Suppress("DEPRECATION_ERROR")
    override fun offer(element: E): Boolean = _channel.offer(element)

}
