/*
 * Gives a view rounded corners through its outline and strokes an optional border inset inside the
 * canvas clip bounds. attachView turns on outline clipping with a provider that builds a rounded
 * rect from the view's current size and the stored radius. setCornerRadii updates that radius and
 * invalidates the outline, and draw strokes the border with the shared paint. drawBackground and
 * reset do nothing.
 */
package app.core

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
internal class OutlineBorder: BackgroundStrategy {

    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    /**
     * One radius serves every corner, because setCornerRadii keeps only the top-left value.
     */
    private var radius = 0f
    var borderWidth = 0f
        private set
    private val clipBounds = RectF()
    private val outlineRect = Rect()

    override fun drawBackground(canvas: Canvas) {
    }

    /**
     * The radius is read each time the outline is queried, so setCornerRadii only needs to invalidate it.
     */
    override fun attachView(view: View) {
        view.clipToOutline = true
        view.outlineProvider = object : ViewOutlineProvider(){

            override fun getOutline(view: View, outline: Outline) {
                outlineRect.set(0, 0, view.width, view.height)
                outline.setRoundRect(outlineRect, radius)
            }
        }
    }

    override fun setBorderWidth(width: Float) {
        borderWidth = width
        paint.strokeWidth = width
    }

    /**
     * Reverses attachView: stops clipping and removes the outline.
     */
    override fun detachView(view: View) {
        view.clipToOutline = false
        view.outlineProvider = null
    }

    override fun draw(canvas: Canvas) {
        with(clipBounds) {
            set(canvas.clipBounds)
            // The stroke is centred on its path, so insetting by half its width keeps it inside
            // the clip. For example, width 4 with radius 10 gives a 2-pixel inset and a radius of
            // 8.
            val borderHalfWidth = borderWidth / 2
            inset(borderHalfWidth, borderHalfWidth)
            val borderRadius = radius - borderHalfWidth
            if (borderWidth > 0 && borderColor != Color.TRANSPARENT) {
                canvas.drawRoundRect(this, borderRadius, borderRadius, paint)
            }
        }
    }

    override fun reset() {
    }

    override fun setCornerRadii(view: View, topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        radius = topLeft
        view.invalidateOutline()
    }

    val borderColor: Int
        get() = paint.color

    override fun setBorderColor(color: Int) {
        paint.color = color
    }

}
