package com.galrator.tv.yst.ui.base

import android.view.KeyEvent

/**
 * An activity whose content can fail to load: after a failure the page sets needReload, and a
 * centre or enter key-down then calls reload().
 */
abstract class BaseReloadActivity : BaseActivity(), ReloadData {

    private var needReload = false

    fun isNeedReload(): Boolean = needReload

    fun setNeedReload(needReload: Boolean) {
        this.needReload = needReload
    }

    override fun reload() {
    }

    override fun offsetFocusByNotifyDataChange() {
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            val keyCode = event.keyCode
            // The event still goes on to super, so the focused view sees the key too.
            if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && needReload) {
                reload()
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
