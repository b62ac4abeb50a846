/*
 * Provides a LinearLayoutManager whose focus changes do not scroll the list and whose smooth
 * scrolls line up the target item's start with the list's start and then focus that item.
 * smoothScrollToPosition creates a TopSmoothScroller, and the scroller focuses the target either
 * when it is already laid out at start or when it attaches during the scroll. CustomFocusCallback
 * targets receive the flag from the scroller's latest offset calculation.
 */
package com.galrator.tv.yst.video.unite.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class TopLayoutManager : LinearLayoutManager {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    /**
     * Returning true tells RecyclerView the request is handled, so it skips bringing the focused
     * child on screen. Scrolling then happens only through explicit calls such as
     * smoothScrollToPosition.
     */
    override fun onRequestChildFocus(parent: RecyclerView, state: RecyclerView.State, child: View, focused: View?): Boolean {
        return true
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {

        // Negative targets are ignored, with no scroll and no focus change.
        if (position < 0) {
            return
        }
        recyclerView?.context?.also {
            val topSmoothScroller = TopSmoothScroller(it)
            topSmoothScroller.setTargetPosition(position)
            startSmoothScroll(topSmoothScroller)
        } ?: super.smoothScrollToPosition(recyclerView, state, position)
    }

    private class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        /**
         * Holds the sign of the most recent dt. It is false until calculateDtToFit first runs, so
         * onStart always passes false.
         */
        private var scrollBackward = false

        override fun onChildAttachedToWindow(child: View?) {
            super.onChildAttachedToWindow(child)
            if (child != null) {
                val pos = layoutManager?.getPosition(child)
                // The target is focused as soon as it is laid out during the scroll, before the
                // scroll finishes settling.
                if (pos == targetPosition) {
                    focusTarget(child)
                }
            }
        }

        override fun onStart() {
            super.onStart()
            val view = findViewByPosition(targetPosition)
            focusTarget(view)
        }

        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // snapPreference is ignored, and the view's start is always aligned with the box
            // start. For example, viewStart 120 and boxStart 0 give dt -120, so scrollBackward is
            // true. viewStart -80 gives 80, so it is false.
            val dt = boxStart - viewStart
            scrollBackward = dt < 0
            return dt
        }

        fun focusTarget(view: View?) {
            // Skipping a view that already holds focus avoids repeating the request when both
            // onStart and attachment reach the same target.
            if (view == null || view.hasFocus()) {
                return
            }
            if (view is CustomFocusCallback) {
                view.requestCustomFocus(scrollBackward)
            } else {
                view.requestFocus()
            }
        }
    }
}
