/*
 * Keeps D-pad focus inside this list for every direction except right. The manager stores the
 * RecyclerView it is attached to. Until it is attached, it returns the focused view for every
 * direction. Up stops at the first item, down stops at the last item, and left always stops. Right
 * is redirected into the neighbouring RecyclerView that the view hierarchy finds to the right.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.view.FocusFinder
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.widget.base.FixLinearLayoutManager

open class IndexLeftLinearLayoutManger(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : FixLinearLayoutManager(context, orientation, reverseLayout) {
    private var mRecyclerView: RecyclerView? = null

    /**
     * Returns focused whenever no better target is found, so pressing right with no neighbour
     * leaves focus where it is.
     */
    private fun getRightFocusView(focused: View): View? {
        val rv = mRecyclerView ?: return focused
        val rightView = rv.focusSearch(View.FOCUS_RIGHT) ?: return focused
        val rightParent = rightView.parent
        if (rightParent is RecyclerView) {
            val layoutManager = rightParent.layoutManager
            var firstItemIndex = 0
            if (layoutManager is GridLayoutManager) {
                // If no item is completely visible, this yields NO_POSITION, findViewByPosition
                // returns null, and the method falls back to focused.
                firstItemIndex = layoutManager.findFirstCompletelyVisibleItemPosition()
            } else if (layoutManager is LinearLayoutManager) {
                firstItemIndex = layoutManager.findFirstCompletelyVisibleItemPosition()
            }
            val view = layoutManager?.findViewByPosition(firstItemIndex)
            // When the first visible item of the right-hand list is itself a TvRecyclerView, the
            // target comes from ViewUtils.findRecyclerViewSelectedItem. That call gets the view
            // ViewUtils.findFirstVisible returns if that view is also a TvRecyclerView, and
            // otherwise the nested list itself.
            if (view is TvRecyclerView) {
                val visible = ViewUtils.findFirstVisible(view)
                return if (visible is TvRecyclerView) {
                    ViewUtils.findRecyclerViewSelectedItem(visible)
                } else {
                    ViewUtils.findRecyclerViewSelectedItem(view)
                }
            }
            if (view != null) {
                return view
            }
        }
        return focused
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        mRecyclerView = view
    }

    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        val rv = mRecyclerView ?: return focused
        val position = getPosition(focused)
        return when (direction) {
            // Position 0, or a position below 0, keeps focus on the current item.
            View.FOCUS_UP -> if (position <= 0) {
                focused
            } else {
                super.onInterceptFocusSearch(focused, direction)
            }
            View.FOCUS_DOWN -> if (position >= itemCount - 1) {
                focused
            } else {
                // FocusFinder searches only inside this list, so a null result means the next item
                // is not laid out yet. The list then scrolls to that item, and focus stays put
                // until the next press. Example: with 20 items, focus at 7 and nothing below on
                // screen, it scrolls to 8 and returns the view at 7.
                if (FocusFinder.getInstance().findNextFocus(rv, focused, direction) == null) {
                    scrollToPosition(position + 1)
                    focused
                } else {
                    super.onInterceptFocusSearch(focused, direction)
                }
            }
            View.FOCUS_LEFT -> focused
            View.FOCUS_RIGHT -> getRightFocusView(focused)
            else -> super.onInterceptFocusSearch(focused, direction)
        }
    }
}
