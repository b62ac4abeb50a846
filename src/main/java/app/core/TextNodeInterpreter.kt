/*
 * Creates and styles TextView nodes for a dynamic view tree from a SapNode's style map and
 * content. createView builds a NodeTextView inside a trace section. bindView sets the decoration
 * flags, line limit, gravity, text color and text, and unbindView sets ellipsize, font size,
 * typeface and line spacing. The class has no instance fields, so getInstance hands out one shared
 * default; subclasses built through the protected constructor can override setTextContent.
 */
package app.core

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.core.os.TraceCompat
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.DynamicViewCoreConfiguration
import com.bilibili.dynamicview2.sapling.SapNode

/**
 * Interpreter for TextView.
 */
open class TextNodeInterpreter protected constructor() :
    DynamicInterpreter<TextView> {
    /**
     * Returns true only for the event name "text"; the node is not consulted.
     */
    override fun dispatchEvent(eventName: String, context: SapNode): Boolean = eventName == "text"

    override fun createView(dynamicContext: DynamicContext, context: Context): TextView {
        // endSection runs in finally, so the trace section is closed even if creating the view
        // throws.
        TraceCompat.beginSection("TextNodeInterpreterCreateView")
        try {
            return this.createTextView(
                context
            )
        } finally {
            TraceCompat.endSection()
        }
    }

    // ============================================================
    // Main lifecycle
    // ============================================================
    override fun bindView(dynamicContext: DynamicContext, view: TextView, sapNode: SapNode) {
        // styles
        val paint = view.paint
        // Only the underline and strike-through flags follow the decoration; other flags such as
        // anti-aliasing are kept. "none", an unknown value or no decoration style clears both.
        paint.flags = (paint.flags and (android.graphics.Paint.UNDERLINE_TEXT_FLAG or
            android.graphics.Paint.STRIKE_THRU_TEXT_FLAG).inv()) or
            (StyleAttributes(sapNode.stylesMap).getTextDecoration()?.let { this.parseTextDecoration(it) } ?: 0)
        // A value of 1 switches to single-line mode. Any other value, including Integer.MAX_VALUE
        // for no limit, turns single-line off and then sets maxLines.
        val maxLines = this.parseMaxLines(dynamicContext, sapNode)
        if (maxLines == 1) {
            view.isSingleLine = true
        } else {
            // This must come before maxLines, because turning single-line off resets the
            // TextView's maximum line count to unlimited and would otherwise undo the limit.
            view.isSingleLine = false
            view.maxLines = maxLines
        }
        this.applyGravity(view, sapNode)

        // If no color is given or parsing returns null, the view keeps whatever color it already
        // had.
        this.applyTextColor(view, dynamicContext, sapNode)
        setTextContent(dynamicContext, view, sapNode)
    }

    /**
     * Resolves ellipsize and font size against the view's current drawable state, then sets the
     * typeface and a line spacing derived from that font size.
     */
    override fun unbindView(dynamicContext: DynamicContext, view: TextView, sapNode: SapNode) {
        // styles
        view.ellipsize = EllipsizeResolver.resolve(
            StyleAttributes(sapNode.stylesMap).getEllipsizeMode(),
            dynamicContext
        ).findMatching(view.drawableState)
        val mFontSize =
            StyleAttributes(sapNode.stylesMap).getFontSize()?.let {
                ResourceResolver.parseFloatStrings(
                    dynamicContext,
                    it
                )
            }
        // No font-size style, or no entry matching the current state, gives 14.
        val fontSize: Float = mFontSize?.findMatching(view.drawableState) ?: 14F
        // The size is scaled and set in pixels; for example, 14 at a scaledDensity of 3.0 gives 42
        // px.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * dynamicContext.scaledDensity)
        this.applyTypeface(view, dynamicContext, sapNode)
        val lineHeight = StyleAttributes(sapNode.stylesMap).getLineHeight()
        // The multiplier uses the unscaled font size; for example, a line height of 21 with font
        // size 14 gives 1.5. Without a line height the multiplier is 1.
        if (lineHeight != null) view.setLineSpacing(0f, lineHeight / fontSize) else view.setLineSpacing(
            0f,
            1f
        )
    }

    /**
     * parseColor returns a ColorStateList, so the text color can change with the view's state.
     */
    private fun applyTextColor(view: TextView, dynamicContext: DynamicContext, sapNode: SapNode) {
        val colorStr = sapNode.stylesMap.let { StyleAttributes(it).getColor() }
        val color: ColorStateList? = colorStr?.let { dynamicContext.parseColor(it) }
        if (color != null) {
            view.setTextColor(color)
        }
    }

    /**
     * Horizontal alignment defaults to LEFT and vertical to CENTER_VERTICAL, and the two are OR-ed
     * together; with neither style set the result is LEFT | CENTER_VERTICAL.
     */
    private fun applyGravity(view: TextView, sapNode: SapNode) {
        val gravity = Gravity.LEFT
        val styles = sapNode.styles
        val hAlignment = styles["text-align"]
        val hAlignmentCode = hAlignment?.let { it.horizontalAlignmentCode() } ?: gravity
        val vAlignment = styles["text-align-vertical"]
        val vAlignmentCode = if (vAlignment != null) {
            vAlignment.verticalAlignmentCode()
        } else {
            Gravity.CENTER_VERTICAL
        }
        view.gravity = hAlignmentCode or vAlignmentCode
    }

    /**
     * The font weight defaults to 400 when it is absent or no entry matches the view's drawable
     * state.
     */
    private fun applyTypeface(view: TextView, dynamicContext: DynamicContext, sapNode: SapNode) {
        val styles = sapNode.styles
        val family = styles["font-family"]
        val italic = styles["font-style"] == "italic"
        val fontWeightValueStr = sapNode.stylesMap.let { StyleAttributes(it).getFontWeight() }
        val mFontWeightValue =
            fontWeightValueStr?.let { FontWeightResolver.resolve(dynamicContext, it) }
        val fontWeightValue =
            mFontWeightValue?.findMatching(view.drawableState) ?: 400
        val typeface = DynamicViewCoreConfiguration.templateResourceProvider.createTypeface(
            dynamicContext.context,
            family,
            fontWeightValue,
            italic
        )
        // Without native font-weight support, heavy weights fall back to the bold style
        val typefaceParam: Int = if (fontWeightValue >= 600
            && !supportsFontWeight
        ) {
            // For example, weight 700 italic gives BOLD_ITALIC before P. From P on the same style
            // gives ITALIC, and the weight reaches the view only through createTypeface.
            if (italic) {
                Typeface.BOLD_ITALIC
            } else {
                Typeface.BOLD
            }
        } else {
            if (italic) {
                Typeface.ITALIC
            } else {
                Typeface.NORMAL
            }
        }
        // With the style argument, TextView fakes bold or italic on the paint when the typeface
        // itself lacks that style.
        view.setTypeface(typeface, typefaceParam)
    }

    // =========== Utils ==================
    private fun parseMaxLines(dynamicContext: DynamicContext, sapNode: SapNode): Int {
        val maxLines = StyleAttributes(sapNode.stylesMap).getNumberOfLines()
        val maxLinesValue = maxLines?.let {
            it.parseIntOrReport(
                dynamicContext,
                "NumberOfLinesFormatException"
            )
        }
        // A missing value, a null parse result or 0 all become Integer.MAX_VALUE, meaning no line
        // limit; for example, 0 gives MAX_VALUE and 2 gives 2.
        return if (maxLinesValue == null || maxLinesValue == 0) Integer.MAX_VALUE else maxLinesValue
    }

    /**
     * bindView uses the result to replace only the underline and strike-through bits; "none" and
     * any unknown value both give 0.
     */
    private fun parseTextDecoration(decoration: String): Int {
        return when (decoration) {
            "line-through" -> android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
            "underline" -> android.graphics.Paint.UNDERLINE_TEXT_FLAG
            "none" -> 0
            else -> 0
        }
    }

    /**
     * Override this method to handle text.
     */
    protected open fun setTextContent(
        dynamicContext: DynamicContext,
        textView: TextView,
        sapNode: SapNode
    ) {
        // Missing content clears the text instead of leaving the previous value in place.
        val content = ValueExtractor.getContent(sapNode)
        textView.text = content ?: ""
    }

    // =========== Factory =================
    private fun createTextView(context: Context): NodeTextView = NodeTextView(
        context
    )

    companion object {
        // Built through the protected constructor; getInstance returns this same instance on every
        // call.
        private val DEFAULT = TextNodeInterpreter()

        // Evaluated once, when the companion object is initialised.
        private val supportsFontWeight =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

        @JvmStatic
        fun getInstance(): TextNodeInterpreter {
            return DEFAULT
        }
    }
}
