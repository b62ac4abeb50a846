/*
 * Hands out increasing sequence numbers by atomically incrementing a volatile long through one
 * updater shared by all instances.
 */
package app.core

import java.util.concurrent.atomic.AtomicLongFieldUpdater

internal class SequenceCounter {
    @Volatile
    private var number = 1L

    /**
     * The counter starts at 1 and increments before returning, so the first call yields 2.
     */
    fun nextNumber(): Long {
        return numberUpdater.incrementAndGet(this)
    }

    companion object {

        private val numberUpdater = AtomicLongFieldUpdater.newUpdater(SequenceCounter::class.java, "number")
    }
}
