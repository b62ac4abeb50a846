/*
 * Covers its whole area with a 70% black layer except for a rounded rectangle at holeRect, which
 * is left undrawn so the content beneath shows through.
 */
package app.core

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View

internal class HoleOverlayView(
    context: Context,
    private val holeRect: RectF,
    private val cornerRadius: Float
) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        // 0.7 times 255 truncates to 178, roughly 70% opacity.
        alpha = (0.7f * 255).toInt()
    }

    private val path = Path()

    init {
        // 关键配置：避免抢占焦点和事件
        isFocusable = false
        isFocusableInTouchMode = false
        isClickable = false
    }

    override fun onDraw(canvas: Canvas) {
        // The path is rebuilt on every draw so size changes are picked up; the outer rectangle
        // runs clockwise and the hole counter-clockwise, so under the default non-zero fill rule
        // the hole's windings cancel and it stays unpainted.
        path.reset()

        // 添加全屏矩形（顺时针）
        path.addRect(
            0f, 0f, width.toFloat(), height.toFloat(),
            Path.Direction.CW
        )

        // 添加挖孔矩形（逆时针）
        path.addRoundRect(
            holeRect,
            cornerRadius,
            cornerRadius,
            Path.Direction.CCW
        )

        canvas.drawPath(path, paint)
    }
}
