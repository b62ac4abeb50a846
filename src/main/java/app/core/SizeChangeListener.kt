package app.core

/**
 * Declared as a fun interface, so callers can pass a Kotlin lambda directly.
 */
fun interface SizeChangeListener {
    fun onSizeChanged(width: Int, height: Int)
}
