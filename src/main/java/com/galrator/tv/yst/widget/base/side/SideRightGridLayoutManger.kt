/*
 * A grid LayoutManager for the right-side content that intercepts D-pad focus search so focus
 * stays put at the grid edges. At the first column, moving left sends focus to the selected row of
 * the left list. mHeadCount shifts the column arithmetic for left and right moves by that many
 * leading items. onAttachedToWindow stores the RecyclerView that getLeftFocusView searches from.
 */
package com.galrator.tv.yst.widget.base.side

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.base.FixGridLayoutManager
import kotlin.math.ceil

class SideRightGridLayoutManger : FixGridLayoutManager {
    constructor(context: Context?, spanCount: Int) : super(context, spanCount)
    constructor(context: Context?, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes,
    )

    constructor(context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean) : super(
        context,
        spanCount,
        orientation,
        reverseLayout,
    )

    private var mRecyclerView: RecyclerView? = null
    var mHeadCount: Int = 0

    /**
     * Searches leftward from this RecyclerView. If that lands in a list of
     * SideLeftSelectLinearLayout rows, it returns that list's selected attached row, or else its
     * position-0 view. In every other case it returns the given view, so focus stays where it is.
     */
    private fun getLeftFocusView(view: View): View {
        var v = view
        mRecyclerView?.let { parent ->
            val target = parent.focusSearch(View.FOCUS_LEFT)
            if (target !is SideLeftSelectLinearLayout || target.parent !is RecyclerView) {
                return v
            }
            val list = target.parent as RecyclerView
            for (i in 0 until list.childCount) {
                val child = list.getChildAt(i)
                if (child.isSelected) {
                    v = child
                    return v
                }
            }
            v = list.layoutManager?.findViewByPosition(0) ?: view
        }
        return v
    }

    override fun onAttachedToWindow(recyclerView: RecyclerView?) {
        super.onAttachedToWindow(recyclerView)
        mRecyclerView = recyclerView
    }

    /**
     * Returning a non-null view ends the framework's own search, so returning focused keeps focus
     * in place.
     */
    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        if (focused.parent !is RecyclerView) {
            return super.onInterceptFocusSearch(focused, direction)
        }
        val position = getPosition(focused)
        var spanCount = spanCount
        when (direction) {
            View.FOCUS_UP -> {
                // Positions 0 to spanCount-1 count as the top row, with no mHeadCount offset. With
                // spanCount 4, positions 0 to 3 stay.
                spanCount--
                if (position <= spanCount) {
                    return focused
                }
            }
            View.FOCUS_RIGHT -> {
                val nextPos = position + 1
                // With mHeadCount 1 and spanCount 4, position 4 gives (5-1)%4 = 0 and is treated
                // as the last column.
                if ((nextPos - mHeadCount) % spanCount == 0 || nextPos == itemCount) {
                    return focused
                }
            }
            View.FOCUS_DOWN -> {
                // Keep focus when the item is already in the last row
                val itemCount = itemCount
                val mBottomEdgePosition = ceil(itemCount.toDouble() / spanCount.toDouble())
                // Example with 10 items and spanCount 4: ceil(2.5) = 3 rows and the threshold is
                // 3*4-4-1 = 7, so positions 8 and 9 keep focus.
                if (position > mBottomEdgePosition * spanCount.toDouble() - spanCount.toDouble() - 1) {
                    return focused
                }
            }
            View.FOCUS_LEFT -> {
                // A remainder of 0 marks the first column after the header items, and only there
                // is focus handed to the left list.
                if ((position - mHeadCount) % spanCount == 0) {
                    return getLeftFocusView(focused)
                }
            }
        }
        return super.onInterceptFocusSearch(focused, direction)
    }
}
