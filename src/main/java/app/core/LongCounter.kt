/*
 * Holds one shared running Long total that changes only through add and reset.
 */
package app.core

object LongCounter {
    var total: Long = 0
        private set

    fun add(value: Long) {
        total += value
    }

    fun reset() {
        total = 0
    }
}
