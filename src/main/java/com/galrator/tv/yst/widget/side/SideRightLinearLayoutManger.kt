/*
 * Holds D-pad focus inside a vertical side list. onInterceptFocusSearch returns the focused view
 * itself to stop a move. It sends left presses through getLeftFocusView to the selected entry of a
 * SideLeftSelectLinearLayout list. When the row below is not laid out yet, it scrolls down one
 * item instead. Both methods search from the RecyclerView stored in onAttachedToWindow, so before
 * attachment focus does not move.
 */
package com.galrator.tv.yst.widget.side

import android.content.Context
import android.view.FocusFinder
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.widget.base.FixLinearLayoutManager

class SideRightLinearLayoutManger(context: Context?, orientation: Int, reverseLayout: Boolean) : FixLinearLayoutManager(context, orientation, reverseLayout) {

    private var mRecyclerView: RecyclerView? = null

    /**
     * Returns the first selected child of the list on the left, or else its item at position 0, or
     * else focused.
     */
    private fun getLeftFocusView(focused: View): View {
        if (mRecyclerView == null) return focused
        val views = mRecyclerView!!.focusSearch(View.FOCUS_LEFT)
        if (views is SideLeftSelectLinearLayout) {
            val parent = views.getParent()
            if (parent is RecyclerView) {
                val size = parent.childCount
                if (size > 0) {
                    for (i in 0 until size) {
                        val view = parent.getChildAt(i)
                        if (view.isSelected) {
                            return view
                        }
                    }
                }
                return parent.layoutManager?.findViewByPosition(0) ?: focused
            }
        }
        return focused
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        mRecyclerView = view
    }

    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        try {
            // Before attachment there is no list to search, so focus holds.
            if (mRecyclerView == null) return focused
            val position = getPosition(focused)
            when (direction) {
                View.FOCUS_LEFT -> return getLeftFocusView(focused)

                // Right presses never leave this list.
                View.FOCUS_RIGHT -> return focused

                View.FOCUS_UP -> {
                    if (position <= 0) return focused
                }
                View.FOCUS_DOWN -> {
                    if (position >= itemCount - 1) return focused
                    //判断是不是已经到底部
                    val nextFocus = FocusFinder.getInstance().findNextFocus(mRecyclerView, focused, direction)
                    if (nextFocus == null) {
                        val p = position + 1
                        scrollToPosition(p)
                        return focused
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.onInterceptFocusSearch(focused, direction)
    }
}
