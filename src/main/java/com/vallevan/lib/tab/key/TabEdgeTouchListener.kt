package com.vallevan.lib.tab.key

/**
 * Implementations return true once the key is handled; TabActivity compares it with
 * View.FOCUS_RIGHT.
 */
interface TabEdgeTouchListener {

    /**
     * 当控件触碰到边界时
     *
     * @param keyCodeExtra 触碰时按下的遥控器按键，为了方便不再做类型设置，
     *                     如使用请做类型判断
     */
    fun onTabEdgeTouched(keyCodeExtra: Int): Boolean
}
