/*
 * Smooth scroller that brings the target view to the centre of the parent rather than to an edge,
 * and times any distance above 3000 as if it were 3000.
 */
package com.galrator.tv.yst.util

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

internal class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int {
        // Box 0..1000 and view 100..300 give centres 500 and 200, so the scroll distance is 300.
        val boxCenter = (boxEnd - boxStart) / 2 + boxStart
        val viewCenter = (viewEnd - viewStart) / 2 + viewStart
        return boxCenter - viewCenter
    }

    override fun calculateTimeForScrolling(dx: Int): Int {
        val finalDx = if (dx > 3000) 3000 else dx
        return super.calculateTimeForScrolling(finalDx)
    }
}
