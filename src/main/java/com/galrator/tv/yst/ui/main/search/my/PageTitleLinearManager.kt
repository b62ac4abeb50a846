/*
 * Keeps focus from leaving this list at its ends. The manager remembers the RecyclerView it is
 * attached to. When a left search starts from the first item, or a right search from the last
 * item, it returns the focused view itself, so focus stays where it is. Every other direction and
 * position goes to the default LinearLayoutManager search.
 */
package com.galrator.tv.yst.ui.main.search.my

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PageTitleLinearManager(context: Context) : LinearLayoutManager(context) {
    /**
     * Set while attached to a window and cleared on detach. While it is null, the position lookup
     * below gives null and no direction is intercepted.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        this.recyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
        super.onDetachedFromWindow(view, recycler)
        this.recyclerView = null
    }

    override fun onInterceptFocusSearch(
        focused: View,
        direction: Int
    ): View? {
        // Example with 5 items: position 4 with FOCUS_RIGHT equals itemCount - 1, so focused is
        // returned; position 2 falls through to super.
        val pos = recyclerView?.getChildLayoutPosition(focused)
        when (direction) {
            View.FOCUS_LEFT -> {
                if (pos == 0) {
                    // 拦截这次查询，返回 focused 本身
                    return focused
                }
            }

            View.FOCUS_RIGHT -> {
                if (pos == itemCount - 1) {
                    // 拦截这次查询，返回 focused 本身
                    return focused
                }
            }
        }
        return super.onInterceptFocusSearch(focused, direction)
    }
}
