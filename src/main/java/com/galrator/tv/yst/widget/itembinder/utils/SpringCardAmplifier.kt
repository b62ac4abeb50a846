/*
 * Drives a focus pop effect for a card by animating scale from 1 to scaleEnd and elevation from 0
 * to 10 together, passing each frame's value to the caller's two callbacks. Gaining focus cancels
 * and restarts the forward set with a spring interpolator. Losing focus cancels it and runs back
 * to scale 1 and elevation 0, with reverse() on API 26 and above or with a lazily built reverse
 * set on older versions. With animationEnable false every duration is zero, so values jump
 * straight to their ends.
 */
package com.galrator.tv.yst.widget.itembinder.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Build
import android.view.animation.AccelerateInterpolator
import com.galrator.tv.yst.widget.itembinder.binder.SpringInterpolator

class SpringCardAmplifier(
    private val scaleUpdateListener: (scale: Float) -> Unit,
    private val elevationUpdateListener: (elevation: Float) -> Unit,
    private val animationEnable: Boolean = true,
    //对外提供放大比例配置
    private val scaleEnd: Float = 1.1f,
    private val completeListener: (() -> Unit)? = null
) {
    companion object {
        const val scaleStart = 1f
        const val elevationStart = 0f
        const val elevationEnd = 10f
        const val noopDuration = 0L
        const val positiveDuration = 300L
        const val reverseDuration = 150L
    }

    private var currentElevation = elevationStart

    /**
     * Forward set, whose children and listener are attached in init. On API 26 and above
     * onFocusChange also reverses this same set on focus loss.
     */
    private val animationSet = AnimatorSet()

    /**
     * Built only on first use, which happens only on devices below API 26. Its scale and elevation
     * run from the end values back to the start values, and it does not update currentElevation.
     */
    private val reverseAnimationSet: AnimatorSet by lazy {
        AnimatorSet().apply {
            val reverseAnimator = ValueAnimator.ofFloat(scaleEnd, scaleStart).apply {
                addUpdateListener {
                    val value = it.animatedValue as Float
                    scaleUpdateListener.invoke(value)
                }
            }
            val reverseElevationValueAnimator =
                ValueAnimator.ofFloat(elevationEnd, elevationStart).apply {
                    addUpdateListener {
                        val value = it.animatedValue as Float
                        elevationUpdateListener.invoke(value)
                    }
                }
            playTogether(reverseAnimator, reverseElevationValueAnimator)
            duration = if (animationEnable) reverseDuration else noopDuration
            interpolator = AccelerateInterpolator()

        }
    }

    init {
        val scaleAnimator = ValueAnimator.ofFloat(scaleStart, scaleEnd).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                scaleUpdateListener.invoke(value)
            }
        }
        val elevationAnimator = ValueAnimator.ofFloat(elevationStart, elevationEnd).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                currentElevation = value
                elevationUpdateListener.invoke(value)
            }
        }
        animationSet.run {
            playTogether(scaleAnimator, elevationAnimator)
            duration = if (animationEnable) positiveDuration else noopDuration
            interpolator = AccelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    // Runs whenever animationSet reports its end. On Android that also happens
                    // after cancel(), so this can fire on focus changes and not only when the grow
                    // animation finishes.
                    completeListener?.invoke()
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }
            })
        }
    }

    fun onFocusChange(hasFocus: Boolean) {
        animationSet.run {
            if (hasFocus) {
                // Stops any pass still running, so start() replays from scale 1 and elevation 0
                // instead of overlapping with an earlier run.
                cancel()
                interpolator =
                    SpringInterpolator()
                duration = if (animationEnable) positiveDuration else noopDuration
                start()
            } else {
                cancel()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    interpolator = AccelerateInterpolator()
                    // Zero duration makes the reversal jump straight back to the start values,
                    // even when animationEnable is true.
                    duration = noopDuration
                    reverse()
                } else {
                    // This zero duration overrides the reverseDuration set when the reverse set
                    // was built, so the shrink here is also immediate.
                    reverseAnimationSet.duration = noopDuration
                    reverseAnimationSet.start()
                }

            }
        }
    }

}
