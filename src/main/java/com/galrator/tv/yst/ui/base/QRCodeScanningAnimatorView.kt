/*
 * Draws a horizontal band, transparent at both ends and opaque in the middle, that sweeps from the
 * top of the view down to its measured height. The first onMeasure starts it once, guarded by
 * started. The animator is built in a posted runnable, its listener rebuilds path and invalidates,
 * and onDraw paints path with the gradient paint. Hiding the view cancels and clears all of this,
 * so a later measure can start it again.
 */
package com.galrator.tv.yst.ui.base

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import app.core.Dimens
import app.core.Styleables

import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils

import tv.danmaku.android.log.BLog

/**
 * 扫码动效
 */
class QRCodeScanningAnimatorView : View {
    private val logTag = "QRCodeScanningAnimatorViewTag"

    // 绘制的path 和 paint
    private var path: Path? = Path()
    /**
     * path and paint are shared: the animator listener rewrites path and onDraw only reads both.
     */
    private var paint: Paint? = Paint()
    //动画
    private var animator: ValueAnimator? = null
    //是否启动了动画
    private var started = false
    //用于计算速度的基准时长
    private var duration = 3500L
    // 扫描线的颜色渐变
    private var gradient: LinearGradient? = null
    // 扫描线的宽度
    private var floatingWidth = TvUtils.getDimensionPixelSize(Dimens.px_7)
    //扫描线移动的速度
    private var speed = TvUtils.getDimensionPixelSize(Dimens.px_520) / duration.toDouble()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Only floatingWidth is read from attributes, and it falls back to the same px_7 size the
        // field starts with.
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.QRCodeScanningAnimatorView)
        try {
            floatingWidth = typedArray.getDimensionPixelSize(Styleables.QRCodeScanningAnimatorView_floatingWidth,
                    TvUtils.getDimensionPixelSize(Dimens.px_7))
        } catch (e: Exception) {
            BLog.d(logTag, "something error in QRCodeScanningAnimatorView constructor, message: ${e.message}")
        } finally {
            typedArray.recycle()
        }

    }

    /**
     * Measure can run many times, and started lets only the first call after a reset schedule an
     * animator. When shouldAnimate is false, started is still set, so no later measure tries again
     * until resetAnimation or initAgain clears it.
     */
    private fun startAnimation(widthSize: Int, heightSize: Int) {
        synchronized(this) {
            if (!started) {
                if (shouldAnimate()) {
                    postSetupAnimator(widthSize, heightSize)
                }
                started = true
            }
        }
    }

    /**
     * 设置动画
     */
    private fun setupAnimator(widthSize: Int, heightSize: Int) {
        //设置线的大小和颜色渐变
        gradient = LinearGradient(
                0.0F,
                0.0F,
                widthSize.toFloat(),
                0.0F,
                intArrayOf(Color.parseColor("#00FF6186"), Color.parseColor("#ffFF6186"), Color.parseColor("#00FF6186")),
                null,
                Shader.TileMode.CLAMP
        )
        // The shader must be set here each time, because resetAnimation's paint.reset removes it.
        paint?.shader = gradient
        //起始值从0开始循环
        animator = ValueAnimator.ofFloat(0.0f, heightSize.toFloat())
        // Two repeats give three sweeps in total, each restarting at 0.
        animator?.repeatCount = 2
        // Duration scales with height so the band moves at a constant speed. speed is the px_520
        // size over 3500 ms, so a height equal to that size gives 3500 ms, and half that height
        // gives 1750 ms, rounded up to a whole millisecond.
        val showDuration = heightSize / speed
        BLog.d(logTag, "show speed: $speed， heightSize: $heightSize actualDuration: $showDuration")
        animator?.duration = Math.ceil(showDuration).toLong()
        animator?.interpolator = ScanInterpolator()
        // 更新绘制
        animator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animat: ValueAnimator) {
                updatePath(widthSize, animat)
            }
        })
        animator?.start()
    }

    /**
     * 按动画进度更新扫描线
     */
    private fun updatePath(widthSize: Int, animat: ValueAnimator) {
        // The value runs from 0 to heightSize and sets the top edge of a full-width rectangle
        // floatingWidth tall.
        val value = animat.animatedValue as Float

        //重新开始绘制
        path?.reset()
        path?.moveTo(0.0f, 0.0f + value)
        path?.lineTo(widthSize.toFloat(), 0.0f + value)
        path?.lineTo(widthSize.toFloat(), 0.0f + value + floatingWidth)
        path?.lineTo(0.0f, 0.0f + value + floatingWidth)
        path?.close()

        invalidate()
    }

    /**
     * 动画复位
     */
    private fun resetAnimation() {
        // With path empty onDraw draws nothing, and started false lets the next measure rebuild
        // the animator.
        animator?.cancel()
        path?.reset()
        paint?.reset()
        started = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This only cancels: started stays true, so reattaching does not restart the sweep until
        // initAgain or a hide clears it.
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (paint != null && path != null && canvas != null) {
            canvas!!.drawPath(path!!, paint!!)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // These are the parent's limits, not the final measured size, and they fix the band width
        // and travel distance for the whole run.
        startAnimation(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec)
        )
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (changedView === this && (visibility == View.INVISIBLE || visibility == View.GONE)) {
            resetAnimation()
        }
    }

    private fun shouldAnimate(): Boolean {
        return !TopSpeedHelper.isTopSpeed()
    }

    private fun postSetupAnimator(widthSize: Int, heightSize: Int): Boolean {
        return post { setupAnimator(widthSize, heightSize) }
    }

    /**
     * Returns its input unchanged, so the band keeps the constant speed its duration is computed
     * from.
     */
    class ScanInterpolator : LinearInterpolator() {
        override fun getInterpolation(input: Float): Float {
            return super.getInterpolation(input)
        }
    }

    /**
     * Lets the next onMeasure start a new animator, but it neither cancels the current one nor
     * requests a measure.
     */
    fun initAgain() {
        this.started = false
    }
}
