/*
 * A LinearLayoutManager that keeps a reference to its RecyclerView while it is attached and uses
 * it to stop horizontal focus moves at either end of the list. The reference is cleared on detach,
 * so focus searches made while detached go to the default behavior.
 */
package com.galrator.tv.yst.ui.search.my

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PageTitleLinearManager(context: Context) : LinearLayoutManager(context) {
    private var attachedRecyclerView: RecyclerView? = null

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        attachedRecyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
        super.onDetachedFromWindow(view, recycler)
        attachedRecyclerView = null
    }

    // Keeps focus on the first / last item instead of letting it leave the list sideways
    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        // This is null only while no RecyclerView is attached.
        val focusedPosition: Int? = attachedRecyclerView?.getChildLayoutPosition(focused)
        val lastItemPosition = itemCount - 1

        when (direction) {
            View.FOCUS_RIGHT -> {
                if (focusedPosition != null && focusedPosition == lastItemPosition) {
                    // Returning the focused view itself keeps focus on the last item.
                    return focused
                }
            }
            View.FOCUS_LEFT -> {
                // A null position defaults to 1, so LEFT is only held back at a known position 0.
                if ((focusedPosition ?: 1) == 0) {
                    return focused
                }
            }
        }
        return super.onInterceptFocusSearch(focused, direction)
    }
}
