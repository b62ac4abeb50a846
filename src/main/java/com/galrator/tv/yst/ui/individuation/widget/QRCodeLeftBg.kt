/*
 * Draws a filled dark background. Its left corners are rounded outward with radius px_40, and its
 * right corners are scooped inward by circles of radius px_8 centred on the view's own right
 * corners. The outline is rebuilt in onSizeChanged and only drawn in onDraw, so the shape always
 * matches the latest size. Before the first size change the path is empty, so nothing is drawn.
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
import app.core.Colors
import app.core.Dimens
import com.galrator.tv.yst.support.TvUtils

class QRCodeLeftBg @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    private val path = Path()
    private val paint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, Colors.black_grey_90)
        style = Paint.Style.FILL
    }

    private fun rebuildPath(width: Float, height: Float) {
        // rewind clears the old outline but keeps the path's storage, so each size change reuses
        // the same Path.
        path.rewind()

        val topLeftRadius = TvUtils.getDimensionPixelSize(Dimens.px_40).toFloat()
        val rightRadius = TvUtils.getDimensionPixelSize(Dimens.px_8).toFloat()

        path.moveTo(topLeftRadius, 0f)
        path.lineTo(width - rightRadius, 0f)
        // The circle is centred on the corner (width, 0). Sweeping from 180° to 90° runs from
        // (width - r, 0) to (width, r) through the inside of the view, leaving a concave notch.
        // With r 8 and width 300, it runs from (292, 0) to (300, 8).
        path.arcTo(
            RectF(
                width - rightRadius,
                -rightRadius,
                width + rightRadius,
                rightRadius,
            ),
            -180f,
            -90f,
        )
        path.lineTo(width, height - rightRadius)
        // The circle is centred on (width, height). It sweeps from -90° to -180°, from (width,
        // height - r) to (width - r, height), again curving inward.
        path.arcTo(
            RectF(
                width - rightRadius,
                height - rightRadius,
                width + rightRadius,
                height + rightRadius,
            ),
            -90f,
            -90f,
        )
        path.lineTo(topLeftRadius, height)
        // The circle is centred on (R, height - R) and runs from (R, height) to (0, height - R),
        // an ordinary outward round corner. With R 40 and height 200, it spans y from 160 to 200.
        // A view shorter than 2R makes the two left arcs overlap.
        path.arcTo(
            RectF(
                0f,
                height - topLeftRadius * 2,
                topLeftRadius * 2,
                height,
            ),
            90f,
            90f,
        )
        path.lineTo(0f, topLeftRadius)
        // The circle is centred on (R, R) and sweeps from 180° to 270°, from (0, R) to (R, 0).
        // This meets the starting point, so close only seals the outline.
        path.arcTo(
            RectF(
                0f,
                0f,
                topLeftRadius * 2,
                topLeftRadius * 2,
            ),
            -180f,
            90f,
        )
        path.close()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        rebuildPath(width.toFloat(), height.toFloat())
    }
}
