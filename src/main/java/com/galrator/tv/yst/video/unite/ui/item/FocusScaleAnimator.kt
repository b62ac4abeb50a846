/*
 * Drives a focus highlight by animating a scale value from 1 to targetScale together with an
 * elevation value from 0 to 10, and hands each frame's values to the two callbacks the caller
 * supplies. setFocused(true) cancels whatever is running and replays the grow set with a spring
 * interpolator over 300 ms, or 0 ms when animations are disabled. setFocused(false) snaps back at
 * once. On API 26 and above it does this by reversing the same set with zero duration. Below that
 * it starts a separate shrink set, built lazily.
 */
package com.galrator.tv.yst.video.unite.ui.item

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Build
import android.view.animation.AccelerateInterpolator
import com.galrator.tv.yst.widget.itembinder.binder.SpringInterpolator

class FocusScaleAnimator(
    private val scaleUpdateListener: (Float) -> Unit,
    private val elevationUpdateListener: (Float) -> Unit,
    private val animationEnabled: Boolean = true,
    private val targetScale: Float = 1.1f,
) {
    private val animatorSet = AnimatorSet()
    /**
     * This set is built only on the first unfocus below API 26, because reverse() on AnimatorSet
     * needs Android 8.0. Its 150 ms duration is replaced by 0 before every start.
     */
    private val reverseAnimator: AnimatorSet by lazy {
        AnimatorSet().apply {
            // scale
            val scaleBack = ValueAnimator.ofFloat(targetScale, 1f).apply {
                addUpdateListener {
                    scaleUpdateListener(it.animatedValue as Float)
                }
            }
            val elevationBack = ValueAnimator.ofFloat(10f, 0f).apply {
                addUpdateListener {
                    elevationUpdateListener(it.animatedValue as Float)
                }
            }
            playTogether(scaleBack, elevationBack)
            setDuration(
                if (animationEnabled) 150
                else 0
            )
            interpolator = AccelerateInterpolator()
        }
    }

    init {
        // 缩放动画
        val scaleUp = ValueAnimator.ofFloat(1f, targetScale).apply {
            addUpdateListener {
                scaleUpdateListener(it.animatedValue as Float)
            }
        }

        // 阴影动画
        val elevationUp = ValueAnimator.ofFloat(0f, 10f).apply {
            addUpdateListener {
                elevationUpdateListener(it.animatedValue as Float)
            }
        }

        animatorSet.apply {
            playTogether(scaleUp, elevationUp)
            setDuration(
                if (animationEnabled) 300
                else 0
            )
            interpolator = AccelerateInterpolator()
        }
    }

    fun setFocused(focused: Boolean) {
        // Cancelling first stops an earlier grow or shrink from writing values at the same time as
        // the new run.
        animatorSet.cancel()
        if (focused) {
            animatorSet.apply {
                interpolator = SpringInterpolator()
                setDuration(
                    if (animationEnabled) 300
                    else 0
                )
                start()
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // reverse仅支持8.0以上设备
                animatorSet.apply {
                    interpolator = AccelerateInterpolator()
                    setDuration(0)
                    // With zero duration the reversed set lands straight on scale 1 and elevation
                    // 0.
                    reverse()
                }
            } else {
                with(reverseAnimator) {
                    setDuration(0)
                    start()
                }
            }
        }
    }
}
