/*
 * Gives empty bodies for all four Animator.AnimatorListener callbacks so that subclasses of this
 * open class override only the ones they need.
 */
package com.galrator.tv.yst.support

import android.animation.Animator

open class SimpleAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }
}
