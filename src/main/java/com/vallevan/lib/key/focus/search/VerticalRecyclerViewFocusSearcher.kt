/*
 * Moves focus in a vertically scrolling list and centers the new focus. Up and down scroll the
 * list so the item's middle meets the list's middle. Left and right scroll the new view's nearest
 * RecyclerView parent horizontally instead. When no new view is found, the result depends on the
 * direction, and the focused view may be shaken.
 */
package com.vallevan.lib.key.focus.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.util.shake.ViewShakable
import com.vallevan.lib.util.getLeftInAncestor
import com.vallevan.lib.util.getRecyclerViewParent
import com.vallevan.lib.util.getTopInAncestor

/**
 * 垂直方向滚动 Recycler view 焦点查找器
 * 1. 上 下 方向滚动列表，使焦点所在 item 垂直居中
 * 2. 左 右 方向滚动焦点所在的 RecyclerView，使焦点 view 水平居中
 */
open class VerticalRecyclerViewFocusSearcher(recyclerView: RecyclerView)
    : RecyclerViewFocusSearcher(recyclerView) {

    override fun dispatchFocusSearch(direction: Int, focused: View?, args: FocusSearchArgs): Boolean {
        val focusedSearch = focusSearch(direction, focused, args)
        // A result equal to focused counts as no move and goes to the else branch.
        if (focusedSearch != null && focusedSearch != focused) {
            val requestFocus = focusedSearch.requestFocus()
            when (direction) {
                View.FOCUS_UP,
                View.FOCUS_DOWN -> {
                    // If the new view is not in an item of this list, nothing scrolls and false is
                    // returned, although focus was already requested.
                    val containingView = recyclerView.findContainingItemView(focusedSearch)
                        ?: return false
                    // Example: item top at 900 px, item height 200, list height 1000 gives 900 +
                    // 100 - 500 = 500, which moves the item's center to the list's middle.
                    val scrollDistance =
                        containingView.getTopInAncestor(recyclerView) + containingView.height / 2 - recyclerView.height / 2
                    recyclerView.smoothScrollBy(0, scrollDistance)
                }
                View.FOCUS_LEFT,
                View.FOCUS_RIGHT -> {
                    val recyclerViewParent = focusedSearch.getRecyclerViewParent()
                    var scrollDistance =
                        focusedSearch.getLeftInAncestor(recyclerViewParent) + focusedSearch.width / 2
                    // A null parent counts as width 0, and no scroll is made.
                    scrollDistance -= (recyclerViewParent?.width ?: 0) / 2
                    recyclerViewParent?.smoothScrollBy(scrollDistance, 0)
                }
            }
            return requestFocus
        } else {
            if (focusedSearch == null) {
                // A null result always counts as an edge; a listener can also have set edgeTouched
                // when the result equals focused.
                args.edgeTouched = true
            }
            if (args.edgeTouched) {
                when (direction) {
                    View.FOCUS_UP -> {
                        // At the top edge the key counts as handled only while the list is still
                        // scrolling; once idle it returns false so outer views can take it.
                        return recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE
                    }
                    View.FOCUS_LEFT, View.FOCUS_RIGHT -> {
                        ViewShakable.Companion.get().shake(focused, false)
                    }
                    View.FOCUS_DOWN -> {
                        ViewShakable.Companion.get().shake(focused, true)
                    }
                }
            }
            // 当内部 view 不能响应焦点查询，守住不回退到上一个容器
            return true
        }
    }
}
