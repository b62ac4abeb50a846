/*
 * Draws a page indicator: a rounded dark background with one dot per page, where the dot at
 * currentPosition is solid white and the rest are translucent white. Changing currentPosition only
 * redraws, while changing pointCount also re-measures, because the measured width is computed from
 * the dot count.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.twopicture.pictureloop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import app.core.ColorRes
import app.core.DimenRes
import com.galrator.tv.yst.support.TvUtils

class LoopPointView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attributeSet, defStyleAttr) {

    private val paint = Paint()
    /**
     * The dot radius r and the gap s together set both the measured width and each dot's centre.
     */
    private val pointRadius = TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat()
    private val pointSpacing = TvUtils.getDimensionPixelSize(DimenRes.px_10).toFloat()

    /**
     * 表示当前 pager 的真实位置
     */
    var currentPosition = 0
        set(value) {
            if (field != value) {
                field = value
                this.invalidate()
            }
        }

    /**
     * 表示当前 pager 的真实数量	（不包含循环后增加的数量）
     */
    var pointCount = 0
        set(value) {
            // Re-layout is needed here because the width in onMeasure grows with the count.
            if (field != value) {
                field = value
                this.requestLayout()
                this.invalidate()
            }
        }

    init {
        paint.isAntiAlias = true
        // On devices older than API 21 the view is drawn on a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        canvas ?: return
        // With zero dots the background is skipped too, so nothing is drawn.
        if (pointCount == 0) return
        /**
         * 绘制背景色
         */
        paint.color = TvUtils.getColor(ColorRes.black_70)
        val radius = TvUtils.getDimensionPixelSize(DimenRes.px_38).toFloat()
        val rectF = RectF(0f, 0f, this.width.toFloat(), this.height.toFloat())
        canvas.drawRoundRect(rectF, radius, radius, paint)
        /**
         * 绘制指示器的圆形
         */
        val centerY = this.height * 1f / 2
        for (i in 0 until pointCount) {
            // If currentPosition is outside 0 until pointCount, every dot is drawn in the dim
            // colour.
            if (i == currentPosition) {
                paint.color = TvUtils.getColor(ColorRes.white)
            } else {
                paint.color = TvUtils.getColor(ColorRes.white_40)
            }
            // Dot i is centred at (i+1)s + (2i+1)r, so dot 0 sits at s + r and dot 2 at 3s + 5r.
            canvas.drawCircle(
                (i + 1) * pointSpacing + (i * 2 + 1) * pointRadius,
                centerY,
                pointRadius,
                paint
            )
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // n dots take 2rn of width, plus n + 1 gaps of s that leave a gap at both ends. For 3 dots
        // that is 6r + 4s, which fits the centres used in onDraw.
        val width = pointRadius * 2 * pointCount + pointSpacing * (pointCount + 1)
        // The width ignores widthMeasureSpec, while the height follows the parent's spec.
        val height = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        setMeasuredDimension(width.toInt(), height)
    }
}
