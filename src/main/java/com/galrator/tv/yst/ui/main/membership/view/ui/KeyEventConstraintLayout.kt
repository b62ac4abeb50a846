/*
 * Lets outside code intercept key events on this ConstraintLayout: a handler set through
 * setKeyEventHandle sees each dispatched event first, and any non-null Boolean it returns becomes
 * the dispatch result, skipping the layout's own dispatch.
 */
package com.galrator.tv.yst.ui.main.membership.view.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class KeyEventConstraintLayout(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private var keyEventHandle: ((view: View, event: KeyEvent?) -> Boolean?)? = null

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // A null result from the handler falls back to the default dispatch
        keyEventHandle?.invoke(this, event)?.let { return it }
        return super.dispatchKeyEvent(event)
    }

    fun setKeyEventHandle(handle: ((view: View, event: KeyEvent?) -> Boolean?)?) {
        keyEventHandle = handle
    }
}
