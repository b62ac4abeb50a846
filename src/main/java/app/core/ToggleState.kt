/*
 * Holds an enabled flag in a state flow that starts true, read as a plain Boolean.
 */
package app.core

import kotlinx.coroutines.flow.MutableStateFlow

class ToggleState {
    private val _isEnabled = MutableStateFlow(true)
    private val _isPending = MutableStateFlow(false)

    val isEnabled: Boolean
        get() = _isEnabled.value
}
