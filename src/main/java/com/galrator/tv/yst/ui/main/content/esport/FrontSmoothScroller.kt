package com.galrator.tv.yst.ui.main.content.esport

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Scrolls the target item to the start of the list; a positive scroll time overrides the deceleration time.
 */
internal class FrontSmoothScroller(context: Context) :
    LinearSmoothScroller(context) {
    /**
     * Values of zero or below leave the default deceleration timing in place.
     */
    private var mScrollTime = -1

    fun setScrollTime(mScrollTime: Int) {
        this.mScrollTime = mScrollTime
    }

    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int {
        // The snap preference is ignored, so the view's start always lands on the box start. For
        // example, a view at 300 with the box at 0 gives -300.
        return boxStart - viewStart
    }

    /**
     * A positive mScrollTime is returned for every distance, so short and long scrolls take
     * equally long.
     */
    override fun calculateTimeForDeceleration(dx: Int): Int {
        return if (mScrollTime <= 0) {
            super.calculateTimeForDeceleration(dx)
        } else mScrollTime
    }
}
