/*
 * Process-wide boolean switch that starts disabled and changes only through setEnabled.
 */
package app.core

object GlobalFlag {
    private var flag = false

    val isEnabled: Boolean
        get() = flag

    fun setEnabled(newState: Boolean) {
        flag = newState
    }
}
