package app.core

import android.view.KeyEvent

interface FocusHandler {

    /**
     * 是否开启焦点处理
     *
     * @return true 开启焦点处理
     */
    fun isEnabled(): Boolean = FocusHandlerDefaults.isEnabledByDefault(this)

    /**
     * 分发按键事件
     *
     * @param event 按键事件
     * @return true 事件被消费
     */
    fun dispatchKeyEvent(event: KeyEvent?): Boolean

    /**
     * 是否有焦点陷阱
     *
     * @return true 有焦点陷阱
     */
    fun hasFocusTrap(): Boolean

    /**
     * 请求指定的焦点
     *
     * @return true 请求成功
     */
    fun requestDefaultFocus(): Boolean

    /** Whether the page keeps a left key for itself: focus is not yet at its left edge. */
    fun interceptLeftKey(): Boolean = !hasFocusTrap()

    /** Whether a left key should send focus back to the left tab list. */
    fun shouldReturnToLeftList(): Boolean = hasFocusTrap()
    /**
     * Default implementation ignores its argument and always reports enabled.
     */
    object FocusHandlerDefaults {
        fun isEnabledByDefault(focusHandler: FocusHandler): Boolean {
            return true
        }
    }
}
