/*
 * Growable array: lock-free reads of a volatile snapshot; serialized writes that, past the end,
 * copy into a larger array and publish it.
 */
package app.core

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.ranges.coerceAtLeast

class AtomicGrowArray<T>(initialLength: Int) {

    @Volatile
    private var array: AtomicReferenceArray<T> = AtomicReferenceArray(initialLength)

    operator fun get(index: Int): T? {
        // One read of the field keeps the length check and the lookup on the same array.
        val array = this.array
        if (index < array.length()) {
            return array[index]
        } else {
            return null
        }
    }

    @Synchronized
    operator fun set(index: Int, value: T?) {
        val oldArray = this.array
        val oldLength = oldArray.length()

        if (index < oldLength) {
            oldArray[index] = value
        } else {
            // From length 4, set(9) grows to max(10, 8) = 10 and set(5) grows to 8.
            val newLength = (index + 1).coerceAtLeast(oldLength * 2)

            val newArray = AtomicReferenceArray<T>(newLength)
            for (i in 0 until oldLength) {
                newArray[i] = oldArray[i]
            }
            newArray[index] = value
            array = newArray
        }
    }

    fun size(): Int = array.length()
}
