/*
 * Routes smooth scrolling in a linear list through CenterSmoothScroller rather than the stock
 * scroller. When the RecyclerView or its context is null, it falls back to the default behaviour.
 */
package com.galrator.tv.yst.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Description: 线性的LayoutManager，提供smoothScrollToPosition中心位置的处理
 */
class CenterLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        // Negative positions are ignored, so no scroller is started for them.
        if (position < 0) {
            return
        }
        val context = recyclerView?.context
        if (context != null) {
            val smoothScroller = CenterSmoothScroller(context)
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        } else {
            // A scroller cannot be built without a context, so the stock implementation handles
            // this case.
            super.smoothScrollToPosition(recyclerView, state, position)
        }
    }
}
