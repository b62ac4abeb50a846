/*
 * Back-out easing: with t = f - 1, returns t²((tension + 1)t + tension) + 1, so f=0 gives 0, f=1
 * gives 1, and f=0.5 overshoots to 1.625 at the default tension.
 */
package app.core

import android.view.animation.Interpolator

class BackOutInterpolator @JvmOverloads constructor(
    private val tension: Float = 6.0f
) : Interpolator {

    override fun getInterpolation(f: Float): Float {
        val t = f - 1.0f
        return (t * t * ((tension + 1.0f) * t + tension)) + 1.0f
    }
}
