/*
 * Smooth scroller that always puts the target view's start edge on the container's start edge and
 * can force a fixed scroll duration.
 */
package com.galrator.tv.yst.ui.main.content

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller
import tv.danmaku.android.log.BLog

/**
 * 前端视频流使用的平滑滚动器，可指定滚动时间
 */
class FrontSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    private var mScrollTime = -1

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        BLog.e("hecp", "viewStart=$viewStart,viewEnd=$viewEnd,boxStart=$boxStart,boxEnd=$boxEnd,snapPreference=$snapPreference")

        // boxEnd and snapPreference are ignored, so a view at 300 in a box starting at 0 gives
        // -300.
        return (boxStart - viewStart)
    }

    override fun calculateTimeForDeceleration(dx: Int): Int {
        //计算滚动动画的时间
        return if (mScrollTime <= 0) super.calculateTimeForDeceleration(dx) else mScrollTime
    }

    fun setScrollTime(time: Int) {
        mScrollTime = time
    }
}
