/*
 * Customizes D-pad focus for a list: it records its RecyclerView on attach and intercepts each
 * focus search. Left, and up or down past either end, keep focus where it is; right jumps into a
 * neighbouring list; down with nothing focusable below scrolls one item and keeps focus. Other
 * cases go to the parent class.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.widget.base.FixLinearLayoutManager

class FavoriteLeftLinearLayoutManger : FixLinearLayoutManager {

    /**
     * Set only by onAttachedToWindow; while null, every intercepted focus search keeps the current
     * view.
     */
    private var mRecyclerView: RecyclerView? = null

    public constructor(context: Context) : super(context)

    public constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)


    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
    }

    private fun getRightFocusView(focused: View): View {
        val recyclerView = mRecyclerView ?: return focused
        // Searches from the list itself, so the found view is whatever lies to the right of the
        // whole list, not of the focused item.
        val nextFocusView = recyclerView.focusSearch(View.FOCUS_RIGHT) ?: return focused
        val nextFocusViewParent = nextFocusView.parent
        // Only a direct child of another RecyclerView is redirected; any other target is ignored
        // and focus stays put.
        if (nextFocusViewParent is RecyclerView) {
            val layoutManager = nextFocusViewParent.layoutManager
            // Picks that list's first completely visible item so focus lands at its visible start
            // rather than beside the focused row; any other layout manager uses position 0.
            val itemPosition = when (layoutManager) {
                is GridLayoutManager -> layoutManager.findFirstCompletelyVisibleItemPosition()
                is LinearLayoutManager -> layoutManager.findFirstCompletelyVisibleItemPosition()
                else -> 0
            }
            return layoutManager?.findViewByPosition(itemPosition)
                    ?: focused
        }
        return focused
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        mRecyclerView = view
    }

    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        val recyclerView = mRecyclerView ?: return focused
        val findPosition = getPosition(focused)
        when (direction) {
            View.FOCUS_LEFT -> {
                return focused
            }
            View.FOCUS_UP -> {
                if (findPosition <= 0) {
                    return focused
                }
            }
            View.FOCUS_RIGHT -> {
                return getRightFocusView(focused)
            }
            View.FOCUS_DOWN -> {
                if (findPosition >= getItemCount() - 1) {
                    return focused
                }
                // When nothing below is focusable, the list scrolls to the next item and focus
                // stays.
                if (FocusFinder.getInstance().findNextFocus(recyclerView, focused, direction) == null) {
                    scrollToPosition(findPosition + 1)
                    return focused
                }
            }
        }
        return super.onInterceptFocusSearch(focused, direction)
    }
}
