/*
 * After a load succeeds, re-selects the tab whose view raised the load, but only while the left
 * list and this view both still have focus and the view's tag is the fragment's current tab.
 */
package com.galrator.tv.yst.ui.main.content.my

import android.view.View
import app.core.IdRes6

class MyTabFragmentFocusChangeCallback(
    private val view: View,
    private val fragment: MyTabFragment,
) : ILoadDataCallback {
    override fun loadSuccess(regionScenePage: String) {
        val tab = view.getTag(IdRes6.item_data) as? Tab
        // A tag that is not a Tab gives null, which matches only when currentTab is also null.
        if (fragment.rvLeft?.hasFocus() == true && view.hasFocus() && tab == fragment.currentTab) {
            fragment.logFocus37("onFocusChange_loadSuccess_reselect_before", view)
            fragment.resetTabs()
            fragment.selectTab(view)
            fragment.logFocus37("onFocusChange_loadSuccess_reselect_after", view)
        }
    }
}
