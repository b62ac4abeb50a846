/*
 * Reselects the current tab's view in the tab row, then runs the optional callback. When the row
 * is missing or has no children, it returns early and the callback is skipped.
 */
package com.galrator.tv.yst.ui.main.content.my

class RefreshRunnable(
    private val fragment: MyTabFragment,
    private val tabs: List<Tab>,
    private val onDone: (() -> Unit)?
) : Runnable {
    override fun run() {
        val tabRecyclerView = fragment.getTabRecyclerView() ?: return
        if (tabRecyclerView.childCount == 0) return
        fragment.clearSelectionOf()
        val childAt =
            fragment.getTabRecyclerView()?.getChildAt(tabs.indexOf(fragment.getCurrentTab()))
        fragment.selectTabViewOf(childAt)
        onDone?.invoke()
    }
}
