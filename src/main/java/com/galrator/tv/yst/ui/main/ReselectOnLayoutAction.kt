/*
 * Makes the pager navigator reselect on its next layout and requests that layout, but only when
 * the navigator is a View.
 */
package com.galrator.tv.yst.ui.main

import android.view.View

class ReselectOnLayoutAction(private val adapter: MainTitleAdapter) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val navigator = adapter.pagerNavigator
        if (navigator is View) {
            navigator.isReselectWhenLayout = true
            navigator.requestLayout()
        }
    }
}
