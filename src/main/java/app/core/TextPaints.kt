package app.core

import android.graphics.Paint
import android.text.TextPaint

/**
 * The two paints a danmaku text is drawn with: the outline first, then the fill over it. Size and
 * colour are set per danmaku.
 */
object TextPaints {
    fun createFillPaint(): TextPaint = TextPaint().apply {
        color = 0xFFFFFFFF.toInt()
        style = Paint.Style.FILL
        isAntiAlias = true
        isFakeBoldText = true
    }

    fun createShadowPaint(): TextPaint = TextPaint().apply {
        color = 0xFF000000.toInt()
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeMiter = 2f
        strokeWidth = 1.5f.px.toFloat()
        isAntiAlias = true
        isFakeBoldText = true
    }
}
