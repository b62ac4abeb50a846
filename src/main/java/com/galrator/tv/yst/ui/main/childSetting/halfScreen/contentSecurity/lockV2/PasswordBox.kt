/*
 * Draws a four-slot masked entry field. Typed text is kept in a buffer but shown as centred
 * asterisks, and empty slots show an underline. The edit methods change the buffer and the length,
 * then invalidate. onDraw splits the width into four equal boxes. getTotalText returns the
 * unmasked input.
 */
package com.galrator.tv.yst.ui.main.childSetting.halfScreen.contentSecurity.lockV2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import app.core.ColorIds
import app.core.ColorRes2
import app.core.DimenIds
import com.galrator.tv.yst.support.TvUtils

class PasswordBox : View {
    private val textPaint = TextPaint()
    private val linePaint = Paint()
    private val underlineWidth = TvUtils.getDimensionPixelSize(DimenIds.px_100)
    private val maskChar = "*"
    private val maxLength = 4
    private val maskCharWidth: Float
    private val text = StringBuilder()

    /**
     * Counts filled slots; onDraw uses it, not text.length, to choose between masks and
     * underlines.
     */
    private var length = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        textPaint.color = TvUtils.getColor(ColorRes2.grey_white)
        textPaint.textSize = TvUtils.getDimensionPixelSize(DimenIds.px_40).toFloat()
        textPaint.isAntiAlias = true

        // Measured after textSize is set, so centring uses the configured size rather than the
        // paint's default size.
        maskCharWidth = textPaint.measureText(maskChar)

        linePaint.color = TvUtils.getColor(ColorRes2.grey_20)
        linePaint.strokeWidth = TvUtils.getDimensionPixelSize(DimenIds.px_2).toFloat()
    }

    private fun drawUnderline(canvas: Canvas?, charIndex: Int) {
        // With width 400 each box is 100 wide. If underlineWidth were 80, slot 2 would draw from
        // 210 to 290.
        val singleBoxWidth = width / maxLength.toFloat()
        val startEnd = (singleBoxWidth - underlineWidth) / 2
        val startX = startEnd + charIndex * singleBoxWidth
        val endX = startX + underlineWidth
        val y = height - linePaint.strokeWidth
        canvas?.drawLine(startX, y, endX, y, linePaint)
    }

    private fun drawMask(canvas: Canvas?, charIndex: Int) {
        val singleBoxWidth = width / maxLength.toFloat()
        val offset = (singleBoxWidth - maskCharWidth) / 2
        val startX = charIndex * singleBoxWidth + offset
        // The baseline is textSize pixels from the top, so the mask sits near the top whatever the
        // view's height.
        canvas?.drawText(maskChar, startX, textPaint.textSize, textPaint)
    }

    /**
     * Once four appends are held, it returns false and does not redraw.
     */
    fun appendText(newText: String): Boolean {
        if (length < this.maxLength) {
            this.length += 1
            text.append(newText)
            invalidate()
            return true
        }
        return false
    }

    fun clearText() {
        if (length > 0) {
            length = 0
            text.clear()
            invalidate()
        }
    }

    fun deleteLast(): Boolean {
        if (length > 0) {
            length -= 1
            text.deleteCharAt(text.length - 1)
            invalidate()
            return true
        }
        return false
    }

    /**
     * For example, length 2 masks slots 0 and 1 and underlines slots 2 and 3.
     */
    override fun onDraw(canvas: Canvas?) {
        for (charIndex in 0 until this.length) {
            drawMask(canvas, charIndex)
        }

        for (charIndex in length until this.maxLength) {
            drawUnderline(canvas, charIndex)
        }
    }

    fun getTotalText(): String {
        return text.toString()
    }
}
