/*
 * Smooth-scrolls a RecyclerView so that the target's start lands on the visible area's start,
 * ignoring snap preference, and can use a fixed deceleration time.
 */
package com.galrator.tv.yst.ui.main.content

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

import tv.danmaku.android.log.BLog

internal class SnapStartScroller(context: Context) :
    LinearSmoothScroller(context) {

    private var decelerationTime = -1

    /**
     * 单位毫秒
     */
    fun setDecelerationTime(time:Int){
        decelerationTime = time
    }

    // Always aligns the target view's start with the box start
    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int,
    ): Int {
        BLog.e("tvdev", "viewStart=$viewStart,viewEnd=$viewEnd,boxStart=$boxStart,boxEnd=$boxEnd,snapPreference=$snapPreference")
        // For viewStart 300 and boxStart 40, this returns -260.
        return boxStart - viewStart
    }

    override fun calculateTimeForDeceleration(dx: Int): Int {
        // Values of zero or below, including the initial -1, keep the default distance-based time.
        return if(decelerationTime<=0) super.calculateTimeForDeceleration(dx) else decelerationTime
    }
}
