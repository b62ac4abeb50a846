/*
 * Scrolls a RecyclerView to a position and moves focus to the item there. Linear layouts center a
 * target that is already fully visible and otherwise put its start at mid-width. Staggered grids
 * align it to the start, and any other layout manager just scrolls. It returns the focus result
 * when the item is laid out at once. Otherwise it returns false and focuses the item on the next
 * scroll callback.
 */
package com.galrator.tv.yst.ui.index.v2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class ZoneIndexUtil {
    companion object {
        fun requestViewAndScrollByPosition(view: RecyclerView?, targetPosition: Int): Boolean {
            view ?: return false

            if (view.layoutManager is LinearLayoutManager) {
                val layoutManager = view.layoutManager as LinearLayoutManager
                // Centering example: a view 1000 wide and an item 200 wide give an offset of
                // 1000/2 - 200/2 = 400.
                if (targetPosition >= layoutManager.findFirstCompletelyVisibleItemPosition()
                    && targetPosition <= layoutManager.findLastCompletelyVisibleItemPosition()
                ) {
                    val targetView = layoutManager.findViewByPosition(targetPosition)
                    if (targetView != null) {
                        val itemWidth = targetView.width
                        layoutManager.scrollToPositionWithOffset(targetPosition, view.width / 2 - itemWidth / 2)
                    }
                } else {
                    // A negative target gets offset 0. Any other off-screen target starts at half
                    // the view width.
                    layoutManager.scrollToPositionWithOffset(targetPosition, if (targetPosition < 0) 0 else view.width / 2)
                }
            } else if (view.layoutManager is StaggeredGridLayoutManager) {
                (view.layoutManager as StaggeredGridLayoutManager).scrollToPositionWithOffset(targetPosition, 0)
            } else {
                // A layout manager must be set, because the !! throws when there is none.
                view.layoutManager!!.scrollToPosition(targetPosition)
            }

            val layoutManager = view.layoutManager
            val findViewByPosition = layoutManager!!.findViewByPosition(targetPosition)
            if (findViewByPosition != null) {
                return findViewByPosition.requestFocus()
            } else {
                // Focus the target once it has been laid out after scrolling
                view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // A negative target falls back to position 0. The listener removes itself
                        // after its first callback, so focus is tried only once, even when the
                        // item is still not laid out.
                        layoutManager.findViewByPosition(if (targetPosition < 0) 0 else targetPosition)
                            ?.requestFocus()
                        recyclerView.removeOnScrollListener(this)
                    }
                })
                // False here means focus is pending, not that it failed.
                return false
            }
        }
    }
}
