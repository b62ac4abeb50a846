/*
 * Buffers at most one element under a ReentrantLock: a send either completes a receiver taken from
 * E() or overwrites the single slot, and a receive takes the slot and resets it to
 * ChannelSentinels.EMPTY. A replaced or dropped element goes to onUndeliveredElement, whose
 * exception is thrown only after the slot is updated.
 */
package app.core

import kotlinx.coroutines.internal.callUndeliveredElementCatchingException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/** Channel that keeps only the most recently sent element until it is received. */
open class LatestValueChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : kotlinx.coroutines.channels.a<E>(onUndeliveredElement) {

    private val lock = ReentrantLock()
    /**
     * ChannelSentinels.EMPTY marks an empty slot, so null can still be buffered as a real element.
     */
    private var bufferedValue: Any? = ChannelSentinels.EMPTY

    /** Stores [newValue] and reports the replaced element, if any, as undelivered. */
    @Suppress("UNCHECKED_CAST")
    private fun replaceBuffered(newValue: Any?): WrappedRuntimeException? {
        var exception: WrappedRuntimeException? = null
        val prev = bufferedValue
        if (prev !== ChannelSentinels.EMPTY) exception = onUndeliveredElement?.callUndeliveredElementCatchingException(prev as E)
        bufferedValue = newValue
        return exception
    }

    override fun A(element: E): Any {
        var receive: ReceiveOrClosed<E>? = null
        lock.withLock {
            q()?.let { return it }
            // Receivers from E() are tried only when nothing is buffered; otherwise the new
            // element overwrites the old one.
            if (bufferedValue === ChannelSentinels.EMPTY) {
                while (true) {
                    val result = E() ?: break
                    if (result is ClosedNode<*>) return result
                    if (result.prepare(element, null) != null) {
                        receive = result
                        break
                    }
                }
            }
            if (receive == null) {
                replaceBuffered(element)?.let { throw it }
                return ChannelSentinels.OFFER_SUCCESS
            }
        }
        // The receiver is completed after the lock is released, and its owner is returned instead
        // of OFFER_SUCCESS.
        val target = receive!!
        target.complete(element = element)
        return target.owner
    }

    final override fun O(): Boolean = false

    final override fun P(): Boolean = lock.withLock { bufferedValue === ChannelSentinels.EMPTY }

    override fun M(receive: AbstractSendChannel<in E>): Boolean = lock.withLock { super.M(receive) }

    override fun S(wasClosed: Boolean) {
        var exception: WrappedRuntimeException? = null
        // Clearing the slot under the lock reports the dropped element; the handler's exception is
        // rethrown only after super.S has run.
        lock.withLock { exception = replaceBuffered(ChannelSentinels.EMPTY) }
        super.S(wasClosed)
        exception?.let { throw it }
    }

    override fun W(): Any? {
        val previous: Any?
        lock.withLock {
            previous = bufferedValue
            if (previous === ChannelSentinels.EMPTY) return q() ?: ChannelSentinels.POLL_FAILED
            bufferedValue = ChannelSentinels.EMPTY
        }
        return previous
    }

    override fun X(select: SelectInstance<*>): Any? {
        val previous: Any?
        lock.withLock {
            previous = bufferedValue
            if (previous === ChannelSentinels.EMPTY) return q() ?: ChannelSentinels.POLL_FAILED
            // An empty slot falls back to q() or POLL_FAILED; a select not yet completed gets a
            // retry marker and leaves the value buffered.
            if (!select.isCompletedSelect) return SelectSentinels.retry()
            bufferedValue = ChannelSentinels.EMPTY
        }
        return previous
    }

    final override fun x(): Boolean = false

    final override fun y(): Boolean = false

    override fun h(): String = lock.withLock { "(value=$bufferedValue)" }
}
