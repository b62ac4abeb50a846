/*
 * Image view that can erase the bottom strip of its drawn image to transparency. onSizeChanged
 * sizes the strip and builds a vertical gradient shader. When fadeBottom is on, onDraw draws the
 * image into an offscreen layer and then paints that gradient with DST_OUT, which removes
 * destination alpha in proportion to the paint's alpha. The image therefore fades from fully
 * visible at the strip's top to gone at the bottom.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import app.core.ThemeDimens
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.support.TvUtils

class ChildThemeBackgroundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BiliImageView(context, attrs) {
    private var fadeTop: Float = 0f
    private val fadePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    var fadeBottom: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    override fun onDraw(canvas: Canvas) {
        // Falls back to a plain draw before the first layout and whenever the shader is null.
        if (fadeBottom && height > 0 && fadePaint.shader != null) {
            // The layer confines DST_OUT to the image's own pixels; without it, the erase would
            // cut through whatever was already drawn beneath this view.
            val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
            super.onDraw(canvas)
            canvas.drawRect(0f, fadeTop, width.toFloat(), height.toFloat(), fadePaint)
            canvas.restoreToCount(saveCount)
            return
        }

        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For example, when h is smaller than the px_140 dimension, fadeHeight equals h and
        // fadeTop is 0, so the whole height fades.
        val fadeHeight = minOf(
            TvUtils.getDimensionPixelSize(ThemeDimens.px_140),
            h
        )
        fadeTop = (h - fadeHeight).toFloat()
        fadePaint.shader = if (fadeHeight > 0) {
            LinearGradient(
                0f,
                fadeTop,
                0f,
                h.toFloat(),
                Color.TRANSPARENT,
                Color.BLACK,
                Shader.TileMode.CLAMP
            )
        } else {
            null
        }
    }
}
