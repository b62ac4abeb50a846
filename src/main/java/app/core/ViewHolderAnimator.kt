/*
 * Builds enter and exit animators for RecyclerView view holders by driving an AnimUpdater's value
 * property from 0 to 1. Animation is allowed only for focused cards that are animating or pinned;
 * otherwise both methods return null. prepareUpdater can create and init an enter updater ahead of
 * time. animateIn uses that prepared updater if present, or else creates a new one. reset2 resets
 * and drops the current updater.
 */
package app.core

import android.animation.Animator
import android.animation.ObjectAnimator
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.topbar.view.ui.anim.AnimUpdater

abstract class ViewHolderAnimator {

    open var updater: AnimUpdater? = null
    /**
     * Stays set after animateIn, so each later animateIn reuses this same instance until
     * prepareUpdater replaces it.
     */
    private var pendingUpdater: AnimUpdater? = null

    abstract fun createEnterUpdater(vh: RecyclerView.ViewHolder, cardData: TopBarViewState): AnimUpdater
    abstract fun createExitUpdater(vh: RecyclerView.ViewHolder, cardData: TopBarViewState): AnimUpdater

    open fun animateIn(vh: RecyclerView.ViewHolder, cardData: TopBarViewState): Animator? {
        if (!canAnimate(vh, cardData)) return null
        updater = pendingUpdater ?: createEnterUpdater(vh, cardData)
        // ObjectAnimator sets "value" through a setter found by name, so the AnimUpdater must
        // expose setValue(Float).
        return ObjectAnimator.ofFloat(updater!!, "value", 0f, 1f)
    }

    open fun animateOut(vh: RecyclerView.ViewHolder, cardData: TopBarViewState): Animator? {
        if (!canAnimate(vh, cardData)) return null
        updater = createExitUpdater(vh, cardData)
        return ObjectAnimator.ofFloat(updater!!, "value", 0f, 1f)
    }


    open fun canAnimate(vh: RecyclerView.ViewHolder, cardData: TopBarViewState): Boolean {
        if (!cardData.isFocused) return false
        return when {
            cardData.isAnimating -> true
            cardData.pinned -> true
            else -> false
        }
    }

    fun prepareUpdater(vh: RecyclerView.ViewHolder, cardData: TopBarViewState) {
        if (!canAnimate(vh, cardData)) return
        pendingUpdater = createEnterUpdater(vh, cardData)?.also {
            it.init()
        }
    }

    open fun reset2() {
        updater?.reset()
        updater = null
    }
}
