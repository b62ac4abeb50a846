/*
 * Draws a dimming overlay over the whole view with a rounded-rectangle hole cut out, and fades the
 * overlay's colour in with an animator. setRectangle must run before the first draw, and the paint
 * starts transparent, so nothing shows until startAnim drives its colour.
 */
package com.galrator.tv.yst.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.ColorUtils

class HighlightView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private var mPath: Path = Path()
    private var mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mRectF: RectF? = null
    private var mCorner: FloatArray? = null

    private var startBgColor = Color.parseColor("#00000000")

    private var endBgColor = Color.parseColor("#90000000")

    private var mAnimator: ValueAnimator? = null

    private var animDuration = 1500L

    init {
        mPaint.style = Paint.Style.FILL
        mPaint.color = Color.TRANSPARENT
    }

    override fun onDraw(canvas: Canvas) {
        // The outer rectangle is wound clockwise and the rounded one counter-clockwise, so under
        // the path's default winding fill the inner region nets zero and stays unpainted.
        mPath.reset()
        // 矩形
        mPath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        // 圆角矩形
        mPath.addRoundRect(mRectF!!, mCorner!!, Path.Direction.CCW)
        // 裁切
        canvas.drawPath(mPath, mPaint)
    }

    fun setRectangle(rect: RectF, radius: Float) {
        mRectF = rect
        // Eight values give every corner the same x and y radius.
        mCorner = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
    }

    fun startAnim(startBgColor: Int = this.startBgColor, endBgColor: Int =  this.endBgColor, duration: Long = animDuration) {
        // Cancelling first keeps a single animator driving the colour; the last blended colour
        // stays after the run ends.
        mAnimator?.cancel()
        mAnimator = ValueAnimator.ofFloat(0f, 1f)

        mAnimator?.addUpdateListener { animation: ValueAnimator ->
            val progress = animation.animatedValue as Float
            mPaint.color = ColorUtils.blendARGB(startBgColor, endBgColor, progress)
            invalidate()
        }

        mAnimator?.duration = duration
        mAnimator?.start()
    }
}
