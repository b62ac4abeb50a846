package app.core

import android.view.KeyEvent

/**
 * A parsed key handler expression such as "@keyup.down": the key action it listens for
 * ([keyAction], a KeyEvent action), the key codes that trigger it, and the action and key names
 * as written.
 */
data class KeyEventBinding(
    val keyAction: Int,
    val keyCodes: List<Int>,
    val action: String,
    val keys: List<String>,
) {
    /** True for an event of this action whose key code is one of [keyCodes]. */
    fun matches(event: KeyEvent): Boolean = event.action == keyAction && event.keyCode in keyCodes
}
