package app.core

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

/**
 * A corner mark drawn in front of a title: the marked text in its own size and colour inside a
 * rounded border, followed by a gap before the title. Sizes are in px.
 */
class CornerMarkSpan(
    private val textColor: Int,
    private val borderColor: Int,
    private val textSize: Int,
    private val radius: Int,
    private val strokeWidth: Int,
    private val marginEnd: Int,
    private val paddingLeft: Int,
    private val paddingTop: Int,
    private val paddingRight: Int,
    private val paddingBottom: Int
) : ReplacementSpan() {

    private fun markPaint(paint: Paint): Paint = Paint(paint).apply {
        textSize = this@CornerMarkSpan.textSize.toFloat()
        isAntiAlias = true
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val width = markPaint(paint).measureText(text ?: "", start, end)
        return paddingLeft + width.roundToInt() + paddingRight + marginEnd
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val textPaint = markPaint(paint)
        val metrics = textPaint.fontMetrics
        val textWidth = textPaint.measureText(text ?: "", start, end)
        val boxHeight = metrics.descent - metrics.ascent + paddingTop + paddingBottom
        // The box is centred on the line.
        val boxTop = (top + bottom - boxHeight) / 2f
        val half = strokeWidth / 2f
        val box = RectF(
            x + half,
            boxTop + half,
            x + paddingLeft + textWidth + paddingRight - half,
            boxTop + boxHeight - half
        )
        val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = borderColor
            this.strokeWidth = this@CornerMarkSpan.strokeWidth.toFloat()
        }
        canvas.drawRoundRect(box, radius.toFloat(), radius.toFloat(), borderPaint)
        textPaint.color = textColor
        val baseline = boxTop + paddingTop - metrics.ascent
        canvas.drawText(text ?: "", start, end, x + paddingLeft, baseline, textPaint)
    }
}
