/*
 * Paints up to three black-to-transparent gradient shades over its area: a band across the top, a
 * band across the bottom, and a left-to-right wash over everything. onSizeChanged builds the
 * shaders from the current size, onDraw paints each layer whose flag is set, and the two setters
 * change flags and redraw only when a flag actually changes.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * 渐变遮罩层
 */
class IdvShadeView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private lateinit var paint: Paint

    private var topShader: LinearGradient? = null
    private var bottomShader: LinearGradient? = null
    private var horizontalShader: LinearGradient? = null

    /**
     * Indices 0, 1 and 2 are top, bottom and horizontal; all start enabled.
     */
    private val layerStatus = BooleanArray(3) { true } // top bottom horizontal

    fun init() {
        paint = Paint()
    }

    init {
        init()
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) return
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()

        // Each band covers 40% of the height, so a 500px-tall view gets a top band from 0 to 200
        // and a bottom band from 300 to 500.
        val px40 = (viewHeight * 0.4f)

        if (layerStatus[0]) {
            paint.shader = topShader
            canvas.drawRect(0f, 0f, viewWidth, px40, paint)
        }
        if (layerStatus[1]) {
            paint.shader = bottomShader
            canvas.drawRect(0f, viewHeight - px40, viewWidth, viewHeight, paint)
        }

        // The horizontal layer is drawn last over the whole view, so where it overlaps the bands
        // their darkness adds up.
        if (layerStatus[2]) {
            paint.shader = horizontalShader
            canvas.drawRect(0f, 0f, viewWidth, viewHeight, paint)
        }
    }

    /**
     * Returns true only when the flag actually changes, letting callers skip a redraw.
     */
    private fun setLayer(layer: Int, enable: Boolean): Boolean {
        if (layerStatus[layer] != enable) {
            layerStatus[layer] = enable
            return true
        }
        return false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Zero or negative sizes leave the previous shaders unchanged.
        if (w <= 0 || h <= 0) return

        val viewHeight = h.toFloat()

        val px40 = (viewHeight * 0.4f)

        topShader = LinearGradient(
            0f, 0f,
            0f, px40,
            Color.BLACK, Color.TRANSPARENT,
            Shader.TileMode.CLAMP
        )

        bottomShader = LinearGradient(
            0f, viewHeight,
            0f, viewHeight - px40,
            Color.BLACK, Color.TRANSPARENT,
            Shader.TileMode.CLAMP
        )

        horizontalShader = LinearGradient(
            0f, 0f,
            w.toFloat(), 0f,
            Color.BLACK, Color.TRANSPARENT,
            Shader.TileMode.CLAMP
        )
    }

    fun refreshBottomLayer(show: Boolean) {
        val layer = 1 // bottom
        if (show != layerStatus[layer]) {
            layerStatus[layer] = show
            requestLayout()
            invalidate()
        }
    }

    fun setLayerStatus(
        topShow: Boolean = true,
        bottomShow: Boolean = true,
        horizontalShow: Boolean = true
    ) {
        // Non-short-circuit or, so all three flags are written even after an earlier one reports a
        // change.
        if (setLayer(0, topShow) or setLayer(1, bottomShow) or setLayer(2, horizontalShow)) {
            invalidate()
        }
    }

}
