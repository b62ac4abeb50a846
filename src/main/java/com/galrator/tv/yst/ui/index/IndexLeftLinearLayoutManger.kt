/*
 * Layout manager for a left-side list. It keeps focus inside the list at its ends and sends right
 * presses to the list beside it. onInterceptFocusSearch chooses for each direction whether to keep
 * focus, delegate to FixLinearLayoutManager, or use findRightFocusTarget. Returning the focused
 * view keeps focus where it is; a null result lets the RecyclerView run its normal search.
 */
package com.galrator.tv.yst.ui.index

import android.content.Context
import android.view.FocusFinder
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.widget.base.FixLinearLayoutManager
import com.galrator.tv.yst.widget.TvRecyclerView

open class IndexLeftLinearLayoutManger(context: Context, orientation: Int, reverseLayout: Boolean) :
    FixLinearLayoutManager(
        context, orientation, reverseLayout
    ) {
    /**
     * This stays null until the manager is attached. Until then, every focus search keeps focus on
     * the current view.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        this.recyclerView = view
    }


    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        val rv = recyclerView ?: return focused
        val index = getPosition(focused)
        var target: View? = focused
        var intercept = false
        when (direction) {
            View.FOCUS_UP -> {
                // On the first item (index 0), an up press keeps focus instead of leaving the
                // list.
                if (index <= 0) {
                    return focused
                }
                intercept = true
            }

            View.FOCUS_DOWN -> {
                // For example, with 10 items, the item at index 9 keeps focus on a down press;
                // items at lower indexes can move down.
                if (index < itemCount - 1) {
                    // When the next item is not laid out yet, no focusable view is found. The list
                    // then scrolls to index + 1 and focus stays put until a later press.
                    if (FocusFinder.getInstance()
                            .findNextFocus(rv, focused, direction) == null
                    ) {
                        scrollToPosition(index +1)
                        return focused
                    }
                    intercept = true
                } else
                    return focused
            }

            View.FOCUS_LEFT -> {
                // focus stays on the current item
            }

            View.FOCUS_RIGHT -> {
                target = findRightFocusTarget(focused)
            }

            else -> {
                // Other directions, such as forward and backward, go to the base class.
                intercept = true
            }
        }
        if (intercept) {
            target = super.onInterceptFocusSearch(focused, direction)
        }
        return target
    }

    // Finds the selected item of the list that is visible on the right side of this one.
    private fun findRightFocusTarget(view: View): View? {
        val rv = recyclerView ?: return view
        var rightView: View? = null
        var rightRecyclerView: TvRecyclerView? = null

        // The search to the right starts from the whole list, not from the focused item.
        rightView = rv?.focusSearch(View.FOCUS_RIGHT);
        rightView?.let {
            val parent = it?.parent
            if (parent is RecyclerView) {
                val layoutManger = parent.layoutManager
                var visiblePosition = 0
                if (layoutManger is GridLayoutManager) {
                    // Both branches take the first fully visible position. Any other layout
                    // manager leaves the position at 0.
                    visiblePosition = layoutManger.findFirstCompletelyVisibleItemPosition()
                } else if (layoutManger is LinearLayoutManager) {
                    visiblePosition = layoutManger.findFirstCompletelyVisibleItemPosition()
                }
                rightView = layoutManger?.findViewByPosition(visiblePosition)
                if (rightView is TvRecyclerView) {
                    rightRecyclerView = rightView as TvRecyclerView
                } else if (rightView != null) {
                    return rightView!!
                }
            }
        }

        var rightRecyclerViewSelectedItem: View? = null
        if (rightRecyclerView != null) {
            // When the first visible child of that list is itself a TvRecyclerView, the selected
            // item comes from the nested list. The result may be null.
            val firstVisibleChild = ViewUtils.findFirstVisible(rightRecyclerView)
            if (firstVisibleChild is TvRecyclerView) {
                rightRecyclerViewSelectedItem =
                    ViewUtils.findRecyclerViewSelectedItem(firstVisibleChild as RecyclerView)
            } else {
                rightRecyclerViewSelectedItem =
                    ViewUtils.findRecyclerViewSelectedItem(rightRecyclerView as RecyclerView)
            }
            return rightRecyclerViewSelectedItem
        }

        // When no neighbouring list is found, focus stays on the current item.
        return view
    }
}
