package app.core

import android.view.KeyEvent
import com.galrator.tv.yst.performance.keyevent.KeyEventHookRegistry

/**
 * Sees every key event the app dispatches, before the pages' own listeners: each key-down is
 * marked as the last remote-control press.
 */
object KeyEventHook {
    @JvmStatic
    fun onKeyEvent(event: KeyEvent?) {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            KeyEventHookRegistry.markKeyDown()
        }
    }
}
