/*
 * A focusable RecyclerView that remembers the adapter position of the child that last took focus.
 * When focus is requested on the list itself, it moves focus back to that item if it is laid out,
 * otherwise to item 0, and only then to the default behaviour. isBottom and isStart report whether
 * the focused item lies among the last or first spanCount positions of a GridLayoutManager.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager

open class SubContentRecyclerView : TvRecyclerView {

    /**
     * Starts at 0, so the first requestFocus aims at item 0.
     */
    private var mLastFocusIndex: Int? = 0
    var allowDispatch = false
    private var bottom = false
    private var start = false

    fun setBottom(isBottom: Boolean) {
        bottom = isBottom
    }

    fun setStart(isStart: Boolean) {
        start = isStart
    }

    /**
     * The bottom range is the last spanCount positions, not necessarily the last visual row. With
     * 10 items and 4 columns, positions 6 to 9 count, even though 6 and 7 sit in the second row.
     * It returns false for non-grid managers or when nothing is focused.
     */
    fun isBottom(): Boolean {
        val layoutManager = layoutManager
        if (layoutManager is GridLayoutManager) {
            val nrColumns = layoutManager.spanCount
            val focus = findFocus()
            focus?.apply {
                val position = getChildLayoutPosition(focus)
                val count = layoutManager.itemCount
                if ((count - nrColumns <= position) && (position <= count - 1)) return true
            }
        }
        return false
    }

    /**
     * With 4 columns, positions 0 to 3 count as the start.
     */
    fun isStart(): Boolean {
        val layoutManager = layoutManager
        if (layoutManager is GridLayoutManager) {
            val nrColumns = layoutManager.spanCount
            val focus = findFocus()
            focus?.apply {
                val position = getChildLayoutPosition(focus)
                if (nrColumns - 1 >= position && position >= 0) return true
            }
        }
        return false
    }

    constructor(context: Context) : super(context) {
        isFocusable = true
        // Descendants are offered focus before the list itself.
        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isFocusable = true
        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        isFocusable = true
        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    }

    override fun requestChildFocus(child: View, focused: View?) {
        super.requestChildFocus(child, focused)
        // adapterPosition can be -1 while an update is pending, and findViewByPosition(-1) then
        // finds nothing.
        mLastFocusIndex = getChildViewHolder(child).adapterPosition
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        val index = mLastFocusIndex
        val layoutManager = layoutManager
        // findViewByPosition returns null for items that are not currently laid out, so an
        // off-screen last item falls through to item 0.
        val lastFocusView = if (index != null) layoutManager?.findViewByPosition(index) else null
        val firstItem = layoutManager?.findViewByPosition(0)
        if (lastFocusView != null) {
            return lastFocusView.requestFocus()
        }
        if (firstItem != null) {
            return firstItem.requestFocus()
        }
        return super.requestFocus(direction, previouslyFocusedRect)
    }
}
