/*
 * Fixed-capacity stack of reusable instances. acquire pops the most recently released one, or
 * returns null when the pool is empty. release pushes an instance back and returns false when the
 * pool is full.
 */
package app.core

open class ObjectPool3<T>(maxPoolSize: Int) {
    private val items: Array<Any?>
    private var size: Int = 0

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxPoolSize)
    }

    private fun contains(instance: T): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) {
                return true
            }
        }
        return false
    }

    open fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            // The slot is cleared after popping so the pool keeps no reference to handed-out
            // instances.
            val instance = items[lastPooledIndex] as? T
            items[lastPooledIndex] = null
            size--
            return instance
        } else {
            return null
        }
    }

    open fun release(instance: T): Boolean {
        // Identity scan of stored items: releasing the same instance twice throws
        // IllegalStateException.
        check(!contains(instance)) { "Already in the pool!" }

        if (size < items.size) {
            items[size] = instance
            size++
            return true
        } else {
            return false
        }
    }
}
