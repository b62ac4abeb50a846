/*
 * Wraps ints from one shared atomic counter, so concurrent callers get distinct increasing ids
 * from 0 until the counter wraps past Int.MAX_VALUE.
 */
package app.core

import java.util.concurrent.atomic.AtomicInteger

@JvmInline
value class SequenceIdGenerator(val value: Int) {
    companion object {
        private val counter = AtomicInteger(0)

        fun nextId(): SequenceIdGenerator {
            return SequenceIdGenerator(counter.getAndIncrement())
        }
    }
}
