package app.core

/**
 * A value handed to observers once: the first consume runs with it, later ones do nothing.
 * copy gives a fresh, unconsumed event with the same value.
 */
class ConsumableEvent<T>(private val value: T) {
    private var consumed = false

    fun consume(block: (T) -> Unit) {
        if (consumed) return
        consumed = true
        block(value)
    }

    fun copy(): ConsumableEvent<T> = ConsumableEvent(value)
}
