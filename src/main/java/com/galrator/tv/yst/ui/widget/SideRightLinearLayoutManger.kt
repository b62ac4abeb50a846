/*
 * A layout manager for a right-side list that keeps D-pad focus inside it, except when moving
 * left. Then focus jumps back to the selected item of the left-side list. The RecyclerView saved
 * in onAttachedToWindow is required; without it focus never moves. Down past the last item and up
 * past the first are blocked and right is swallowed. Other cases fall through to the default
 * search.
 */
package com.galrator.tv.yst.ui.widget

import android.content.Context
import android.view.FocusFinder
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.widget.base.FixLinearLayoutManager
import com.galrator.tv.yst.widget.base.side.SideLeftSelectLinearLayout

class SideRightLinearLayoutManger : FixLinearLayoutManager {
    private var recyclerView: RecyclerView? = null
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    private fun getLeftFocusView(focused: View): View {
        if (recyclerView == null) {
            return focused
        }
        val neighbor = recyclerView?.focusSearch(View.FOCUS_LEFT) ?: return focused
        // Only a SideLeftSelectLinearLayout neighbour inside a RecyclerView is redirected. The
        // first attached child marked isSelected wins, then the view at adapter position 0, and
        // otherwise focus stays.
        if (neighbor is SideLeftSelectLinearLayout) {
            val parent = neighbor.parent
            if (parent is RecyclerView) {
                val size: Int = parent.childCount
                for (i in 0 until size) {
                    val itemView = parent.getChildAt(i)
                    if (itemView.isSelected) {
                        return itemView
                    }
                }
                val selectView = parent.layoutManager?.findViewByPosition(0)
                return selectView ?: return focused
            }
        }
        return focused
    }

    override fun onAttachedToWindow(recyclerView: RecyclerView?) {
        super.onAttachedToWindow(recyclerView)
        this.recyclerView = recyclerView

    }

    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        if (recyclerView == null) {
            return focused
        }
        // Any exception here is printed, and the default focus search runs instead.
        try {
            val selectedPosition = getPosition(focused)
            when (direction) {
                View.FOCUS_LEFT -> {
                    return getLeftFocusView(focused)
                }
                View.FOCUS_DOWN -> {
                    if (selectedPosition >= itemCount - 1) {
                        return focused
                    }
                    val nextFocus = FocusFinder.getInstance().findNextFocus(recyclerView, focused, direction)
                    // The item below is not laid out yet: scroll by one and hold focus.
                    if (nextFocus == null) {
                        scrollToPosition(selectedPosition + 1)
                        return focused
                    }
                }
                View.FOCUS_UP -> {
                    if (selectedPosition <= 0) {
                        return focused
                    }
                }
                View.FOCUS_RIGHT -> {
                    return focused
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.onInterceptFocusSearch(focused, direction)
    }


}
