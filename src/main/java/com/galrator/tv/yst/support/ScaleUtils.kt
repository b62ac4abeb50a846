/*
 * Animates focus scaling of views, growing a view when it gains focus and returning it to 1 when
 * it loses focus. Most entry points go through view.animate(), whose per-view animator moves
 * scaleX and scaleY from their current values, so a new call takes over from a running one.
 * Focus-on paths use BackOutInterpolator and, on Lollipop and later, raise translationZ to 10 so
 * the view draws above neighbours. Focus-off paths pass a null interpolator and reset translationZ
 * to 0. onScaleDiffView instead plays ObjectAnimators for two views in one AnimatorSet. Most paths
 * stop when TvUtils.isLowerThan17() is true, but onScaleDefault and onScaleDiffView do not check
 * it.
 */
package com.galrator.tv.yst.support

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.view.View
import android.view.animation.Interpolator
import app.core.BackOutInterpolator

object ScaleUtils {
    /**
     * Scaling is visual only: at 1.06 a 200 px wide view draws 212 px wide without changing its
     * layout bounds.
     */
    const val DEFAULT_SCALE = 1.06f
    /**
     * In milliseconds, as passed to setDuration.
     */
    const val DEFAULT_TRAN_DUR_ANIM = 200

    const val MENU_DEFAULT_SCALE = 1.05f

    /**
     * 创建一个计算缩放后的动画
     */
    private fun createScaleAnimators(
        view: View,
        scale: Float,
        animIn: Boolean,
    ): List<Animator> {
        // animIn true animates from 1 to scale, and false from scale to 1; with scale 1.06 and
        // animIn false, both axes go from 1.06 to 1. The start value is fixed, not read from the
        // view, so the view jumps to it first.
        val animatorList: MutableList<Animator> = ArrayList(2)
        var startWidth = 1f
        var endWidth = scale
        if (!animIn) {
            startWidth = scale
            endWidth = 1f
        }
        val objAnimatorWidth: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", startWidth, endWidth)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // With auto-cancel, a later ObjectAnimator on the same view and property cancels this
            // one. The method exists only from API 18, hence the check.
            objAnimatorWidth.setAutoCancel(true)
        }
        var startHeight = 1f
        var endHeight = scale
        if (!animIn) {
            startHeight = scale
            endHeight = 1f
        }
        val objAnimatorHeight: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", startHeight, endHeight)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            objAnimatorHeight.setAutoCancel(true)
        }
        animatorList.add(objAnimatorWidth)
        animatorList.add(objAnimatorHeight)
        return animatorList
    }

    /**
     * 使用animate方式，不添加到set里
     */
    private fun animateScale(
        view: View?,
        scale: Float,
        duration: Int,
        interpolator: Interpolator?,
    ) {
        // For a null view, or when TvUtils.isLowerThan17() is true, the view keeps its current
        // scale.
        view ?: return
        if (TvUtils.isLowerThan17()) {
            return
        }
        view.animate().scaleX(scale)
            .scaleY(scale)
            .setInterpolator(interpolator)
            .setDuration(duration.toLong())
            .start()
    }

    private fun animateScaleWithPivot(
        view: View?,
        scale: Float,
        duration: Int,
        pivot: Float,
        interpolator: Interpolator?,
    ) {
        view ?: return
        if (TvUtils.isLowerThan17()) {
            return
        }

        // 缩放轴点水平居中，垂直按比例设置
        view.pivotX = view.width / 2.0f
        // With height 300 and pivot 0.7, pivotY is 210, so a scale of 1.06 moves the top up 12.6
        // px and the bottom down 5.4 px. The pivot is also set on scale-down, so the view shrinks
        // back toward the same point.
        view.pivotY = view.height * pivot
        view.invalidate()

        view.animate().scaleX(scale)
            .scaleY(scale)
            .setInterpolator(interpolator)
            .setDuration(duration.toLong())
            .start()
    }

    @JvmStatic
    fun onScaleViewWithFocusNoElevate(
        v: View?,
        scale: Float,
        on: Boolean,
    ) {
        v ?: return
        if (on) {
            animateScale(v, scale, DEFAULT_TRAN_DUR_ANIM, BackOutInterpolator())
        } else {
            animateScale(v, 1.0f, DEFAULT_TRAN_DUR_ANIM, null)
        }
    }

    /**
     * Scales X and Y independently. The listener is set on the view's animator, and the default
     * null clears any listener an earlier call put there.
     */
    fun onScale(
        v: View?,
        scaleX: Float,
        scaleY: Float,
        duration: Int,
        interpolator: Interpolator? = null,
        listener: Animator.AnimatorListener? = null,
    ) {
        v ?: return
        if (TvUtils.isLowerThan17()) {
            return
        }
        v.animate()
            .scaleX(scaleX)
            .scaleY(scaleY)
            .setInterpolator(interpolator)
            .setDuration(duration.toLong())
            .setListener(listener)
            .start()
    }

    /**
     * Duration 0 snaps both scales to 1 and takes over any scale animation still running through
     * view.animate().
     */
    fun onScaleDefault(v: View?) {
        v ?: return
        v.animate().scaleX(1f)
            .scaleY(1f)
            .setInterpolator(null)
            .setDuration(0)
            .start()
    }

    fun onScaleDiffView(
        lastFocusView: View?,
        currentFocusView: View?,
        scale: Float,
        on: Boolean,
    ) {
        // lastFocusView always uses DEFAULT_SCALE and returns to 1; currentFocusView uses scale and
        // runs in the direction given by on. Either may be null.
        val animatorSet: AnimatorSet = AnimatorSet()
        val animatorList: MutableList<Animator> = ArrayList()
        lastFocusView?.let {
            animatorList.addAll(createScaleAnimators(it, DEFAULT_SCALE, false))
        }
        currentFocusView?.let {
            animatorList.addAll(createScaleAnimators(it, scale, on))
        }
        // The set's interpolator and its duration of 200 apply to every child. With on true, the
        // old view also shrinks with BackOutInterpolator; with on false, the current view shrinks
        // from scale to 1.
        animatorSet.playTogether(animatorList)
        if (on) {
            animatorSet.interpolator = BackOutInterpolator()
        } else {
            animatorSet.interpolator = null
        }
        animatorSet.duration = 200
        animatorSet.start()
    }

    fun onScaleIn(
        v: View?,
        scaleX: Float,
        scaleY: Float,
        duration: Int,
        listener: Animator.AnimatorListener? = null,
    ) {
        v ?: return
        if (TvUtils.isLowerThan17()) {
            return
        }
        // Below Lollipop translationZ does not exist, so the parent is only invalidated to redraw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            v.translationZ = 10f
        } else {
            val parent = v.parent
            if (parent is View) {
                parent.invalidate()
            }
        }
        v.animate().scaleX(scaleX)
            .scaleY(scaleY)
            .setInterpolator(BackOutInterpolator())
            .setDuration(duration.toLong())
            .setListener(listener)
            .start()
    }

    fun onScaleOut(
        v: View?,
        scaleX: Float,
        scaleY: Float,
        duration: Int,
        listener: Animator.AnimatorListener? = null,
    ) {
        v ?: return
        if (TvUtils.isLowerThan17()) {
            return
        }
        // translationZ drops to 0 at once, before the shrink starts, so the view stops drawing
        // above neighbours while it is still scaled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            v.translationZ = 0f
        }
        v.animate().scaleX(scaleX)
            .scaleY(scaleY)
            .setInterpolator(null)
            .setDuration(duration.toLong())
            .setListener(listener)
            .start()
    }

    /**
     * translationZ is changed before animateScale runs, so it changes even when animateScale
     * returns early.
     */
    fun onScaleViewWithFocus(
        v: View?,
        on: Boolean,
    ) {
        v ?: return
        if (on) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                v.translationZ = 10f
            } else {
                val parent = v.parent
                if (parent is View) {
                    parent.invalidate()
                }
            }
            animateScale(v, DEFAULT_SCALE, DEFAULT_TRAN_DUR_ANIM, BackOutInterpolator())
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                v.translationZ = 0f
            }
            animateScale(v, 1.0f, DEFAULT_TRAN_DUR_ANIM, null)
        }
    }

    /**
     * Scales about a point at 70% of the view's height and leaves translationZ alone. Focus-off
     * reuses 0.7, so the view shrinks back toward the same point.
     */
    fun onScaleViewWithFocusForHorizontal(
        v: View?,
        on: Boolean,
    ) {
        v ?: return
        if (on) {
            animateScaleWithPivot(v, DEFAULT_SCALE, DEFAULT_TRAN_DUR_ANIM, 0.7f, BackOutInterpolator())
        } else {
            animateScaleWithPivot(v, 1.0f, DEFAULT_TRAN_DUR_ANIM, 0.7f, null)
        }
    }

    /**
     * Like onScaleViewWithFocus, but grows to MENU_DEFAULT_SCALE, 1.05 instead of 1.06.
     */
    fun onScaleViewWithFocusInMenu(
        v: View?,
        on: Boolean,
    ) {
        v ?: return
        if (on) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                v.translationZ = 10f
            } else {
                val parent = v.parent
                if (parent is View) {
                    parent.invalidate()
                }
            }
            animateScale(v, MENU_DEFAULT_SCALE, DEFAULT_TRAN_DUR_ANIM, BackOutInterpolator())
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                v.translationZ = 0f
            }
            animateScale(v, 1.0f, DEFAULT_TRAN_DUR_ANIM, null)
        }
    }

    /**
     * Takes the focused scale from the caller; the pivot stays at 0.7 of the height.
     */
    fun onScaleViewWithFocusForHorizontal(
        v: View?,
        scale: Float,
        on: Boolean,
    ) {
        v ?: return
        if (on) {
            animateScaleWithPivot(v, scale, DEFAULT_TRAN_DUR_ANIM, 0.7f, BackOutInterpolator())
        } else {
            animateScaleWithPivot(v, 1.0f, DEFAULT_TRAN_DUR_ANIM, 0.7f, null)
        }
    }

    /**
     * pivotY is a fraction of the height, not pixels: 0 scales about the top edge, 0.5 about the
     * centre and 1 about the bottom.
     */
    fun onScaleViewWithFocusForHorizontal(
        v: View?,
        scale: Float,
        on: Boolean,
        pivotY: Float,
    ) {
        v ?: return
        if (on) {
            animateScaleWithPivot(v, scale, DEFAULT_TRAN_DUR_ANIM, pivotY, BackOutInterpolator())
        } else {
            animateScaleWithPivot(v, 1.0f, DEFAULT_TRAN_DUR_ANIM, pivotY, null)
        }
    }

    /**
     * Same elevation handling as the two-argument version, with the focused scale supplied by the
     * caller.
     */
    fun onScaleViewWithFocus(
        v: View?,
        scale: Float,
        on: Boolean,
    ) {
        v ?: return
        if (on) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                v.translationZ = 10f
            } else {
                val parent = v.parent
                if (parent is View) {
                    parent.invalidate()
                }
            }
            animateScale(v, scale, DEFAULT_TRAN_DUR_ANIM, BackOutInterpolator())
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                v.translationZ = 0f
            }
            animateScale(v, 1.0f, DEFAULT_TRAN_DUR_ANIM, null)
        }
    }

    /**
     * Uniform shrink to scale with no listener call, so any listener earlier set on the view's
     * animator is left in place.
     */
    fun onScaleOut(
        v: View?,
        scale: Float,
        duration: Int,
    ) {
        v ?: return
        if (TvUtils.isLowerThan17()) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            v.translationZ = 0f
        }
        v.animate().scaleX(scale)
            .scaleY(scale)
            .setInterpolator(null)
            .setDuration(duration.toLong())
            .start()
    }

    /**
     * Same as the onScaleIn that takes scaleX and scaleY, with one value used for both axes.
     */
    fun onScaleIn(
        v: View?,
        scale: Float,
        duration: Int,
        listener: Animator.AnimatorListener? = null,
    ) {
        v ?: return
        if (TvUtils.isLowerThan17()) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            v.translationZ = 10f
        } else {
            val parent = v.parent
            if (parent is View) {
                parent.invalidate()
            }
        }
        v.animate().scaleX(scale)
            .scaleY(scale)
            .setInterpolator(BackOutInterpolator())
            .setDuration(duration.toLong())
            .setListener(listener)
            .start()
    }
}
