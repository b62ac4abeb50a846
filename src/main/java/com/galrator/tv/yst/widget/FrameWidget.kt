/*
 * Draws a white, anti-aliased rounded-rectangle outline that moves to cover a given view and
 * tweens between positions. goFocus turns a view into its window position and measured size and
 * stores that in targetFrame. If frame is still in its init state, or the duration is 0, it snaps
 * frame to the target. Otherwise it copies frame into startFrame and runs a 0-to-1 ValueAnimator.
 * onAnimationUpdate interpolates frame between startFrame and targetFrame, onAnimationEnd snaps
 * frame onto targetFrame, and onDraw strokes frame. A goFocus call made while an animation runs is
 * held until that animation ends.
 */
package com.galrator.tv.yst.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import bl.DimenRes
import com.galrator.tv.yst.support.TvUtils

class FrameWidget : View, ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
    /**
     * Reused buffer for getLocationInWindow, overwritten by each goFocus and isTargetView call.
     */
    private val outLocation = intArrayOf(0, 0)
    private val paint = Paint()

    private val rectF = RectF()
    private val radius = TvUtils.getDimensionPixelSize(DimenRes.frameCornerRadius).toFloat()

    /**
     * frame is what onDraw strokes, targetFrame is where the current move ends, and startFrame is
     * the snapshot of frame taken when an animation starts.
     */
    private val frame = Frame()
    private val targetFrame = Frame()
    private val startFrame = Frame()
    private val animator: ValueAnimator
    private var frameCallback: FrameCallback? = null

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context?, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        // Default length is 300 ms. A nonzero duration passed to goFocus replaces it for this and
        // all later animations.
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300)
        paint.isAntiAlias = true
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE

        paint.strokeWidth = TvUtils.getDimensionPixelSize(DimenRes.frameStrokeWidth).toFloat()
    }

    /**
     * The stored left and top are window coordinates, but onDraw applies them from this view's own
     * origin.
     */
    fun goFocus(view: View?, callback: FrameCallback? = null, duration: Long? = null) {
        view ?: return
        view.getLocationInWindow(outLocation)
        val viewWidth = view.measuredWidth.toFloat()
        val viewHeight = view.measuredHeight.toFloat()
        // The measured size is used, so a view that has not been measured yet gives a 0 by 0
        // frame.
        goFocus(viewWidth, viewHeight, outLocation[0].toFloat(), outLocation[1].toFloat(), callback, duration)
    }

    fun isTargetView(view: View?): Boolean {
        view ?: return false
        val width = view.measuredWidth.toFloat()
        val height = view.measuredHeight.toFloat()
        view.getLocationInWindow(outLocation)
        val left = outLocation[0].toFloat()
        val top = outLocation[1].toFloat()
        // Compares against targetFrame with exact float equality, so this is already true while an
        // animation is still heading to that view.
        return targetFrame.width == width && targetFrame.height == height && targetFrame.left == left && targetFrame.top == top
    }

    override fun onAnimationStart(animation: Animator?) {

    }

    /**
     * Snapping to the target removes any gap left by the last interpolated update.
     */
    override fun onAnimationEnd(animation: Animator?) {
        frame.copy(targetFrame)
        invalidate()
        frameCallback?.animationEnd()
    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationRepeat(animation: Animator?) {

    }

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val value = animation?.animatedValue as? Float ?: return
        frameCallback?.animationUpdate(value)

        // Linear interpolation: with a start width of 100, a target of 300 and a value of 0.5, the
        // width is 200.
        frame.width = startFrame.width + (targetFrame.width - startFrame.width) * value
        frame.height = startFrame.height + (targetFrame.height - startFrame.height) * value
        frame.left = startFrame.left + (targetFrame.left - startFrame.left) * value
        frame.top = startFrame.top + (targetFrame.top - startFrame.top) * value
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Nothing is drawn while frame reports its init state.
        if (frame.isInitState()) return
        // The canvas is shifted so the rounded rectangle can be laid out from (0, 0) with the
        // frame's size.
        canvas?.translate(frame.left, frame.top)
        rectF.left = 0f
        rectF.right = frame.width
        rectF.top = 0f
        rectF.bottom = frame.height
        canvas?.drawRoundRect(rectF, radius, radius, paint)

    }

    fun reset() {
        frame.reset()
        animator.cancel()
        invalidate()
    }

    fun goFocus(width: Float, height: Float, left: Float, top: Float, callback: FrameCallback? = null, duration: Long? = null) {
        // A duration of 0 is not stored in the animator; instead it selects the snap branch below.
        duration?.let {
            if (it != 0L) {
                animator.duration = it
            }
        }

        // Clearing both listener kinds first stops a running animation from moving frame any
        // further. It also drops any earlier retry, so only the latest request made during an
        // animation is replayed.
        animator.removeAllListeners()
        animator.removeAllUpdateListeners()
        if (isAnimationIsRunning()) {
            // Retry once the running animation has finished
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    // Posting runs the retry after the end dispatch returns, when the animator is
                    // no longer running.
                    post {
                        // The retry passes no duration, so it uses the animator's current duration
                        // and starts from wherever frame stopped.
                        goFocus(width, height, left, top, callback)
                    }
                }
            })
            return
        }
        targetFrame.width = width
        targetFrame.height = height
        targetFrame.left = left
        targetFrame.top = top
        // Replaced on every call; the previous callback gets no more updates.
        frameCallback = callback
        callback?.animationStart()
        // Animates only when frame already holds a drawn position and the duration is not 0.
        if (!frame.isInitState() && (duration == null || duration != 0L)) {
            startFrame.copy(frame)
            animator.addUpdateListener(this)
            animator.addListener(this)
            animator.start()
        } else {
            //空白状态 不需要过度动画
            frame.copy(targetFrame)
            invalidate()
            callback?.animationUpdate(1f)
            callback?.animationEnd()
        }
    }

    fun isAnimationIsRunning(): Boolean = animator.isRunning
}
