/*
 * Adds extraPadding pixels below the line where this span ends, widening the gap to the text that
 * follows.
 */
package app.core

import android.graphics.Paint
import android.text.Spanned
import android.text.style.LineHeightSpan

//行间距
internal class ExtraLineSpacingSpan(private val extraPadding: Int) : LineHeightSpan {
    override fun chooseHeight(text: CharSequence?, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fontMetrics: Paint.FontMetricsInt?) {
        fontMetrics ?: return
        val spanned = text as? Spanned ?: return
        // Only the line whose end equals the span's end grows, so a span covering several lines is
        // padded once.
        if (end == spanned.getSpanEnd(this)) {
            fontMetrics.descent += extraPadding
            fontMetrics.bottom += extraPadding
        }
    }
}
