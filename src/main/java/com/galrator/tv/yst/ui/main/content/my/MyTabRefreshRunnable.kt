/*
 * Re-selects the current tab after resetting the tabs, then runs the optional follow-up action. It
 * does nothing while the left column has no children.
 */
package com.galrator.tv.yst.ui.main.content.my

class MyTabRefreshRunnable(
    private val fragment: MyTabFragment,
    private val items: List<Tab>?,
    private val afterRefreshAction: (() -> Unit)?
) : Runnable {

    override fun run() {
        if ((fragment.rvLeft?.childCount ?: 0) == 0) return
        fragment.resetTabs()
        fragment.selectTab(fragment.rvLeft?.getChildAt(items?.indexOf(fragment.currentTab) ?: -1))
        afterRefreshAction?.invoke()
    }
}
