/*
 * An ImageSpan that centers its bitmap vertically on the text and adds horizontal padding. getSize
 * widens the span by both paddings, but draw shifts the image by leftPadding only, so rightPadding
 * becomes empty space after it.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

class PaddedImageSpan(context: Context, bitmap: Bitmap) : ImageSpan(context, bitmap) {
    private var leftPadding = 0
    private var rightPadding = 0
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val b = drawable
        val fm = paint.fontMetricsInt
        // Centers the image on the text: with baseline 40, ascent -30 and descent 8,
        // (40+40+8-30)/2 = 29. A bounds bottom of 20 then gives transY = 29-10 = 19.
        var transY = (y + y + fm.descent + fm.ascent) / 2 - b.bounds.bottom / 2
        canvas.save()
        canvas.translate(x + leftPadding, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }

    fun setLeftPadding(leftPadding: Int) {
        this.leftPadding = leftPadding
    }

    fun setRightPadding(rightPadding: Int) {
        this.rightPadding = rightPadding
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return super.getSize(paint, text, start, end, fm) + leftPadding + rightPadding
    }
}
