/*
 * Hands key events, which may be null, to a screen-off ad controller.
 */
package com.galrator.tv.yst.support.ad

import android.view.KeyEvent

interface IScreenOffAdControl {
    fun onKeyEventTrigger(keyEvent: KeyEvent?)
}
