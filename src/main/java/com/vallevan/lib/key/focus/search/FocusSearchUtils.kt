/*
 * Maps the four D-pad key codes to View focus directions; any other key yields -1, which matches
 * none of them.
 */
package com.vallevan.lib.key.focus.search

import android.view.KeyEvent
import android.view.View

val Int.keyCodeToDirection: Int get() {
    return when (this) {
        KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
        KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
        KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
        KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
        else -> -1
    }
}
