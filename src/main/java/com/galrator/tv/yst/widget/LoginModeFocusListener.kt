/*
 * Callback contract between LoginAdapter and the screen that hosts its list.
 */
package com.galrator.tv.yst.widget

interface LoginModeFocusListener {

    fun onFocusChange(type: LoginAdapter.LoginType, hasFocus: Boolean)

    fun isFocusInRv(): Boolean
}
