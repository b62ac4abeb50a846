/*
 * Picks a concrete channel implementation from a capacity and an overflow policy; createChannel
 * makes the choice, and the hidden legacy entry forwards to it with the default policy and no
 * undelivered-element callback.
 */
package app.core

import kotlinx.coroutines.channels.BufferOverflow

@PublishedApi
internal fun <E> createChannel(
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    onUndeliveredElement: ((E) -> Unit)? = null
): Channel2<E> =
    when (capacity) {
        // Buffered
        -2 ->
            BufferedChannel(
                if (onBufferOverflow == BufferOverflow.SUSPEND) Channel2.Factory.DEFAULT_BUFFER_SIZE else 1, // Default buffer size is used with SUSPEND overflow strategy
                onBufferOverflow,
                onUndeliveredElement
            )
        // Conflated
        -1 -> {
            // A conflated channel already keeps only the latest value, so any policy other than
            // SUSPEND is rejected with an IllegalArgumentException.
            require(onBufferOverflow == BufferOverflow.SUSPEND) {
                "CONFLATED capacity cannot be used with non-default onBufferOverflow"
            }
            LatestValueChannel(onUndeliveredElement)
        }
        // Unlimited
        Int.MAX_VALUE -> UnboundedChannel(onUndeliveredElement)
        // Rendezvous
        0 ->
            if (onBufferOverflow == BufferOverflow.SUSPEND) {
                UnlimitedChannel(onUndeliveredElement)
            } else {
                // A zero-size buffer has nothing to drop, so a non-suspending policy gets a
                // one-slot buffer; for example, capacity 0 with DROP_OLDEST yields
                // BufferedChannel(1, DROP_OLDEST).
                BufferedChannel(1, onBufferOverflow, onUndeliveredElement)
            }
        else -> {
            // One slot that drops the oldest item behaves like conflation, so it reuses the
            // channel type chosen for -1.
            if (capacity == 1 && onBufferOverflow == BufferOverflow.DROP_OLDEST) {
                LatestValueChannel(onUndeliveredElement)
            } else {
                BufferedChannel(capacity, onBufferOverflow, onUndeliveredElement)
            }
        }
    }

/**
 * Hidden from source but kept for already compiled callers; it passes only the capacity, so the
 * policy stays SUSPEND.
 */
@Deprecated(message = "Since 1.4.0, binary compatibility with earlier versions", level = DeprecationLevel.HIDDEN)
@PublishedApi
internal fun <E> createLegacyChannel(capacity: Int): Channel2<E> = createChannel(capacity)
