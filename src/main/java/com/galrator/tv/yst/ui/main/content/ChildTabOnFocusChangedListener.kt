package com.galrator.tv.yst.ui.main.content

import android.view.View

/**
 * Callback for focus changes on a tab item at the given position.
 */
interface ChildTabOnFocusChangedListener {
    /**
     * position is the index of the tab item whose focus changed.
     */
    fun onFocusChange(view: View, hasFocus: Boolean, position: Int)
}
