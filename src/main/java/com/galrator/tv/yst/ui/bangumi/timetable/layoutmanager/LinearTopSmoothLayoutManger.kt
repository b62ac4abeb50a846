/*
 * Linear layout manager whose smoothScrollToPosition uses a LinearSmoothScroller with start
 * snapping, so vertical scrolling ends with the target row aligned to the top edge of the list.
 */
package com.galrator.tv.yst.ui.bangumi.timetable.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.widget.base.FixLinearLayoutManager

/**
 * LinearLayoutManager 支持顶对齐的 smoothScrollToPosition
 */
class LinearTopSmoothLayoutManger(context: Context, orientation: Int, reverseLayout: Boolean) :
    FixLinearLayoutManager(context, orientation, reverseLayout) {
    private var attachedRecyclerView: RecyclerView? = null
    /**
     * Keeps the RecyclerView this manager is attached to; the override still calls super first.
     */
    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        attachedRecyclerView = view
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?, state: RecyclerView.State?,
        position: Int
    ) {
        // Negative positions are ignored, and no scroll starts for them.
        if (position < 0) return
        val context = recyclerView?.context
        if (context != null) {
            val linearSmoothScroller: LinearSmoothScroller =
                object : LinearSmoothScroller(context) {
                    // SNAP_TO_START aligns the target child's top with the RecyclerView's top.
                    // This override only affects vertical scrolling.
                    override fun getVerticalSnapPreference(): Int {
                        return SNAP_TO_START
                    }
                }
            linearSmoothScroller.targetPosition = position
            startSmoothScroll(linearSmoothScroller)
        } else {
            // Without a RecyclerView context, no custom scroller can be built, so the default
            // behaviour is used.
            super.smoothScrollToPosition(recyclerView, state, position)
        }
    }
}
