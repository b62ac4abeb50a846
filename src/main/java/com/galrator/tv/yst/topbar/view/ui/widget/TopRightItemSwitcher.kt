/*
 * ViewSwitcher whose child changes made through showChild are not animated.
 */
package com.galrator.tv.yst.topbar.view.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewSwitcher

class TopRightItemSwitcher @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : ViewSwitcher(context, attrs) {

    init {
        setAnimateFirstView(false)
    }

    fun showChild(index: Int) {
        // reset() hides the children and restores the first-time state; because first-view
        // animation is turned off in init, the index change below is then not animated.
        reset()
        displayedChild = index
    }
}
