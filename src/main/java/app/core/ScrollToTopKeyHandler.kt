/*
 * Counts D-pad up key-downs that arrive within 500 ms of the previous one, and shows the
 * scroll-to-top toast when the count reaches three. The state lives in this shared singleton.
 */
package app.core

import android.os.SystemClock
import android.view.KeyEvent
import com.vallevan.lib.util.asShortToastShown
import com.vallevan.lib.util.res2String

/**
 * 按键处理类：快速连续按三下上键时，提示回到顶部
 */
object ScrollToTopKeyHandler {

    /**
     * 上一次按键时间
     */
    private var lastKeyTime: Long = 0

    /**
     * 连续按键次数
     */
    private var pressCount = 0

    /**
     * 处理上键按下事件
     */
    fun handleKeyEvent(keyEvent: KeyEvent?) {
        // 1.安全检查
        if (keyEvent == null) return
        if (keyEvent.keyCode != KeyEvent.KEYCODE_DPAD_UP) return
        if (keyEvent.action != KeyEvent.ACTION_DOWN) return

        // 2.如果时间间隔太长，则按键计数重置为1
        if (lastKeyTime != 0L && (SystemClock.elapsedRealtime() - lastKeyTime) <= 500) {
            pressCount++
        } else {
            pressCount = 1
        }

        // 3.更新上一次的时间
        lastKeyTime = SystemClock.elapsedRealtime()

        // 4.进行按键次数判断
        if (pressCount == 3) {
            asShortToastShown(res2String(R.string.main_scroll_to_top))
        }
    }

}
