/*
 * Smooth scroller that aligns the target's start with the box start, optionally over a fixed
 * duration.
 */
package com.galrator.tv.yst.ui.main.content.esport

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * 带固定跳转时常的 Scroller
 */
internal class FixedDurationSmoothScroller constructor(context: Context) :
    LinearSmoothScroller(context) {
    /**
     * Non-positive means use the default deceleration time.
     */
    private var duration = -1

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int {
        // Ignores snapPreference; a view at 120 with the box at 20 scrolls by -100.
        return boxStart - viewStart
    }

    override fun calculateTimeForDeceleration(dx: Int): Int =
        if (duration <= 0) super.calculateTimeForDeceleration(dx) else duration
}
