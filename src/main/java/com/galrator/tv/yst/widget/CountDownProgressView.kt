/*
 * Circular countdown that draws a ring arc for the elapsed fraction, a filled circle inside it,
 * and the remaining count plus a suffix centred on top. Callers set max and optionally the suffix,
 * then push progress; only setProgress triggers a redraw.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.TvUtils

class CountDownProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * setProgress keeps this within 0..max, using the max current at that call, so setMax should
     * be called first.
     */
    private var progress: Int = 0
    private var max: Int = 0
    private val ringPaint = Paint()
    private val circlePaint = Paint()
    private val textPaint = Paint()
    private val arcRectF = RectF()
    private var textSuf: String = ""

    init {
        ringPaint.isAntiAlias = true
        ringPaint.color = TvUtils.getColor(R.color.grey_50)
        ringPaint.style = Paint.Style.STROKE

        circlePaint.isAntiAlias = true
        circlePaint.color = TvUtils.getColor(R.color.grey_20)

        textPaint.isAntiAlias = true
        textPaint.color = TvUtils.getColor(R.color.white_text_90)
        textPaint.textSize = TvUtils.getDimensionPixelSize(R.dimen.px_24).toFloat()
        textPaint.isFakeBoldText = true
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) return
        val w = width.toFloat()
        val h = height.toFloat()
        val progress = this.progress * 1f / this.max

        val ringWidth = TvUtils.getDimensionPixelSize(R.dimen.px_2).toFloat()
        ringPaint.strokeWidth = ringWidth
        arcRectF.set(ringWidth, ringWidth, w - ringWidth, h - ringWidth)
        // The arc starts at 12 o'clock and sweeps counter-clockwise. For example, max 5 and
        // progress 2 give a fraction of 0.4, a −144° sweep and the text "3" plus the suffix.
        canvas.drawArc(arcRectF, -90f, -360 * progress, false, ringPaint)

        // The radius is half the smaller inner side, so the circle stays inside the ring's inset
        // box on non-square views.
        canvas.drawCircle(w / 2f, h / 2f, ((w - ringWidth * 2) / 2f).coerceAtMost((h - ringWidth * 2) / 2f), circlePaint)

        //绘制文字
        val text = "${this.max - this.progress}$textSuf"
        val textWidth = textPaint.measureText(text, 0, text.length)
        val fontMetricsInt = textPaint.fontMetricsInt
        // top is negative, so halving this value and subtracting top puts the baseline where the
        // text box between top and bottom sits vertically centred.
        val textCenterY = (h - fontMetricsInt.bottom) + fontMetricsInt.top
        canvas.drawText(text, (w - textWidth) / 2f, textCenterY / 2f - fontMetricsInt.top, textPaint)
    }

    fun setProgress(progress: Int) {
        var selfProgress = progress
        if (selfProgress < 0) selfProgress = 0
        if (selfProgress > max) selfProgress = max
        // An unchanged value skips the redraw.
        if (selfProgress != this.progress) {
            this.progress = selfProgress
            invalidate()
        }
    }

    /**
     * Stored only; this neither redraws nor re-clamps the current progress.
     */
    fun setMax(max: Int) {
        this.max = max
    }

    fun setTextSuf(text: String) {
        this.textSuf = text
    }
}
