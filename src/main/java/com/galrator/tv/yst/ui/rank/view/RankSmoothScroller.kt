/*
 * Smooth scroller for RecyclerView that aligns the target item's start with the box's start and
 * lets the caller fix the deceleration time. setScrollTime must be called before the scroll starts
 * for the fixed time to apply.
 */
package com.galrator.tv.yst.ui.rank.view

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller
import tv.danmaku.android.log.BLog

class RankSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    private var scrollTimeMs = -1

    /**
     * snapPreference is ignored. For example, viewStart 300 and boxStart 40 give -260, which moves
     * the item's start edge onto the box's start.
     */
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        BLog.e("hecp", "viewStart=$viewStart,viewEnd=$viewEnd,boxStart=$boxStart,boxEnd=$boxEnd,snapPreference=$snapPreference")
        // 调整目标项与 RecyclerView 顶部和底部之间的距离;
        return boxStart - viewStart
    }

    /**
     * A zero or negative scrollTimeMs, including the initial -1, falls back to the distance-based
     * time. Any positive value is used for every dx.
     */
    override fun calculateTimeForDeceleration(dx: Int): Int {
        return if (scrollTimeMs <= 0) {
            super.calculateTimeForDeceleration(dx)
        } else {
            scrollTimeMs
        }
    }

    fun setScrollTime(milliSeconds: Int) {
        scrollTimeMs = milliSeconds
    }
}
