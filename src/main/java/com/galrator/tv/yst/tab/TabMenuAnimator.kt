/*
 * Collapses and restores a tab header with one 0-to-1 ValueAnimator: playing forward fades the
 * title out and slides the content up, and reversing brings them back. applyShowState flips
 * visible before starting, so the start and end listeners read the target state. On collapse the
 * content's measured height is saved and its layout height grown; expanding restores it.
 */
package com.galrator.tv.yst.tab

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import app.core.DimenRes2
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.ITabViewGetter
import java.util.HashMap

class TabMenuAnimator(val viewGetter: ITabViewGetter?, collapseHeight: Int? = null) {
    private var pendingAction: Runnable? = null
    private val originalHeights = HashMap<View, Int>()
    /**
     * Distance in pixels the content slides up when collapsed; the px_70 dimension is used when no
     * collapseHeight is given.
     */
    private val translateHeight: Int = collapseHeight ?: TvUtils.getDimensionPixelSize(DimenRes2.px_70)

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        // At value v the title alpha is 1 - v and content translationY is -translateHeight * v;
        // with translateHeight 100 and v 0.5 that gives alpha 0.5 and -50 px.
        addUpdateListener {
            val value = it.animatedValue as? Float
            if (value != null) {
                viewGetter?.getTitleContainer()?.alpha = 1f - value
                viewGetter?.getContent()?.translationY = -translateHeight * value
            }
        }
        duration = ANIMATOR_DURATION
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) = Unit

            // Snaps both views to the final state for visible, also when end() is forced early,
            // and collapsing ends with the title INVISIBLE.
            override fun onAnimationEnd(animation: Animator?) {
                val titleLayout = viewGetter?.getTitleContainer()
                titleLayout?.alpha = if (visible) {
                    1f
                } else {
                    0f
                }
                val containLayout = viewGetter?.getContent()
                containLayout?.translationY = if (visible) 0f else -translateHeight.toFloat()
                if (!visible) {
                    viewGetter?.getTitleContainer()?.visibility = View.INVISIBLE
                }
            }

            override fun onAnimationCancel(animation: Animator?) = Unit

            override fun onAnimationStart(animation: Animator?) {
                val view = viewGetter?.getContent()
                val titleLayout = viewGetter?.getTitleContainer()
                titleLayout?.visibility = View.VISIBLE
                // Remember the content height before collapsing so it can be restored later
                if (!visible && view != null) {
                    originalHeights[view] = view.measuredHeight
                }

                val lp = view?.layoutParams ?: return
                if (visible) {
                    val origin = originalHeights[view]
                    if (origin != null && origin != 0) {
                        lp.height = origin
                    }
                } else {
                    // Grows the layout height by the slide distance so the shifted content still
                    // reaches the bottom; measured 500 with translateHeight 100 gives 600.
                    lp.height = translateHeight + view.measuredHeight
                }
                view.layoutParams = lp
            }
        })
    }
    private var visible = true

    private fun resetContent(view: View?) {
        if (view != null) {
            val lp = view.layoutParams
            val height = originalHeights[view]
            if (height != null && height != 0) {
                lp.height = height
            }
            view.layoutParams = lp
            view.translationY = 0f
        }
    }

    private fun applyShowState(show: Boolean) {
        // Requests for the state already set are ignored, so repeated calls do not restart the
        // animation.
        if (show != visible) {
            visible = show
            endAnimation()
            if (visible) {
                animator.reverse()
            } else {
                animator.start()
            }
        }
    }

    fun endAnimation() {
        if (animator.isRunning) {
            animator.end()
        }
    }

    fun runAfterAnimator(runnable: Runnable) {
        // Drops the previously queued action so only the latest is pending; it runs now if idle,
        // or else after a fixed ANIMATOR_DURATION.
        HandlerThreads.remove(0, pendingAction)
        if (!animator.isRunning) {
            runnable.run()
        } else {
            HandlerThreads.postDelayed(0, runnable, ANIMATOR_DURATION)
        }
        pendingAction = runnable
    }

    fun setShowState(show: Boolean, duration: Long = ANIMATOR_DURATION) {
        animator.duration = duration
        applyShowState(show)
    }

    fun setUserVisibleHint(isVisibleToUser: Boolean) {
        val content = viewGetter?.getContent()
        // Hiding the page restores the saved height and clears the slide offset.
        if (content != null && !isVisibleToUser) {
            resetContent(content)
        }
    }

    fun getShowState() = visible

    companion object {
        const val TAG = "TabMenuAnimator"
        const val ANIMATOR_DURATION = 300L
    }
}
