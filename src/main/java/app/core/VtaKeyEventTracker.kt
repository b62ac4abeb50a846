package app.core

import android.os.SystemClock
import android.view.KeyEvent

/**
 * Keeps the last key pressed on the rank page (code and time), before the page throttles keys.
 */
object VtaKeyEventTracker {
    var lastKeyCode: Int = KeyEvent.KEYCODE_UNKNOWN
        private set
    var lastKeyTime: Long = 0L
        private set

    fun handleKeyEvent(event: KeyEvent?) {
        if (event == null || event.action != KeyEvent.ACTION_DOWN) return
        lastKeyCode = event.keyCode
        lastKeyTime = SystemClock.elapsedRealtime()
    }
}
