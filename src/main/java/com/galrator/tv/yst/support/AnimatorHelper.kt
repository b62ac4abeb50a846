package com.galrator.tv.yst.support

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

/** Hint animations of direction arrows. */
object AnimatorHelper {
    private const val DISTANCE = 6f
    private const val DURATION = 500L

    /**
     * Each arrow ("left", "up", "right", "down") moves back and forth towards its direction, all
     * together and without end, until the set is cancelled; other keys are ignored.
     */
    fun createAnimatorSet(arrows: Map<String, View>): AnimatorSet {
        val animators = arrows.mapNotNull { (direction, view) ->
            val (property, distance) = when (direction) {
                "left" -> View.TRANSLATION_X to -DISTANCE
                "right" -> View.TRANSLATION_X to DISTANCE
                "up" -> View.TRANSLATION_Y to -DISTANCE
                "down" -> View.TRANSLATION_Y to DISTANCE
                else -> return@mapNotNull null
            }
            ObjectAnimator.ofFloat(view, property, 0f, distance).apply {
                duration = DURATION
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            } as Animator
        }
        return AnimatorSet().apply { playTogether(animators) }
    }
}
