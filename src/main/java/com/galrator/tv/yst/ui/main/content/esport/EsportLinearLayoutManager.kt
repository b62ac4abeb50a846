/*
 * A linear layout manager whose smooth scroll uses a FrontSmoothScroller with a fixed scroll time
 * of 150 instead of the default scroller.
 */
package com.galrator.tv.yst.ui.main.content.esport

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class EsportLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        // A negative position is ignored and never reaches any scroller.
        if (position < 0) {
            return
        }
        // scrolled is Unit when a context exists and null only when the recycler view or its
        // context is null, which is the one case that falls back to the default scroll.
        val scrolled = recyclerView?.context?.let { context ->
            val scroller = FrontSmoothScroller(context)
            scroller.setScrollTime(150)
            scroller.targetPosition = position
            startSmoothScroll(scroller)
        }
        if (scrolled == null) {
            super.smoothScrollToPosition(recyclerView, state, position)
        }
    }
}
