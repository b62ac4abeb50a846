/*
 * Stops D-pad focus from leaving a grid through the top row, the bottom row or the right end of a
 * row. Row edges are computed from the adapter position, spanCount and mHeadCount, treating each
 * item as one span. mRecyclerView is captured in onAttachedToWindow.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.base.FixGridLayoutManager
import com.galrator.tv.yst.widget.base.side.SideLeftSelectLinearLayout
import kotlin.math.ceil

class IndexRightGridLayoutManger : FixGridLayoutManager {
    /**
     * Count of leading items placed before the grid rows; only the right-edge check is shifted by
     * it.
     */
    var mHeadCount = 0
    private var mRecyclerView: RecyclerView? = null

    constructor(context: Context?, spanCount: Int) : super(context, spanCount)

    constructor(context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean) : super(context, spanCount, orientation, reverseLayout)

    constructor(context: Context?, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * 获取左侧焦点View, 显示的有可能不是被选中的item
     */
    private fun getLeftFocusView(focused: View): View {
        val rv = mRecyclerView ?: return focused
        val view = rv.focusSearch(View.FOCUS_LEFT) ?: return focused
        if (view is SideLeftSelectLinearLayout) {
            val parent = view.parent
            if (parent is RecyclerView) {
                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    val c = parent.getChildAt(i)
                    if (c.isSelected) {
                        return c
                    }
                }
                val firstView = parent.layoutManager?.findViewByPosition(0)
                if (firstView != null) {
                    return firstView
                }
            }
        }
        return focused
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        mRecyclerView = view
    }

    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        val parentView = focused.parent
        // Views that are not direct children of a RecyclerView get the default handling.
        if (parentView !is RecyclerView) {
            return super.onInterceptFocusSearch(focused, direction)
        }
        val position = getPosition(focused)
        val spanCount = spanCount
        when (direction) {
            View.FOCUS_DOWN -> {
                val itemCount = itemCount
                // totalR is the number of rows and lastR is the position of the first item in the
                // last row. Example: 10 items with spanCount 4 give totalR 3 and lastR 8, so
                // positions 8 and 9 keep focus.
                val totalR = ceil((itemCount.toDouble() / spanCount)).toInt()
                val lastR = totalR * spanCount - spanCount
                if (position > lastR - 1) {
                    return focused
                }
            }
            // Positions 0 to spanCount - 1 form the top row.
            View.FOCUS_UP -> if (position <= spanCount - 1) {
                return focused
            }
            View.FOCUS_RIGHT -> {
                val tempPos = position + 1
                // Focus is held at the last item and at every item whose next position, minus
                // mHeadCount, is a multiple of spanCount. Example: mHeadCount 1 and spanCount 4
                // hold positions 0, 4, 8 and so on.
                if ((tempPos - mHeadCount) % spanCount == 0 || tempPos == itemCount) {
                    return focused
                }
            }
        }
        return super.onInterceptFocusSearch(focused, direction)
    }
}
