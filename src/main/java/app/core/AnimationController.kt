/*
 * Contract for a source that builds its own ValueAnimator, reports its duration, and handles that
 * animator's start, update and end callbacks.
 */
package app.core

import android.animation.Animator
import android.animation.ValueAnimator

interface AnimationController {
    fun createAnimator(): ValueAnimator

    fun onAnimationUpdate(animation: ValueAnimator)

    fun onAnimationStart(animation: Animator)

    fun onAnimationEnd(animation: Animator)

    fun getDuration(): Long
}
