/*
 * Lays out RecyclerView items and, when it is given its RecyclerView, prepares one extra viewport
 * of items beyond each edge. It stops focus changes from scrolling the list, and smooth-scrolls a
 * target position to the start edge. smoothScrollToPosition starts a FocusSmoothScroller, whose
 * calculateDtToFit records the scroll direction; its onStop then focuses the target view using
 * that direction.
 */
package com.galrator.tv.yst.video.unite.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class TopLayoutManagerV2 : LinearLayoutManager {
    /**
     * Set only by the four-argument constructor; while it is null, calculateExtraLayoutSpace uses
     * the default behaviour.
     */
    private var recyclerView: RecyclerView? = null

    constructor(context: Context?) : super(context)
    constructor(rv: RecyclerView?, context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout) {
        this.recyclerView = rv
    }

    /**
     * Inner size along the scroll axis, e.g. a horizontal list 1920 wide with 60 padding on each
     * side gives 1800.
     */
    private fun getAvailableSpace(rv: RecyclerView): Int {
        return if (orientation == RecyclerView.HORIZONTAL) {
            rv.width - rv.paddingLeft - rv.paddingRight
        } else {
            rv.height - rv.paddingTop - rv.paddingBottom
        }
    }

    @Suppress("MagicNumber")
    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        // Index 0 is space before the start and index 1 is space after the end; each gets one full
        // available size, so the 1800 example lays out 1800 px beyond both edges.
        recyclerView?.let { rv ->
            extraLayoutSpace[0] = getAvailableSpace(rv) * 1
            extraLayoutSpace[1] = extraLayoutSpace[0]
        } ?: super.calculateExtraLayoutSpace(state, extraLayoutSpace)
    }

    /**
     * Returning true tells RecyclerView the request is handled, so it skips its own scroll that
     * brings the focused child into view; the list moves only through explicit scrolls.
     */
    override fun onRequestChildFocus(parent: RecyclerView, state: RecyclerView.State, child: View, focused: View?): Boolean {
        return true
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        if (position < 0) return
        val context = recyclerView?.context
        if (context != null) {
            val scroller = FocusSmoothScroller(context, recyclerView)
            scroller.targetPosition = position
            startSmoothScroll(scroller)
        } else {
            super.smoothScrollToPosition(recyclerView, state, position)
        }
    }

    private class FocusSmoothScroller(context: Context, private val recyclerView: RecyclerView?) : LinearSmoothScroller(context) {
        private var scrollingBackward = false

        /**
         * findViewByPosition returns null if the target is not attached when the scroll ends, and
         * then focusTargetView does nothing.
         */
        override fun onStop() {
            focusTargetView(findViewByPosition(targetPosition))
            super.onStop()
        }

        fun focusTargetView(view: View?) {
            if (view != null && !view.hasFocus()) {
                // Views implementing CustomFocusCallback receive the direction recorded by the
                // last calculateDtToFit; other views get a plain requestFocus.
                if (view is CustomFocusCallback) {
                    view.requestCustomFocus(scrollingBackward, false)
                } else {
                    view.requestFocus()
                }
            }
        }

        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // Always aligns the target view's start with the box start
            val dt = boxStart - viewStart
            // snapPreference is ignored. Example: a view starting at 300 in a box starting at 60
            // gives dt -240 and sets the flag; a view at 20 gives 40 and clears it.
            scrollingBackward = dt < 0
            return dt
        }
    }
}
