/*
 * Drives a once-per-second countdown: each message's what is passed to updateCountdown, then what
 * − 1 is re-posted after 1000 ms until it reaches 0. Once the activity is collected, nothing is
 * re-posted and the chain stops.
 */
package app.core

import android.os.Handler
import android.os.Message
import com.galrator.tv.yst.activity.AuthCodeActivity
import java.lang.ref.WeakReference

class AuthCodeHandler(private val activityRef: WeakReference<AuthCodeActivity>) : Handler() {
    override fun handleMessage(msg: Message) {
        activityRef.get()?.run {
            val what = msg.what
            updateCountdown(what)
            if (what > 0) {
                sendEmptyMessageDelayed(what - 1, 1000)
            }
        }

    }
}
