/*
 * A LinearLayoutManager with a nested smooth scroller that centers its target view and then
 * focuses it. The init block calls initContext, whose body is empty. When the scroller stops, it
 * finds the view at targetPosition and requests focus on it. calculateDtToFit ignores
 * snapPreference and always aims for the center.
 */
package com.galrator.tv.yst.ui.main.content

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller

import tv.danmaku.android.log.BLog

class ScrollPositionLLManager(context: Context?) : LinearLayoutManager(context) {

    init {
        initContext(context)
    }

    fun initContext(context: Context?) {
    }

    class PositionSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        private val tag = "PositionSmoothScroller"
        override fun onStart() {
            super.onStart()
            BLog.i(tag, "onStart")
        }

        override fun onStop() {
            super.onStop()
            targetPosition.run {
                findViewByPosition(this)?.requestFocus()
            }
            BLog.i(tag, "onStop")
        }

        // centers the target view inside the box
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // The result is the box center minus the view center. For a box 0..1000 and a view
            // 100..300, this gives 500 - 200 = 300, which moves the view so its center lands at
            // 500.
            val fit = boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
            BLog.i(tag, "calculateDtToFit viewStart: $viewStart viewEnd: $viewEnd boxStart: $boxStart boxEnd: $boxEnd fit: $fit")
            return fit
        }

    }
}
