package com.galrator.tv.yst.ui.personal

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A linear layout manager whose scrolling can be switched off; while off, the list neither
 * scrolls by touch nor by focus moves, and the page around it scrolls instead.
 */
open class CanScrollLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    private var scrollable = true

    fun setScrollable(scrollable: Boolean) {
        this.scrollable = scrollable
    }

    override fun canScrollHorizontally(): Boolean = scrollable && super.canScrollHorizontally()

    override fun canScrollVertically(): Boolean = scrollable && super.canScrollVertically()
}
