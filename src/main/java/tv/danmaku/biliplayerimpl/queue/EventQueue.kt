package tv.danmaku.biliplayerimpl.queue

import android.os.Handler
import android.os.Looper

/**
 * The player's event queue: callbacks that the work thread raises (state and fragment changes,
 * render resets) run on the given looper's thread, the main thread by default, one after another
 * in the order they were posted.
 */
class EventQueue(looper: Looper = Looper.getMainLooper()) {
    private val handler = Handler(looper)

    fun post(action: () -> Unit) {
        handler.post(action)
    }
}
