/*
 * Routes remote-control confirm keys in a side-menu activity. Every key event goes to KeyEventHook
 * first. An Enter or D-pad center press then makes a BaseSideFragment in the error state reload,
 * instead of being dispatched normally. Subclasses supply the current fragment and register the
 * left list, whose selected visible child can be refocused.
 */
package com.galrator.tv.yst.ui.base

import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.core.KeyEventHook

abstract class BaseSideActivity : BaseActivity() {

    protected var mLeftRecyclerView: RecyclerView? = null

    abstract fun getCurrentFragment(): Fragment?

    /**
     * 将左侧列表的当前焦点还原到当前选中的项
     */
    fun requestFocusInLeftRecyclerViewSelectedItem() {
        val count = mLeftRecyclerView?.childCount ?: 0
        // Only attached children are scanned, so a selected item that has scrolled out of view
        // gets no focus.
        for (i in 0 until count) {
            val itemView = mLeftRecyclerView?.getChildAt(i) ?: continue
            if (itemView.isSelected) itemView.requestFocus()
        }
    }

    fun setLeftRecyclerView(leftRecyclerView: RecyclerView) {
        this.mLeftRecyclerView = leftRecyclerView
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Key event hook runs before the activity handles the event
        KeyEventHook.onKeyEvent(event)

        val action = event?.action
        val code = event?.keyCode
        if (action == KeyEvent.ACTION_DOWN && (code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_DPAD_CENTER)) {
            // With no current fragment, the press is consumed and never reaches super.
            val currentFragment = getCurrentFragment() ?: return true
            if (currentFragment is BaseSideFragment) {
                if (currentFragment.isRefreshError()) {
                    currentFragment.reload()
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }
}
