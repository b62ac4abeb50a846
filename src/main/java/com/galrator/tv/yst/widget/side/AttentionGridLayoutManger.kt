/*
 * Decides where D-pad focus goes inside a grid whose items carry BiliSpaceVideoContent tags.
 * onAttachedToWindow stores the RecyclerView. onInterceptFocusSearch uses it when focus leaves a
 * left-edge item: getLeftFocusView looks left for a SideLeftSelectLinearLayout and lands on the
 * selected entry of that side list. Returning the focused view itself from onInterceptFocusSearch
 * holds focus in place at a right-edge item, in the last row and in the first row. Every other
 * move goes to the default search.
 */
package com.galrator.tv.yst.widget.side

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.api.auth.BiliSpaceVideoContent
import com.galrator.tv.yst.base.FixGridLayoutManager

class AttentionGridLayoutManger(context: Context?, spanCount: Int) : FixGridLayoutManager(context, spanCount) {

    private var mRecyclerView: RecyclerView? = null

    /**
     * Returns the selected child of the side list's RecyclerView, or else its laid-out item at
     * adapter position 0, or else focused. Focus stays put when nothing to the left is a
     * SideLeftSelectLinearLayout or the list is not attached yet.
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
        // getPosition needs an item view, so views that are not direct children of a RecyclerView
        // skip these rules.
        if (focused.parent !is RecyclerView) return super.onInterceptFocusSearch(focused, direction)
        val position = getPosition(focused)
        var spanCount = getSpanCount()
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
            View.FOCUS_LEFT -> {
                val tag = focused.tag
                // Only items whose tag is a BiliSpaceVideoContent flagged isLeft jump to the side
                // list; other left moves use the default search.
                if (tag is BiliSpaceVideoContent && tag.isLeft) {
                    return getLeftFocusView(focused)
                }
            }

            View.FOCUS_RIGHT -> {
                val tag = focused.tag
                if (tag is BiliSpaceVideoContent && tag.isRight) {
                    return focused
                }
            }

            View.FOCUS_DOWN -> {
                // 处于最后一行时拦截向下的焦点移动
                val mItemCount = itemCount.toDouble()
                val mSpanCount = spanCount.toDouble()
                // Holds focus on positions above ceil(n/s)*s - s - 1. With 7 items and span 3 the
                // bound is 9-3-1 = 5, so only position 6 holds. With 6 items it is 2, so positions
                // 3 to 5 hold.
                if (position > Math.ceil(mItemCount / mSpanCount) * mSpanCount - mSpanCount - 1) return focused
            }

            View.FOCUS_UP -> {
                // After the decrement the test holds for positions 0 to spanCount-1, the first
                // row. With span 3 that is positions 0, 1 and 2.
                --spanCount
                if (position <= spanCount) return focused
            }
        }
        return super.onInterceptFocusSearch(focused, direction)
    }
}
