/*
 * Keeps key focus inside a vertical list and passes it sideways to a neighbouring list.
 * onInterceptFocusSearch keeps focus on the current item for a left press, an up press on the
 * first item and a down press on the last item. A right press goes to getRightFocusView, which
 * lands on the first completely visible item of the list to the right. Both need the RecyclerView
 * saved in onAttachedToWindow; until it is set, every press keeps focus where it is.
 */
package com.galrator.tv.yst.widget.base

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FavoriteLeftLinearLayoutManger : FixLinearLayoutManager {
    private var mRecyclerView: RecyclerView? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        // Returning the focused view itself, rather than null, ends the search and leaves focus
        // unchanged.
        val recyclerView = mRecyclerView ?: return focused
        val position = getPosition(focused)
        when (direction) {
            View.FOCUS_LEFT -> return focused
            View.FOCUS_UP -> {
                if (position <= 0) return focused
            }
            View.FOCUS_RIGHT -> return getRightFocusView(focused)
            View.FOCUS_DOWN -> {
                // With 5 items, position 4 is the last one, so a down press there stays put.
                if (position >= itemCount - 1) {
                    return focused
                }
                val focusView =
                    FocusFinder.getInstance().findNextFocus(recyclerView, focused, direction)
                if (focusView == null) {
                    // Nothing focusable lies below yet, so the next item is scrolled into view
                    // and the current item keeps focus for this press.
                    scrollToPosition(position + 1)
                    return focused
                }
            }
        }
        // Up and down presses that pass the checks above, and any other direction, use the default
        // search.
        return super.onInterceptFocusSearch(focused, direction)
    }

    /**
     * 获取相邻元素
     *
     * @param view 当前 Item，找不到时返回
     * @return 右侧列表第一个完整可见的Item
     */
    private fun getRightFocusView(view: View): View {
        mRecyclerView ?: return view
        // The search starts from the whole list, not from the item, so the row the item sits in
        // does not matter.
        val rightFocusView = mRecyclerView?.focusSearch(View.FOCUS_RIGHT) ?: return view
        var lastView: View? = null

        if (rightFocusView.parent is RecyclerView) {
            // This local shadows the field and refers to the neighbouring list, not the one this
            // manager lays out.
            val mRecyclerView = rightFocusView.parent as RecyclerView
            val layoutManager: RecyclerView.LayoutManager? = mRecyclerView.layoutManager
            // Stays 0 when the layout manager is neither type, so the view at position 0 is looked
            // up instead.
            var firstVisiblePosition = 0
            if (layoutManager is GridLayoutManager) {
                firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            } else if (layoutManager is LinearLayoutManager) {
                firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            }
            if (layoutManager != null) {
                lastView = layoutManager.findViewByPosition(firstVisiblePosition)
            }
            if (lastView != null) {
                return lastView
            }
        }
        // Also reached when the hit is not a direct child of a RecyclerView, or no view exists at
        // the chosen position.
        return view
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        mRecyclerView = view
    }


}
