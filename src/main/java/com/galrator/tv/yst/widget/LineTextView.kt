/*
 * A text view that rewraps its own text whenever its size changes. It inserts newlines wherever
 * the next character would go past the width inside the padding, then sets the result back as its
 * text. Text that already contains a newline is left alone, and fake bold is switched on in the
 * same pass.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class LineTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    var mWidth = 0

    // Inserts line breaks so that each line fits into the available width
    private fun adaptiveText(textView: TextView): String {
        val text = textView.text.toString()
        if (text.isBlank()) return ""

        val paint = textView.paint
        // mWidth is set by onSizeChanged just before this runs. A usable width of exactly 0
        // returns the text unchanged.
        val tvWidth = mWidth - textView.paddingLeft - textView.paddingRight
        if (tvWidth == 0) return text
        val regEx = "\r"
        val regEx2 = "\n"
        var cleaned = text.replace(regEx.toRegex(), "")

        // Each piece is wrapped on its own, after carriage returns have been stripped.
        val texts = cleaned.split(regEx2.toRegex()).toTypedArray()
        if (texts.isEmpty()) return ""
        val sb = StringBuilder()

        var lineWidth = 0f

        for (i in texts.indices) {
            lineWidth = 0f
            if (paint.measureText(texts[i]) <= tvWidth) {
                sb.append(texts[i])
            } else {
                var j = 0
                while (j != texts[i].length) {
                    val c = (texts[i])[j]
                    val tempWidth = paint.measureText(c.toString()) + lineWidth

                    // Characters are added until the next one would overflow, and then a newline
                    // is inserted. Each line takes at least one character.
                    if (tempWidth <= tvWidth || lineWidth == 0f) {
                        sb.append(c)
                        lineWidth += paint.measureText(c.toString())
                    } else {
                        sb.append("\n")
                        lineWidth = 0f
                        // Decrementing here cancels the increment below, so the character that did
                        // not fit starts the new line. For example, with a width of 100 and
                        // characters 30 wide, three fit (90). The fourth would reach 120, so a
                        // newline goes in and that character comes next.
                        --j
                    }
                    ++j
                }
            }
        }
        return sb.toString()
    }

    override fun onSizeChanged(w: Int, h: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(w, h, oldWidth, oldHeight)
        val text = text.toString()
        // Text with a newline counts as already wrapped, so it is not wrapped again. In that case
        // mWidth keeps its old value and fake bold is not set here.
        if (!TextUtils.isEmpty(text) && text.contains("\n")) {
            return
        }
        mWidth = w
        if (w > 0) {
            setText(adaptiveText(this))
        }
        // Set after the new text; this is reached only when the early return above is skipped.
        paint.isFakeBoldText = true
    }


}
