/*
 * Rounds corners by giving the view an outline provider with a single corner radius and letting
 * the view clip to that outline, then strokes a matching rounded rectangle as a border. Because
 * the outline does the clipping, clip and markDirty do nothing and the canvas is never saved or
 * restored.
 */
package com.bilibili.app.comm.dynamicview.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.Keep
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class OutlineRoundCornerHelper @Keep constructor() : RoundCornerDelegate {

    private var strokeWidth = 0f
    private var radius = 0f
    private val bounds = RectF()
    private val outlineRect = Rect()

    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    fun getStrokeWidth(): Float = strokeWidth

    override fun setStrokeWidth(value: Float) {
        strokeWidth = value
        paint.strokeWidth = value
    }

    override fun setRadii(
        view: View,
        topLeft: Float,
        topRight: Float,
        bottomRight: Float,
        bottomLeft: Float
    ) {
        // Only the top-left radius is used, so this helper suits equal radii. invalidateOutline
        // makes the provider run again with the new value.
        radius = topLeft
        view.invalidateOutline()
    }

    fun getColor(): Int = paint.color

    override fun setColor(value: Int) {
        paint.color = value
    }

    override fun attach(view: View) {
        view.clipToOutline = true
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The size is read from the view each time the outline is queried, which is why
                // markDirty has nothing to do.
                outlineRect[0, 0, view.width] = view.height
                outline.setRoundRect(outlineRect, radius)
            }
        }
    }

    override fun detach(view: View) {
        view.clipToOutline = false
        view.outlineProvider = null
    }

    override fun clip(canvas: Canvas) {
    }

    override fun draw(canvas: Canvas) {
        bounds.set(canvas.clipBounds)
        // Insetting by half the stroke keeps the centred stroke inside the bounds; a stroke of 4
        // is drawn on a rectangle shrunk by 2 on each side.
        bounds.inset(strokeWidth / 2, strokeWidth / 2)
        if (getStrokeWidth() > 0 && getColor() != Color.TRANSPARENT) {
            canvas.drawRoundRect(bounds, radius, radius, paint)
        }
    }

    override fun markDirty() {
    }
}
