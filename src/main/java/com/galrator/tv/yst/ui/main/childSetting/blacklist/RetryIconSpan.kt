package com.galrator.tv.yst.ui.main.childSetting.blacklist

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

/**
 * Draws the retry icon in place of one character of the footer's retry tip, with [padding] on
 * both sides, centred on the text line. The drawable's bounds give its size.
 */
internal class RetryIconSpan(private val icon: Drawable, private val padding: Int) : ReplacementSpan() {
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        icon.bounds.width() + padding * 2

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        canvas.save()
        val lineCenter = (top + bottom) / 2f
        canvas.translate(x + padding, lineCenter - icon.bounds.height() / 2f)
        icon.draw(canvas)
        canvas.restore()
    }
}
