/*
 * RelativeLayout that animates its own alpha from fromAlpha to toAlpha and back, endlessly. It
 * reads duration, alpha bounds and an optional background colour from XML attributes, starts the
 * animation in the constructor, and ends it on detach.
 */
package com.galrator.tv.yst.ui.base

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import app.core.ResStyleable

class BreathingViewGroup : RelativeLayout {
    private var duration: Int = 2000
    private var fromAlpha: Float = 1F
    private var toAlpha: Float = 1F
    private var showColor: String? = null
    private var breathingAnimator: ObjectAnimator? = null

    constructor(context: Context) : this(context, null)

    /**
     * The one-argument constructor also lands here, so the duration that takes effect defaults to
     * the attribute fallback of 1000 ms.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, ResStyleable.BreathingViewGroup)
        duration = typedArray.getInt(ResStyleable.BreathingViewGroup_duration, 1000)
        fromAlpha = typedArray.getFloat(ResStyleable.BreathingViewGroup_fromAlpha, 1.0f)
        toAlpha = typedArray.getFloat(ResStyleable.BreathingViewGroup_toAlpha, 1.0f)
        showColor = typedArray.getString(ResStyleable.BreathingViewGroup_showColor)
        typedArray.recycle()
        // Empty strings are skipped. Color.parseColor throws IllegalArgumentException for text it
        // cannot parse.
        showColor?.let {
            if (it.isNotEmpty()) {
                setBackgroundColor(Color.parseColor(it))
            }
        }

        startBreathing(fromAlpha, toAlpha, duration.toLong())

    }


    private fun startBreathing(fromAlpha: Float, toAlpha: Float, duration: Long) {
        breathingAnimator?.end()
        breathingAnimator = null
        // The keyframes are spaced evenly. Example: with a duration of 1000, fromAlpha 1.0 and
        // toAlpha 0.3, alpha reaches 0.3 at 500 ms and returns to 1.0 at 1000 ms, then repeats.
        // With both values at the 1.0 default, nothing visibly changes.
        breathingAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, fromAlpha, toAlpha, fromAlpha).apply {
            setDuration(duration)
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // end() jumps the animator to its final keyframe, fromAlpha, before the reference is
        // dropped.
        breathingAnimator?.end()
        breathingAnimator = null
    }
}
