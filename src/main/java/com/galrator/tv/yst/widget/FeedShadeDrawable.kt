/*
 * Draws a black shade over its bounds: a solid band at the top, a fade from black to transparent
 * below it, and a fade from transparent to black at the bottom, leaving the middle clear. The
 * three layers are rebuilt only when the bounds differ from the previous draw and are reused
 * otherwise.
 */
package com.galrator.tv.yst.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

class FeedShadeDrawable : Drawable() {

    /**
     * One rectangle painted with either a solid color or a shader.
     */
    class ShadeLayer {
        lateinit var bounds: Rect
        var shader: Shader? = null
        @ColorInt
        var color: Int = Color.BLACK
    }

    /**
     * Shared by all layers; color and shader are reassigned for each layer before drawing.
     */
    private val paint = Paint()
    private var lastBounds: Rect? = null
    private val layerList = mutableListOf<ShadeLayer>()

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        // For a 1000 px tall bounds at top 0: 0–120 is solid black, 120–400 fades black to
        // transparent, 400–600 stays clear, and 600–1000 fades transparent to black.
        if (bounds != lastBounds) {
            layerList.clear()
            layerList.add(ShadeLayer().apply {
                this.bounds = Rect(bounds.left, bounds.top, bounds.right, bounds.top + ((bounds.bottom - bounds.top) * .12f).toInt())
                color = Color.BLACK
            })
            layerList.add(ShadeLayer().apply {
                this.bounds = Rect(bounds.left, bounds.top + ((bounds.bottom - bounds.top) * .12f).toInt(), bounds.right, bounds.top + ((bounds.bottom - bounds.top) * .40f).toInt())
                shader = LinearGradient(bounds.left.toFloat(), (bounds.top + ((bounds.bottom - bounds.top) * .12f).toInt()).toFloat(), bounds.left.toFloat(), (bounds.top + ((bounds.bottom - bounds.top) * .40f).toInt()).toFloat(), Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP)
            })
            layerList.add(ShadeLayer().apply {
                this.bounds = Rect(bounds.left, bounds.top + ((bounds.bottom - bounds.top) * .60f).toInt(), bounds.right, bounds.bottom)
                shader = LinearGradient(bounds.left.toFloat(), (bounds.top + ((bounds.bottom - bounds.top) * .60f).toInt()).toFloat(), bounds.left.toFloat(), bounds.bottom.toFloat(), Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP)
            })
        }
        layerList.forEach {
            paint.color = it.color
            // Assigning null for the solid layer clears the gradient left over from the previous
            // layer.
            paint.shader = it.shader
            canvas.drawRect(it.bounds, paint)
        }
        // getBounds() 返回的是可变的同一对象，需要拷贝
        lastBounds = Rect(bounds)
    }

    /**
     * Ignored, so the shade is always drawn at the strength set by the layer colors; getOpacity
     * still reports translucent.
     */
    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
