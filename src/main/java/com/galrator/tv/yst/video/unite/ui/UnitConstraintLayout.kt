/*
 * Paints two vertical colour gradients over the layout's area before its children draw: one across
 * the top band and a reversed one from near the top down to the bottom edge. onSizeChanged builds
 * the rectangles and shaders from the current size, and dispatchDraw paints them. Nothing is
 * painted until the first non-zero size arrives. Both draws share one Paint, whose shader is
 * swapped before each rectangle.
 */
package com.galrator.tv.yst.video.unite.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.ColorRes
import com.galrator.tv.yst.support.TvUtils

class UnitConstraintLayout : ConstraintLayout {
    private lateinit var paint: Paint
    private var topRect: Rect? = null
    private var topGradient: LinearGradient? = null
    private var bottomRect: Rect? = null
    private var bottomGradient: LinearGradient? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initPaint()
    }

    fun initPaint() {
        paint = Paint()
    }

    override fun dispatchDraw(canvas: Canvas?) {
        if (canvas != null) {
            // topRect and bottomRect are always assigned together in onSizeChanged, so a non-null
            // topRect means bottomRect is set as well.
            topRect?.let { rect ->
                // Draw top gradient
                val topPaint = paint.apply { shader = topGradient }
                canvas.drawRect(rect, topPaint)

                // Draw bottom gradient
                val bottomPaint = paint.apply { shader = bottomGradient }
                canvas.drawRect(bottomRect!!, bottomPaint)
            }
        }
        super.dispatchDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // A zero width or height keeps the previous rectangles and gradients.
        if (w > 0 && h > 0) {
            // Top gradient area (upper 42%)
            val topHeight = (h * 0.42f).toInt()
            topRect = Rect(0, 0, w, topHeight)
            val startColor = TvUtils.getColor(ColorRes.black)
            val endColor = TvUtils.getColor(ColorRes.black_1)
            topGradient = LinearGradient(0f, 0f, 0f, topHeight.toFloat(), startColor, endColor, Shader.TileMode.CLAMP)

            // Bottom gradient area (from 11% of the height down to the bottom)
            val bottomHeight = (h * 0.11f).toInt()
            bottomRect = Rect(0, bottomHeight, w, h)
            bottomGradient = LinearGradient(0f, bottomHeight.toFloat(), 0f, h.toFloat(), endColor, startColor, Shader.TileMode.CLAMP)
        }
    }
}
