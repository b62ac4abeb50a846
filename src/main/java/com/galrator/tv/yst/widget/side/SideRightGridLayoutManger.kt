/*
 * Keeps D-pad focus inside a grid RecyclerView at its edges. Moving up from the first row, down
 * from the last row or right from the last column returns the focused view, so focus stays put.
 * Moving left from the first column hands focus to the selected row of a neighbouring
 * SideLeftSelectLinearLayout list. mHeadCount shifts the column math for leading items. The
 * RecyclerView stored at attach time is needed for the left search.
 */
package com.galrator.tv.yst.widget.side

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galrator.tv.yst.base.FixGridLayoutManager

import kotlin.math.ceil

class SideRightGridLayoutManger : FixGridLayoutManager {
    var mHeadCount = 0

    private var mRecyclerView: RecyclerView? = null

    constructor(context: Context?, spanCount: Int) : super(context, spanCount)

    constructor(context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean) : super(context, spanCount, orientation, reverseLayout)

    constructor(context: Context?, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)


    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        if (focused.parent !is RecyclerView) {
            return super.onInterceptFocusSearch(focused, direction)
        }
        val focusPosition = getPosition(focused)
        val count = spanCount
        return when (direction) {
            View.FOCUS_UP -> {
                // Positions 0 to spanCount-1 form the first row. This check ignores mHeadCount.
                if (focusPosition <= count - 1) {
                    focused
                } else {
                    super.onInterceptFocusSearch(focused, direction)
                }
            }
            View.FOCUS_DOWN -> {
                // Example: 10 items in 4 spans gives 3 rows and a threshold of 12-4-1 = 7, so
                // positions 8 and 9 keep focus.
                val rows = ceil(itemCount / count.toDouble()).toInt()
                if (focusPosition > rows * count - count - 1) {
                    focused
                } else {
                    super.onInterceptFocusSearch(focused, direction)
                }
            }
            View.FOCUS_LEFT -> {
                // Example: with mHeadCount 1 and 4 spans, positions 1, 5 and 9 count as the first
                // column.
                if ((focusPosition - mHeadCount) % count == 0) {
                    getLeftFocusView(focused)
                } else {
                    super.onInterceptFocusSearch(focused, direction)
                }
            }
            View.FOCUS_RIGHT -> {
                // Also holds focus on the final item, even when it sits mid-row.
                if ((focusPosition + 1 - mHeadCount) % count == 0 || focusPosition + 1 == itemCount) focused else super.onInterceptFocusSearch(focused, direction)
            }
            else -> super.onInterceptFocusSearch(focused, direction)
        }
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        mRecyclerView = view
    }

    /**
     * 从RecyclerView左边返回的时候，重置位置到子控件
     */
    private fun getLeftFocusView(focused: View): View {
        // Falls back to the focused view until onAttachedToWindow has stored the RecyclerView.
        val recyclerView = mRecyclerView ?: return focused
        // Searches left from the whole grid, not from the focused item.
        val left = recyclerView.focusSearch(View.FOCUS_LEFT)
        if (left is SideLeftSelectLinearLayout && left.parent is RecyclerView) {
            val leftRecyclerView = left.parent as RecyclerView
            val count = leftRecyclerView.childCount
            if (count > 0) {
                for (i in 0 until count) {
                    val child = leftRecyclerView.getChildAt(i)
                    // Prefers the selected row among the attached children. Otherwise it uses
                    // position 0 if that item is laid out.
                    if (child.isSelected)
                        return child
                }
            }
            val firstView = leftRecyclerView.layoutManager?.findViewByPosition(0)
            if (firstView != null) {
                return firstView
            }
        }
        return focused
    }
}
