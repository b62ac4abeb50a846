/*
 * Maps a D-pad key event to a focus direction, then asks the platform FocusFinder for the next
 * focusable view inside the group, starting from the activity's currently focused view.
 */
package com.galrator.tv.yst.base

import android.app.Activity
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

fun Activity.findNextFocus(group: ViewGroup?, event: KeyEvent): View? {
    val direction = when (event.keyCode) {
        KeyEvent.KEYCODE_DPAD_LEFT -> {
            View.FOCUS_LEFT
        }
        KeyEvent.KEYCODE_DPAD_RIGHT -> {
            View.FOCUS_RIGHT
        }
        KeyEvent.KEYCODE_DPAD_UP -> {
            View.FOCUS_UP
        }
        KeyEvent.KEYCODE_DPAD_DOWN -> {
            View.FOCUS_DOWN
        }
        else -> {
            null
        }
    } ?: return null
    val currentFocus = currentFocus
    return FocusFinder.getInstance().findNextFocus(group, currentFocus, direction)
}
