/*
 * Lets a host hand key events and default-focus requests to an implementer; intercept declines by
 * default.
 */
package com.galrator.tv.yst.ui.rank

import android.view.KeyEvent

interface KeyEventDelegate {
    fun delegateKeyEvent(event: KeyEvent?): Boolean

    fun requestDefaultFocus(): Boolean

    fun intercept(event: KeyEvent?): Boolean {
        return false
    }
}
