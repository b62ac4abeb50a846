/*
 * A RecyclerView smooth scroller that moves each target view to the start of the visible box, and
 * can use a fixed duration for the deceleration phase when one is set before scrolling.
 */
package com.galrator.tv.yst.ui.rank

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller
import tv.danmaku.android.log.BLog

internal class RankSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    private var decelerationTime = -1

    // Always aligns the view's start with the box start.
    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int {
        BLog.e("jdoe", "viewStart=$viewStart,viewEnd=$viewEnd,boxStart=$boxStart,boxEnd=$boxEnd,snapPreference=$snapPreference")
        // For example, with viewStart 120 and boxStart 0 this returns -120, which moves the view
        // back by 120 px.
        return boxStart - viewStart
    }

    fun setDecelerationTime(value: Int) {
        this.decelerationTime = value
    }

    override fun calculateTimeForDeceleration(dx: Int): Int {
        // A value of zero or below, including the initial -1, keeps the library's distance-based
        // timing.
        return if (decelerationTime <= 0) {
            super.calculateTimeForDeceleration(dx)
        } else {
            decelerationTime
        }
    }
}
