/*
 * Implementers must supply delegateKeyEvent and requestDefaultFocus; intercept defaults to false,
 * and default focus assumes a downward direction.
 */
package com.vallevan.lib.key.delegate

import android.view.KeyEvent
import android.view.View

/**
 * 事件代理分发接口：
 * 1. intercept：是否拦截按键事件
 * 2. delegateKeyEvent：事件分发处理
 */
interface KeyDelegable {

    fun intercept(event: KeyEvent?): Boolean = false

    /**
     * 代理分发按键事件
     */
    fun delegateKeyEvent(event: KeyEvent?): Boolean

    /**
     * 默认获取焦点的子 view
     */
    fun requestDefaultFocus(direction: Int = View.FOCUS_DOWN): Boolean

}
