package bl

import android.view.KeyEvent
import com.bilibili.base.BiliContext
import com.bilibili.base.keyEvent.KeyEventTransmitter

/**
 * Hands a key event that an activity is about to dispatch to the key listeners of the activity on
 * top (see [KeyEventTransmitter]).
 */
object KeyEventReporter {
    @JvmStatic
    fun report(event: KeyEvent?) {
        KeyEventTransmitter.transmitDispatchOnPre(BiliContext.topActivitiy(), event)
    }
}
