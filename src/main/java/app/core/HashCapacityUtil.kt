package app.core

import java.util.Locale
import kotlin.math.ceil

object HashCapacityUtil {
    /**
     * Spreads the top set bit of x-1 into every lower bit, then adds one. For example, 5 gives 8,
     * 8 gives 8, 1 gives 1, and 0 wraps to 0.
     */
    fun nextPowerOfTwo(x: Long) = 1 + (x - 1 or (x - 1).shr(1)).let {
        it or it.shr(2)
    }.let {
        it or it.shr(4)
    }.let {
        it or it.shr(8)
    }.let {
        it or it.shr(16)
    }.let {
        it or it.shr(32)
    }

    fun hashLong(k: Long): Int =
        (k * -7046029254386353131L).let { it xor (it ushr 32) }.toInt()

    fun capacityFor(minimumSize: Int, loadFactor: Double): Int =
        ceil(minimumSize / loadFactor).toLong().let {
            // A capacity equal to the element count would leave no free slot, so one is added. For
            // example, 3 elements at load factor 1.0 gives 3, then 4. 12 at 0.75 gives 16.
            if (it == minimumSize.toLong()) it + 1 else it
        }.let { size ->
            nextPowerOfTwo(size)
        }.let { capacity ->
            Math.max(4L, capacity).let {
                if (it <= MAX_ARRAY_SIZE) it.toInt()
                else throw RuntimeException(
                    String.format(
                        Locale.ROOT,
                        "Maximum array size exceeded for this load factor " +
                            "(elements: %d, load factor: %f)",
                        minimumSize, loadFactor,
                    )
                )
            }
        }

    /**
     * return a value based on the current size and load factor that is the maximum number of
     * elements allowed before allocating a new array
     *
     * @param arraySize The current size of the array that the load factor is calculated on
     * @param loadFactor the configured load factor
     * @return the maximum number of elements that can be stored before reallocating the array.
     */
    fun thresholdFor(
        arraySize: Int, loadFactor: Double,
    ): Int =
        Math.min(arraySize - 1, ceil(arraySize * loadFactor).toInt())

    /**
     * Doubles the array size, failing once the maximum array size is reached
     *
     * @param arraySize The current size of the array
     * @param elementCount the current number of elements, reported on failure
     * @return the new array size
     */
    fun doubleCapacity(arraySize: Int, elementCount: Int, loadFactor: Double): Int {
        // Only an exact match stops growth, so arraySize must be a power of two no larger than
        // 2^30. For example, 2^29 doubles to 2^30, and 2^30 throws.
        return if (arraySize == MAX_ARRAY_SIZE) {
            throw RuntimeException(
                String.format(
                    Locale.ROOT,
                    "Maximum array size exceeded for this load factor " +
                        "(elements: %d, load factor: %f)",
                    elementCount, loadFactor,
                )
            )
        } else arraySize shl 1
    }

    /**
     * The maximum array size allowed (2^30).
     */
    private const val MAX_ARRAY_SIZE: Int = 1073741824
}
