/*
 * Frame layout that slides between two stacked children when it holds exactly two. switchBottom
 * animates offsetY from its current value to minus the top child's height, and switchTop animates
 * it back to 0. Each animation frame re-runs layout with the new offset. With any other child
 * count it lays out like a plain FrameLayout, and the switch calls do nothing because topView
 * stays null.
 */
package com.galrator.tv.yst.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class UpDownSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TOP_POSITION = 1 // 在顶部
        const val BOTTOM_POSITION = 2 // 在底部
    }

    /**
     * Set when an animation starts, not when it ends. Each switch call acts only from the opposite
     * value.
     */
    var currentPosition: Int = TOP_POSITION

    /**
     * Vertical shift applied to both children. It ranges from 0, with the top child visible, down
     * to minus the top child's height.
     */
    private var offsetY = 0
    private var topView: View? = null
    private var bottomView: View? = null
    private var switchMode = false
    private var runningAnimator: ValueAnimator? = null
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount == 2) {
            switchMode = true
            topView = getChildAt(0)
            bottomView = getChildAt(1)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (switchMode) {
            // The top child takes the view's own size, shifted by offsetY. For example, in a 300px
            // tall view at offsetY -120 it spans from -120 to 180.
            topView?.layout(0, offsetY, r - l, b - t + offsetY)
            // The bottom child starts right under the top child and keeps its measured height. At
            // offsetY -300 in a 300px view, it starts at 0.
            bottomView?.layout(0, b - t + offsetY, r - l, b - t + offsetY + bottomView!!.measuredHeight)
        } else {
            super.onLayout(changed, l, t, r, b)
        }
    }

    /**
     *    ----------        0        +
     *    |        |                 |
     * -h  ----------      -h        |
     *    |        |                 |高度减少
     *    ----------        0        -
     */
    fun switchBottom() {
        if (currentPosition == TOP_POSITION) {
            // A top child not yet laid out has height 0; then nothing happens and currentPosition
            // stays unchanged.
            val topViewHeight = topView?.height ?: 0
            if (topViewHeight > 0) {
                // Cancelling an animation still in flight lets the new one start from the partial
                // offsetY, so the slide reverses without a jump.
                runningAnimator?.cancel()
                val animator = ValueAnimator.ofInt(offsetY, -topViewHeight)
                animator.duration = 500
                animator.addUpdateListener { animation: ValueAnimator ->
                    val value = animation.animatedValue
                    if (value is Int) {
                        offsetY = value.toInt()
                        requestLayout()
                    }
                }
                animator.start()
                runningAnimator = animator
                // Set immediately, so a following switchTop can interrupt this slide midway.
                currentPosition = BOTTOM_POSITION
            }
        }
    }

    /**
     *    ----------        0        -
     *    |        |                 |
     * -h  ----------       -h       |
     *    |        |                 |高度增加
     *    ----------        0        +
     */
    fun switchTop() {
        if (currentPosition == BOTTOM_POSITION) {
            val topViewHeight = topView?.height ?: 0
            if (topViewHeight > 0) {
                runningAnimator?.cancel()
                val animator = ValueAnimator.ofInt(offsetY, 0)
                animator.duration = 500
                animator.addUpdateListener { animation: ValueAnimator ->
                    val value = animation.animatedValue
                    if (value is Int) {
                        offsetY = value.toInt()
                        requestLayout()
                    }
                }
                animator.start()
                runningAnimator = animator
                currentPosition = TOP_POSITION
            }
        }
    }
}
