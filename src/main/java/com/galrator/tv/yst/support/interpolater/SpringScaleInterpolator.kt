/*
 * Maps animation progress onto an overshoot curve: 0 at input 0, 1.625 at 0.5 with default tension
 * 6, settling at 1.
 */
package com.galrator.tv.yst.support.interpolater

import android.view.animation.Interpolator

class SpringScaleInterpolator(private val tension: Float = 6f) : Interpolator {
    override fun getInterpolation(input: Float): Float {
        // a ^ 2 * ((tension + 1) * a + tension) + 1
        val a = input - 1.0f
        return a * a * ((tension + 1.0f) * a + tension) + 1.0f
    }
}
