/*
 * Fades a view by animating its alpha and sets its visibility once the animation ends. Showing
 * defaults to 0 to 1 and hiding to 1 to 0. value() can store other keyframes for either direction,
 * and every later start() in that direction uses them.
 */
package com.galrator.tv.yst.ui.main.content.premium.view.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import com.vallevan.lib.util.setInVisible
import com.vallevan.lib.util.setVisible

internal class PremiumTopBarAnimation(val view: View?) {

    private var mHideValues: FloatArray? = null
    private var mShowValues: FloatArray? = null

    fun start(isToShow: Boolean,duration: Long = 300L) {

        val values = if (isToShow) {
            mShowValues ?: floatArrayOf( 0f, 1f)
        } else {
            mHideValues ?: floatArrayOf( 1f, 0f)
        }

        with(ValueAnimator.ofFloat(*values)) {
            addUpdateListener {
                view?.alpha = it.animatedValue as Float
            }
            addListener(object : AnimatorListenerAdapter() {
                // Visibility changes only at the end, so a hide fades the view while it is still
                // visible and only then sets it invisible.
                override fun onAnimationEnd(animation: Animator?) {
                    if (isToShow) {
                        view?.setVisible(true)
                    } else {
                        view?.setInVisible(true)
                    }
                }
            })
            setDuration(duration)
            start()
        }
    }

    /**
     * Stores the array for one direction only; the other direction keeps its own override or
     * default.
     */
    fun value(isToShow: Boolean, vararg values: Float) {
        if (isToShow) {
            this.mShowValues = values
        } else {
            this.mHideValues = values
        }
    }

}
