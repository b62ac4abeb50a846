/*
 * An image span that centers its bitmap vertically on the text line and pads it with left and
 * right margins. getSize reserves the padded width, and draw shifts the image right by the left
 * margin.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

internal class VerticalCenteredImageSpan(context: Context, bitmap: Bitmap,
                                         private val leftMargin: Int,
                                         private val rightMargin: Int) :
        ImageSpan(context, bitmap) {
    override fun draw(canvas: Canvas,
                      text: CharSequence?,
                      start: Int,
                      end: Int,
                      x: Float,
                      top: Int,
                      y: Int,
                      bottom: Int,
                      paint: Paint) {
        val fm = paint.fontMetricsInt
        // This is the midpoint of ascent and descent around baseline y, minus half the image
        // height. For example, y=40, ascent=-30 and descent=10 give 30, and a 20px-tall image
        // gives transY=20.
        val transY = ((fm.descent + y + y + fm.ascent) / 2
                - drawable.bounds.bottom / 2)
        canvas.save()
        canvas.translate(x + leftMargin, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Passing null for fm keeps super from changing the line metrics. Only the width grows, by
        // both margins.
        return leftMargin + super.getSize(paint, text, start, end, null) + rightMargin
    }

}
