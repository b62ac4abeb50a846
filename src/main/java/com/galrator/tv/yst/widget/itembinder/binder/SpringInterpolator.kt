/*
 * Maps animation progress onto an overshoot curve: 2 * input up to 1.4 at 0.7, then 2 - input,
 * which ends at 1.0.
 */
package com.galrator.tv.yst.widget.itembinder.binder

import android.view.animation.Interpolator

class SpringInterpolator(private val factor: Float = 0.6f): Interpolator {
    override fun getInterpolation(input: Float): Float {
        return if (input > 0.7) 2 - input else 2 * input
    }
}
