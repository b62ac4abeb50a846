/*
 * While isNeedReload is set, this activity calls reload on each centre or enter key-down. reload
 * and offsetFocusByNotifyDataChange do nothing unless a subclass overrides them.
 */
package com.galrator.tv.yst.ui.base.mvp

import android.view.KeyEvent

import com.bilibili.base.keyEvent.KeyEventTransmitter
import com.galrator.tv.yst.ui.base.ReloadData

abstract class BaseMvpReloadActivity<out V : BaseView, P : BasePresenter<out V>> : BaseMvpActivity<V, P>(), ReloadData {
    var isNeedReload = false

    override fun offsetFocusByNotifyDataChange() {

    }

    override fun reload() {

    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // The transmitter sees every event before the reload check.
        KeyEventTransmitter.transmitDispatchOnPre(this, event)

        if (event?.action == KeyEvent.ACTION_DOWN) {
            val keyCode = event?.keyCode
            // Only key-down is checked, so a press triggers one reload, and the event still goes
            // to super afterward.
            if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && isNeedReload) {
                reload()
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
