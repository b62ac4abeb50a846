/*
 * Counts D-pad down key releases that follow each other within 500 ms and reports true on the
 * third such release, but only when the caller's level is above 7. The count and last release time
 * live in the instance, so each detector tracks one key stream.
 */
package app.core

import android.os.SystemClock
import android.view.KeyEvent

class DpadTripleTapDetector {
    private var lastPressTime: Long = 0
    private var pressCount: Int = 0

    fun isTripleDpadPress(event: KeyEvent?, level: Int): Boolean {
        if (event == null) {
            return false
        }
        if (event.keyCode != KeyEvent.KEYCODE_DPAD_DOWN)
            return false
        if (event.action != KeyEvent.ACTION_UP)
            return false
        // The first release ever, or a gap over the threshold, restarts the count at 1; releases
        // at 0, 300 and 700 ms after the first count 1, 2 and 3.
        if (lastPressTime == 0L || android.os.SystemClock.elapsedRealtime() - lastPressTime > DPAD_PRESS_TIME_THRESHOLD) {
            pressCount = 1
        } else {
            pressCount++
        }
        lastPressTime = android.os.SystemClock.elapsedRealtime()
        // Only exactly 3 matches, so a fourth quick release gives 4 and false, and the count keeps
        // rising until a gap resets it.
        if (pressCount == TRIPLE_TAP_LEVEL && level > 7)
            return true
        return false
    }

    companion object {
        private const val DPAD_PRESS_TIME_THRESHOLD = 500L
        private const val TRIPLE_TAP_LEVEL = 3

    }
}
