/*
 * Keeps D-pad focus inside a grid whose first mHeadCount items are headers. onInterceptFocusSearch
 * returns the focused view itself when a move would leave the grid on the right, at the bottom or
 * at the top. Every other move goes to the default search. onAttachedToWindow stores the
 * RecyclerView that getLeftFocusView searches from.
 */
package com.galrator.tv.yst.widget.side

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.base.FixGridLayoutManager

class IndexRightGridLayoutManger : FixGridLayoutManager {

    private var mRecyclerView: RecyclerView? = null
    /**
     * Number of leading header items. The right-edge rule subtracts it so columns are counted from
     * the first item after the headers. The default 0 counts every item as a grid cell.
     */
    var mHeadCount: Int = 0

    constructor(context: Context?, spanCount: Int) : super(context, spanCount)
    constructor(context: Context?, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)
    constructor(context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean) : super(context, spanCount, orientation, reverseLayout)

    /**
     * Returns the selected child of a SideLeftSelectLinearLayout list to the left, or else that
     * list's item at position 0, or else focused when there is no such list or no attached
     * RecyclerView.
     */
    private fun getLeftFocusView(focused: View): View {
        if (mRecyclerView == null) return focused
        val views = mRecyclerView!!.focusSearch(View.FOCUS_LEFT)
        if (views is SideLeftSelectLinearLayout) {
            val rv = views.parent
            if (rv is RecyclerView) {
                val size = rv.childCount
                if (size > 0) {
                    for (i in 0 until size) {
                        val view = rv.getChildAt(i)
                        if (view.isSelected) {
                            return view
                        }
                    }
                }
                return rv.layoutManager?.findViewByPosition(0) ?: focused
            }
        }
        return focused
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        mRecyclerView = view
    }

    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        // getPosition needs an item view, so other views fall straight to the default search.
        if (focused.parent !is RecyclerView) return super.onInterceptFocusSearch(focused, direction)
        val position = getPosition(focused)
        val spanCount = getSpanCount()
        /**
         * spanCount: 3
         * 第1个：position 0
         * 第2个：position 1
         * 第3个：position 2
         * 第4个：position 3
         * 第5个：position 4
         * 第6个：position 5
         * 第7个：position 6
         * .
         * .
         * .
         */
        when (direction) {
            View.FOCUS_RIGHT -> {
                // 每行最后一个（去除头部个数）或最后一项时拦截向右的焦点移动
                if ((position + 1 - mHeadCount) % spanCount == 0) return focused
                // The last item holds focus even in the middle of a row, for example position 7 of
                // 8 items with span 3.
                if (position == itemCount - 1) return focused
            }

            View.FOCUS_DOWN -> {
                // 处于最后一行时拦截向下的焦点移动
                val mItemCount = itemCount.toDouble()
                val mSpanCount = spanCount.toDouble()
                // With 8 items and span 3 the bound is ceil(8/3)*3-3-1 = 5, so positions 6 and 7,
                // the last row, keep focus.
                if (position > Math.ceil(mItemCount / mSpanCount) * mSpanCount - mSpanCount - 1) return focused
            }

            View.FOCUS_UP -> {
                // Positions 0 to spanCount-1 form the first row, so an up move there keeps focus.
                if (position <= spanCount - 1) return focused
            }
        }
        return super.onInterceptFocusSearch(focused, direction)
    }
}
