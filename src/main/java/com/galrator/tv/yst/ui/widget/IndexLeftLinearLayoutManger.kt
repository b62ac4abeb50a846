/*
 * A list layout manager for a left-side index column on a TV screen that steers D-pad focus
 * itself. onAttachedToWindow stores the RecyclerView, and onInterceptFocusSearch needs it; until
 * then every search returns the focused view. Up and down stay inside the list and left is
 * swallowed. Right goes into the neighbouring RecyclerView's first completely visible item, or
 * into its selected item when that item is itself a TvRecyclerView.
 */
package com.galrator.tv.yst.ui.widget

import android.content.Context
import android.view.FocusFinder
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.base.FixLinearLayoutManager

open class IndexLeftLinearLayoutManger : FixLinearLayoutManager {

    private var recyclerView: RecyclerView? = null
    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    private fun getRightFocusView(focused: View): View {
        if (recyclerView == null) {
            return focused
        }
        // Asks the attached RecyclerView for its right-hand neighbour. Only a neighbour whose
        // parent is a RecyclerView is followed; anything else keeps focus where it is.
        val neighbor = recyclerView?.focusSearch(View.FOCUS_RIGHT) ?: return focused
        val parent = neighbor.parent
        if (parent is RecyclerView) {
            val rightContentItemIndex: Int =
                if (parent.layoutManager is GridLayoutManager) {
                    (parent.layoutManager as GridLayoutManager).findFirstCompletelyVisibleItemPosition()
                } else if (parent.layoutManager is LinearLayoutManager) {
                    (parent.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                } else {
                    // Any other layout manager falls back to position 0.
                    0
                }
            val rightContentView = parent.layoutManager?.findViewByPosition(rightContentItemIndex)
            // A nested row: if its first visible child is also a TvRecyclerView, step into that
            // child, then return the selected item there.
            if (rightContentView is TvRecyclerView) {//卡带卡内部
                val firstVisibleView = ViewUtils.findFirstVisible(rightContentView)
                return if (firstVisibleView is TvRecyclerView) {
                    ViewUtils.findRecyclerViewSelectedItem(firstVisibleView)
                } else {
                    ViewUtils.findRecyclerViewSelectedItem(rightContentView)
                }

            }
            return rightContentView ?: return focused
        } else {
            return focused
        }
    }

    override fun onAttachedToWindow(recyclerView: RecyclerView?) {
        super.onAttachedToWindow(recyclerView)
        this.recyclerView = recyclerView
    }
    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        if (recyclerView == null) {
            return focused
        }
        val selectedPosition = getPosition(focused)
        return when (direction) {
            View.FOCUS_DOWN -> {
                // At the last item, pressing down keeps focus instead of leaving the list.
                if (selectedPosition >= itemCount - 1) {
                    return focused
                }
                val nextFocus = FocusFinder.getInstance().findNextFocus(recyclerView, focused, direction)
                // No focusable view below inside the list yet: scroll on by one item so it gets
                // laid out, and keep focus for now so the next press can reach it.
                if (nextFocus == null) {
                    scrollToPosition(selectedPosition + 1)
                    return focused
                }
                return super.onInterceptFocusSearch(focused, direction)
            }
            View.FOCUS_UP -> {
                if (selectedPosition <= 0) {
                    return focused
                }
                return super.onInterceptFocusSearch(focused, direction)
            }

            View.FOCUS_RIGHT -> {
                return getRightFocusView(focused)
            }
            View.FOCUS_LEFT -> {
                focused
            }


            else -> return super.onInterceptFocusSearch(focused, direction)
        }
    }
}
