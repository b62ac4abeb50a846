/*
 * Steps focus one item at a time on left and right keys, scrolls so the target position is on
 * screen, and keeps focus in place past either end. The last child that took focus is remembered
 * for restoreFocus until clearFocusedChild drops it.
 */
package com.galrator.tv.yst.video.unite.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * FixedLayoutManager
 *
 * 焦点移动时保证目标位置可见的 LayoutManager
 */
internal class FixedLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation,reverseLayout) {
    // 保存拿到焦点的位置
    private var savedFocusedChild: View? = null

    /**
     * 恢复之前保存的焦点，失败时让传入的 RecyclerView 请求焦点
     */
    fun restoreFocus(first: RecyclerView?) {
        if (savedFocusedChild == null || !savedFocusedChild!!.requestFocus()) {
            if (first != null) {
                first.requestFocus()
            }
        }
    }

    public override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        // Up and down keep the current position, so only left and right move through items.
        val curPosition = getPosition(focused)
        var nextPosition = curPosition
        when (direction) {
            View.FOCUS_LEFT -> {
                nextPosition = curPosition - 1
            }
            View.FOCUS_RIGHT -> {
                nextPosition = curPosition + 1
            }
            View.FOCUS_UP -> {
                nextPosition = curPosition
            }
            View.FOCUS_DOWN -> {
                nextPosition = curPosition
            }
        }

        // 首尾位置滚动到顶端，其余位置不可见时滚动到该位置
        if (nextPosition == 0 || nextPosition == itemCount - 1) {
            // Example with 5 items: focus at 3 moving right gives 4, the last position, which is
            // scrolled to offset 0.
            scrollToPositionWithOffset(nextPosition, 0)
        } else if (nextPosition > findLastVisibleItemPosition() || nextPosition < findFirstVisibleItemPosition()) {
            scrollToPosition(nextPosition)
        }

        // 越界时保持当前焦点
        if (nextPosition >= itemCount || nextPosition < 0) {
            // Returning the focused view ends the search, so a right press at position 4 of 5
            // resolves to 5 and focus stays.
            return focused
        }
        return super.onInterceptFocusSearch(focused, direction)
    }

    public override fun onRequestChildFocus(parent: RecyclerView, state: RecyclerView.State, child: View, focused: View?): Boolean {
        val result = super.onRequestChildFocus(parent, state, child, focused)
        // Store the child that is taking focus.
        savedFocusedChild = child
        return result
    }

    /**
     * After this, restoreFocus always falls back to the RecyclerView passed in.
     */
    fun clearFocusedChild() {
        savedFocusedChild = null
    }
}
