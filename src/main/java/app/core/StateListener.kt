package app.core

/**
 * Single-method callback through which a Boolean state change is delivered.
 */
interface StateListener {
    fun onChanged(state: Boolean)
}
