/*
 * Stretches a ticket-shaped bitmap across any width while keeping its rounded ends and a notch
 * undistorted. The notch is placed at the right edge of a companion view. The bitmap is cut into
 * five vertical slices using fractions of its width. The slices are scaled by the ratio of bounds
 * height to bitmap height, and only the two slices on either side of the notch stretch to fill the
 * remaining width. Alpha and color filter are applied through the one shared paint.
 */
package com.galrator.tv.yst.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View

private class NormalCountdownTicketDrawable(
    private val bitmap: Bitmap,
    private val prefixView: View,
) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val source = Rect()
    private val target = RectF()

    override fun draw(canvas: Canvas) {
        if (bounds.isEmpty) return
        // Height sets one uniform scale. For example, a 100-pixel-high bitmap in 50-pixel-high
        // bounds gives a scale of 0.5 for the fixed slices.
        val scale = bounds.height().toFloat() / bitmap.height
        val rightRadius = bitmap.width * 0.022284122f
        val corner = bitmap.width * 0.016713092f
        val spine = bitmap.width * 0.4011142f
        // The notch follows the right edge of the prefix view, kept clear of the rounded ends
        val divider = prefixView.right.toFloat().coerceIn(
            (rightRadius + corner) * scale,
            bounds.width() - (rightRadius + corner) * scale,
        )
        // Five slices: ends and notch keep their scaled width, the two middle parts stretch
        val sourceX = floatArrayOf(0f, rightRadius, spine - corner, spine + corner, bitmap.width - rightRadius, bitmap.width.toFloat())
        // These are the output edges. The fixed slices keep their scaled width, and the notch is
        // centred on the divider.
        val targetX = floatArrayOf(
            0f,
            rightRadius * scale,
            divider - corner * scale,
            divider + corner * scale,
            bounds.width() - rightRadius * scale,
            bounds.width().toFloat(),
        )
        repeat(sourceX.size - 1) { index ->
            source.set(sourceX[index].toInt(), 0, sourceX[index + 1].toInt(), bitmap.height)
            target.set(
                bounds.left + targetX[index],
                bounds.top.toFloat(),
                bounds.left + targetX[index + 1],
                bounds.bottom.toFloat(),
            )
            canvas.drawBitmap(bitmap, source, target, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Suppress("DEPRECATION")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
