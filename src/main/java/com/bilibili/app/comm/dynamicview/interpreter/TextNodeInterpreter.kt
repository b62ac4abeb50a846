/*
 * Binds a node tagged "text" onto a TextView. bindView sets the text, decoration, line count,
 * alignment, colour and line spacing. applyStateStyle sets ellipsize, font size and typeface.
 * Ellipsize, font size and font weight are resolved against the view's current drawable state, so
 * calling applyStateStyle again after a state change picks the matching value. Missing styles fall
 * back to fixed defaults: one line, left and vertically centred, size 14 before scaling, and not
 * bold. createView supplies a TextView that runs its marquee whenever ellipsize is MARQUEE, and
 * applyText is open so subclasses can supply the text another way.
 */
package com.bilibili.app.comm.dynamicview.interpreter

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import bl.EllipsizeParser
import bl.StateColorParser
import bl.StateFloatParser
import bl.TextAttrParser
import com.bilibili.app.comm.dynamicview.DynamicConfig
import com.bilibili.app.comm.dynamicview.DynamicContext
import com.bilibili.app.comm.dynamicview.sapling.SapNode
import com.bilibili.app.comm.dynamicview.sapling.SapNodeAccess
import com.bilibili.app.comm.dynamicview.sapling.SapPropReader
import com.bilibili.app.comm.dynamicview.sapling.SapStyleReader

open class TextNodeInterpreter : NodeInterpreter<TextView> {

    /**
     * Combines the two flags into one Typeface style constant, with NORMAL when neither is set.
     */
    private fun typefaceStyle(bold: Boolean, italic: Boolean): Int {
        return when {
            bold && italic -> Typeface.BOLD_ITALIC
            bold -> Typeface.BOLD
            italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
    }

    private fun parseTextDecoration(
        raw: String
    ): Int {
        // Matching is trimmed and case-insensitive, so " Underline " gives the underline flag. Any
        // other value gives 0, meaning no decoration.
        return when (raw.trim().lowercase()) {
            "underline" -> Paint.UNDERLINE_TEXT_FLAG
            "line-through" -> Paint.STRIKE_THRU_TEXT_FLAG
            else -> 0
        }
    }

    override fun isMatch(tag: String, sapNode: SapNode): Boolean {
        return tag == "text"
    }

    protected open fun applyText(dynamicContext: DynamicContext,textView: TextView, sapNode: SapNode) {
        val text = SapPropReader.text(SapNodeAccess.propsOf(sapNode))
        textView.text = text ?: ""
    }

    /**
     * The paint flags first clear both the underline and strike-through bits and then set the one
     * the style names. A decoration from an earlier bind therefore does not remain, and other
     * paint flags are kept.
     */
    override fun bindView(
        dynamicContext: DynamicContext,
        view: TextView,
        sapNode: SapNode,
        compact: Boolean
    ) {
        //文本标识处理
        view.paint.flags = (view.paint.flags and (Paint.UNDERLINE_TEXT_FLAG or Paint.STRIKE_THRU_TEXT_FLAG).inv()) or
            (SapStyleReader.textDecoration(SapNodeAccess.stylesOf(sapNode))?.let { parseTextDecoration(it) } ?: 0)
        //文本行数
        val numberOfLine = SapStyleReader.numberOfLines(SapNodeAccess.stylesOf(sapNode))?.let {
            // A missing numberOfLines style means one line.
            TextAttrParser.parseInt(
                it,
                dynamicContext,
                "NumberOfLinesFormatException"
            )
        } ?: 1
        // One line switches to single-line mode. Any other count turns that off and caps the text
        // at maxLines.
        if (numberOfLine == 1) {
            view.isSingleLine = true
        } else {
            view.isSingleLine = false
            view.maxLines = numberOfLine
        }
        //依据"text-align"和"text-align-vertical"设置文本的对齐方式
        applyGravity(view, sapNode)
        //设置文本颜色
        applyTextColor(view, dynamicContext, sapNode)
        val lineSpacing = SapStyleReader.lineSpacing(SapNodeAccess.stylesOf(sapNode)) ?: 0f
        // The value is extra spacing added to each line, with the multiplier kept at 1. A missing
        // style gives 0, which removes any earlier extra spacing.
        view.setLineSpacing(lineSpacing, 1f)
        // Text is applied last. A null text becomes an empty string.
        applyText(dynamicContext, view, sapNode)
    }

    private fun applyTextColor(view: TextView, context: DynamicContext, sapNode: SapNode) {
        val sapNodeColor = SapStyleReader.color(SapNodeAccess.stylesOf(sapNode))?.trim()
        val textColor = sapNodeColor?.let {context.parseColor(it)}
        // When the colour is missing or does not parse, the view keeps the colour it already had.
        if (textColor != null) {
            view.setTextColor(textColor)
        }
    }

    private fun applyGravity(view: TextView, sapNode: SapNode) {
        val style = sapNode.styles
        // Missing alignments default to LEFT and CENTER_VERTICAL, and the two are OR-ed into one
        // gravity.
        val horizontalGravity = style["text-align"]?.let {
            TextAttrParser.parseHorizontalGravity(it)
        } ?: Gravity.LEFT
        val verticalGravity = style["text-align-vertical"]?.let {
            TextAttrParser.parseVerticalGravity(it)
        } ?: Gravity.CENTER_VERTICAL
        view.gravity = horizontalGravity or verticalGravity
    }

    override fun createView(dynamicContext: DynamicContext, context: Context): TextView {
        return object : AppCompatTextView(context) {
            init {
                // -1 makes the marquee repeat without end.
                marqueeRepeatLimit = -1
            }
            /**
             * TextView scrolls a marquee only when it is selected or focused. Reporting selected
             * while ellipsize is MARQUEE starts it without either.
             */
            override fun isSelected(): Boolean {
                return ellipsize === TextUtils.TruncateAt.MARQUEE || super.isSelected()
            }
        }
    }

    override fun applyStateStyle(dynamicContext: DynamicContext, view: TextView, sapNode: SapNode) {
        //设置文本的省略方式
        val ellipsisRawId = SapStyleReader.ellipsize(SapNodeAccess.stylesOf(sapNode))
        // Without an ellipsize style this is null, which clears any earlier ellipsize.
        val textEllipsis = ellipsisRawId?.let {
            EllipsizeParser.parse(it, dynamicContext)
                ?.resolve(view.drawableState)
        }
        view.ellipsize = textEllipsis

        //设置文本的字号
        val fontSizeId = SapStyleReader.fontSize(SapNodeAccess.stylesOf(sapNode))
        // The size is used as pixels after scaling. For example, 14 with a scale of 3 gives 42px.
        val fontSize = fontSizeId?.let {
            StateFloatParser.parse(dynamicContext, it)?.resolve(view.drawableState)
        } ?: 14f

        view.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            fontSize * DynamicConfig.instance.fontScaleAdapter().scale(view.context)
        )
        //设置字体
        applyTypeface(view, dynamicContext, sapNode)
    }

    private fun applyTypeface(
        view: TextView,
        context: DynamicContext,
        sapNode: SapNode
    ) {
        val sapNodeStyle = sapNode.styles
        // This font returns early, so font-style and font-weight are ignored for it.
        if("DIN Alternate" == sapNodeStyle["font-family"]){
            view.typeface = Typeface.createFromAsset(view.context.assets,"din-Medium.otf")
            return
        }

        // 是否斜体
        val isItalic = sapNodeStyle["font-style"]
            ?.trim()
            ?.lowercase() == "italic"

        // 是否加粗：读 font-weight
        val rawWeightId = SapStyleReader.fontWeight(SapNodeAccess.stylesOf(sapNode))
        var isBold = false
        if (rawWeightId != null) {
            val sc = StateFloatParser.parse(context, rawWeightId)
            val radio = sc?.resolve(view.drawableState)
            // 如果拿到了权重值，就按 >=700 判断
            isBold = radio?.let { it >= 700 } ?: false
        }

        // A null family keeps the default typeface and applies only the style.
        view.setTypeface(null, typefaceStyle(isBold, isItalic))
    }
}
