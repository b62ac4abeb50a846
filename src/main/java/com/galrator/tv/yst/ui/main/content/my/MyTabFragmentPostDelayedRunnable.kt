/*
 * Runs after a data refresh to re-select the current tab in the left list. It does nothing until
 * the list has children. Otherwise it resets all tabs, selects the child at the current tab's
 * index, then runs afterRefreshAction.
 */
package com.galrator.tv.yst.ui.main.content.my

class MyTabFragmentPostDelayedRunnable(
    private val fragment: MyTabFragment,
    private val mutableList: List<*>?,
    private val afterRefreshAction: (() -> Unit)?,
) : Runnable {
        override fun run() {
            // With no laid-out children there is nothing to select, and afterRefreshAction is
            // skipped too.
            if ((fragment.rvLeft?.childCount ?: 0) == 0) return
            fragment.logFocus37("refreshData_post_before_reset")
            fragment.resetTabs()
            // The index comes from mutableList. For example, if currentTab is its third entry,
            // child 2 is selected.
            val childAt = fragment.rvLeft?.getChildAt(mutableList.orEmpty().indexOf(fragment.currentTab))
            fragment.logFocus37("refreshData_post_before_select", childAt, "index=${mutableList.orEmpty().indexOf(fragment.currentTab)}")
            fragment.selectTab(childAt)
            afterRefreshAction?.invoke()
        }
    }
