/*
 * A ChildLockState for ChildrenModeManager whose enter and exit only write an info log line, so
 * entering or leaving it changes nothing.
 */
package app.core

import com.galrator.tv.yst.ui.main.children.ChildLockState
import com.galrator.tv.yst.ui.main.children.ChildrenModeManager
import com.vallevan.lib.util.TAG

import tv.danmaku.android.log.BLog

class NotOpenTimerState(context: ChildrenModeManager) : ChildLockState(context) {
    override fun exit() {
        BLog.i(TAG, "NotOpenTimerState cancel() called")
    }

    override fun enter() {
        BLog.i(TAG, "NotOpenTimerState execute() called")
    }
}
