/*
 * Linear layout manager whose smooth scrolls finish with the target item aligned to the start edge
 * of the list on the vertical axis, instead of stopping once the item just becomes visible.
 */
package com.galrator.tv.yst.ui.main.bangumi.timetable.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.widget.base.FixLinearLayoutManager

class LinearTopSmoothLayoutManger(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean,
) : FixLinearLayoutManager(context, orientation, reverseLayout) {

    private var recyclerView: RecyclerView? = null

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        // A negative position returns at once, with no scroll started.
        if (position < 0) {
            return
        }
        val context = recyclerView?.context
        // Without a RecyclerView there is no context to build the scroller, so the base
        // implementation handles the call.
        if (context != null) {
            // Scroll so that the target item snaps to the top
            val smoothScroller = object : LinearSmoothScroller(context) {
                // SNAP_TO_START aligns the item's top with the list's top padding edge, and it
                // still scrolls when the item is already fully visible lower down.
                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        } else {
            super.smoothScrollToPosition(recyclerView, state, position)
        }
    }
}
