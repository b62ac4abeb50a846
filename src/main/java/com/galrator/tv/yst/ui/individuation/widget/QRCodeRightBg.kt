/*
 * Paints a filled shape over the whole view in one grey-black colour. The right corners are
 * rounded outward with a px_40 radius, and the left corners are scooped inward with a px_8 radius.
 * The outline is held in a single Path that is rebuilt whenever the view's size changes and reused
 * by every draw. Until the first size change the path is empty, so nothing is painted.
 */
package com.galrator.tv.yst.ui.individuation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.core.DimenRes
import app.core.ResourceIds
import com.galrator.tv.yst.support.TvUtils

class QRCodeRightBg @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    /**
     * Shared between onSizeChanged, which rebuilds it, and onDraw, which only reads it.
     */
    private val path = Path()
    private val paint: Paint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, ResourceIds.black_grey_90)
        style = Paint.Style.FILL
    }

    private fun buildPath(w: Float, h: Float) {
        // Rewinding drops the previous outline, so repeated size changes do not stack several
        // shapes into one path.
        path.rewind()

        // 获取圆角半径
        val topRightRadius = TvUtils.getDimensionPixelSize(DimenRes.px_40).toFloat()
        val bottomRightRadius = topRightRadius
        // The left arcs are centred on the corner points (0,0) and (0,h) themselves, so they cut a
        // quarter-circle notch of this radius into the shape instead of rounding it outward.
        val topBottomRadius = TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat()

        // 从左上角开始顺时针绘制
        path.moveTo(topBottomRadius, 0f)

        // 右上角圆角
        path.lineTo(w - topRightRadius, 0f)
        // The oval is a 2r square in the top-right. Starting at -90 (top) and sweeping 90
        // clockwise ends at (w, r). Example: w=300, r=40 gives the square 260..300 by 0..80 and an
        // arc from (260,0) to (300,40).
        path.arcTo(
            RectF(
                w - topRightRadius * 2,
                0f,
                w,
                topRightRadius * 2
            ),
            -90f,
            90f
        )

        // 右下角圆角
        path.lineTo(w, h - bottomRightRadius)
        // This arc starts at 0 degrees (right edge) and sweeps 90 degrees to the bottom, ending at
        // (w - r, h) before the bottom edge is drawn.
        path.arcTo(
            RectF(
                w - bottomRightRadius * 2,
                h - bottomRightRadius * 2,
                w,
                h
            ),
            0f,
            90f
        )

        // 底边
        path.lineTo(topBottomRadius, h)

        // 左下角圆角
        path.arcTo(
            RectF(
                -topBottomRadius,
                h - topBottomRadius,
                topBottomRadius,
                h + topBottomRadius
            ),
            0f,
            -90f
        )

        // 左边
        path.lineTo(0f, topBottomRadius)

        // 左上角圆角
        path.arcTo(
            RectF(
                -topBottomRadius,
                -topBottomRadius,
                topBottomRadius,
                topBottomRadius
            ),
            90f,
            -90f
        )

        // The top-left arc already ends at (px_8, 0), the starting point, so closing only seals
        // the contour for filling.
        path.close()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Pixel sizes are converted to floats because the whole outline is computed in float
        // coordinates.
        buildPath(w.toFloat(), h.toFloat())
    }
}
