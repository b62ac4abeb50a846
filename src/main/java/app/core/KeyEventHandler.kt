package app.core

import android.view.KeyEvent

/**
 * Implementations must return a result even for a null event.
 */
interface KeyEventHandler {
    /**
     * 处理按键事件
     * @param event KeyEvent 对象，可能为 null
     */
    fun onKeyEvent(event: KeyEvent?): Boolean
}
