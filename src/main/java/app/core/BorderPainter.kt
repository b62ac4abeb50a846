/*
 * Draws only a stroked rectangular border as a BackgroundStrategy; the background, attach, detach,
 * corner radii and reset hooks do nothing. Width and color live in the Paint, and the width is
 * also mirrored in a field for its getter.
 */
package app.core

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

class BorderPainter : BackgroundStrategy {

    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    private var currentBorderWidth: Float = 0f

    val borderWidth: Float
        get() = currentBorderWidth

    val borderColor: Int
        get() = paint.color

    override fun setBorderColor(value: Int) {
        paint.color = value
    }

    override fun setBorderWidth(value: Float) {
        currentBorderWidth = value
        paint.strokeWidth = value
    }

    private val bounds = RectF()

    override fun drawBackground(canvas: Canvas) {
    }

    override fun draw(canvas: Canvas) {
        bounds.set(canvas.clipBounds)
        // The stroke is centred on the rectangle edge, so insetting by half the width keeps it
        // inside the clip; a width of 4 insets by 2.
        val borderSize = borderWidth / 2
        bounds.inset(borderSize, borderSize)
        if (borderWidth > 0 && borderColor != 0) {
            canvas.drawRect(bounds, paint)
        }
    }

    override fun attachView(view: View) {
    }

    override fun detachView(view: View) {
    }

    override fun setCornerRadii(view: View, topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
    }

    override fun reset() {
    }
}
