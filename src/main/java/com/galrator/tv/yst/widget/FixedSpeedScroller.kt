package com.galrator.tv.yst.widget

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * A Scroller whose scrolls all take the same time, whatever the pager asks for; a ViewPager
 * given one through its mScroller field changes pages at that speed (0 jumps at once).
 */
class FixedSpeedScroller(context: Context, interpolator: Interpolator?) : Scroller(context, interpolator) {

    private var fixedDuration = 250

    fun setDuration(duration: Int) {
        fixedDuration = duration
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, fixedDuration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, fixedDuration)
    }
}
