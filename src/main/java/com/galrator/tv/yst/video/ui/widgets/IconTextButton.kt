/*
 * Builds a horizontal, centered button from a square icon and a text label, both created in code.
 * It starts from resource defaults for text size, color, icon size and spacing, and overrides them
 * with any IconTextButton XML attributes. Both children mirror the parent's drawable state, so
 * selector colors and icons follow the button's focus and press state. A focus listener switches
 * the label between bold and normal styles.
 */
package com.galrator.tv.yst.video.ui.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.core.ColorRes
import app.core.DimenRes
import app.core.StyleableRes
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle

class IconTextButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val icon: ImageView
    private val label: TextView

    /**
     * This exposes the icon child so callers can change its image after construction.
     */
    val iconView: ImageView
        get() = icon

    val textView: TextView
        get() = label

    fun setText(text: CharSequence) {
        label.text = text
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        icon = ImageView(context)
        label = TextView(context)
        var drawable: Drawable? = null
        var text: String? = null

        // The defaults below apply when the view is built in code (attrs is null) or when the XML
        // leaves an attribute out.
        val r = resources
        var textSize = r.getDimension(DimenRes.px_24)
        var textColor: ColorStateList = r.getColorStateList(ColorRes.selector_rec_ogv_follow_btn_text_color)

        var iconWidth = r.getDimensionPixelSize(DimenRes.px_30)
        var iconTextSpacing = r.getDimensionPixelSize(DimenRes.px_10)
        var paddingStart = 0
        var paddingTop = 0
        var paddingEnd = 0
        var paddingBottom = 0

        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, StyleableRes.IconTextButton)
            drawable = ta.getDrawable(StyleableRes.IconTextButton_itb_icon)
            text = ta.getString(StyleableRes.IconTextButton_itb_text)
            textSize = ta.getDimension(StyleableRes.IconTextButton_itb_textSize, textSize)
            // The default selector color is replaced only when the XML supplies a color state
            // list, because a missing attribute returns null.
            ta.getColorStateList(StyleableRes.IconTextButton_itb_textColor)?.let { textColor = it }
            iconWidth = ta.getDimensionPixelSize(StyleableRes.IconTextButton_itb_iconSize, iconWidth)
            iconTextSpacing = ta.getDimensionPixelSize(StyleableRes.IconTextButton_itb_iconTextSpacing, iconTextSpacing)
            // The padding attributes default to 0 and inset the drawable within the square icon
            // box without changing the box size.
            paddingStart = ta.getDimensionPixelSize(StyleableRes.IconTextButton_itb_iconPaddingStart, 0)
            paddingTop = ta.getDimensionPixelSize(StyleableRes.IconTextButton_itb_iconPaddingTop, 0)
            paddingEnd = ta.getDimensionPixelSize(StyleableRes.IconTextButton_itb_iconPaddingEnd, 0)
            paddingBottom = ta.getDimensionPixelSize(StyleableRes.IconTextButton_itb_iconPaddingBottom, 0)
            // The TypedArray must be recycled after the last read, so any new attribute has to be
            // read above this line.
            ta.recycle()
        }

        // The icon box is square, so iconWidth sets both width and height; for example, the px_30
        // default gives a 30×30 box.
        var layoutParams = LayoutParams(iconWidth, iconWidth)
        icon.setImageDrawable(drawable)
        icon.scaleType = ImageView.ScaleType.FIT_CENTER
        icon.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
        // The child takes its pressed, focused and selected states from this button, so the icon's
        // state-list drawables react to the button rather than to the child.
        icon.isDuplicateParentStateEnabled = true;
        addView(this.icon, layoutParams)

        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.marginStart = iconTextSpacing
        label.text = text
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        label.setTextColor(textColor)
        label.isDuplicateParentStateEnabled = true;
        addView(label, layoutParams)
        var self = this
        // Assigning onFocusChangeListener replaces any earlier listener, so a caller that sets its
        // own listener later removes this bold/normal switching.
        onFocusChangeListener = OnFocusChangeListener { v, hasFocus -> applyFocusStyle(self, v, hasFocus) }
    }

    companion object {
        /**
         * This only restyles the label text: it is bold while focused and normal otherwise. The
         * view argument is not used.
         */
        private fun applyFocusStyle(root: IconTextButton, view: View, hasFocus: Boolean) {

            val tv = root.textView

            if (hasFocus) {
                tv.boldStyle()

            } else {
                tv.normalStyle()
            }

        }
    }

}
