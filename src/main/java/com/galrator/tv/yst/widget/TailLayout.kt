/*
 * Builds a centred horizontal row of fixed-size, focusable text buttons, one for each ModBottom
 * passed to setData. A null or empty list gives a single fallback button with a null item. Each
 * click passes that button's ModBottom to onItemClickListener. Text colour follows focus through
 * focusChangeListener. setData clears earlier buttons, so it can be called again to replace the
 * row.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.core.ColorRes2
import app.core.DimenRes5
import app.core.DrawableResources
import com.galrator.tv.yst.api.main.ModBottom
import com.galrator.tv.yst.font.calligraphy.CalligraphyConfig
import com.galrator.tv.yst.font.calligraphy.CalligraphyUtils
import com.galrator.tv.yst.support.TvUtils

class TailLayout : LinearLayout {
    private var parentEnableFocus = true

    /**
     * The sizes are resolved once at construction and used as each button's width and height.
     */
    private val px290 = TvUtils.getDimensionPixelSize(DimenRes5.px_290)
    private val px60 = TvUtils.getDimensionPixelSize(DimenRes5.px_60)

    /**
     * this(context, null) runs before the flag is set. The flag defaults to true, so instances
     * made through the attribute constructors are also focusable.
     */
    constructor(context: Context?, parentEnableFocus: Boolean = true) : this(context, null) {
        this.parentEnableFocus = parentEnableFocus
    }

    constructor(context: Context?, attrs: AttributeSet?) : this(
        context, attrs, 0
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    interface OnItemClickListener {
        fun onItemClick(modItems: ModBottom?)
    }

    var onItemClickListener: OnItemClickListener? = null

    private fun createView(bottom: ModBottom?): TextView {
        val layoutParams = LayoutParams(px290, px60)
        layoutParams.leftMargin = TvUtils.getDimensionPixelSize(DimenRes5.px_35)
        val textView = TextView(context)
        textView.layoutParams = layoutParams
        textView.background = context?.resources?.getDrawable(DrawableResources.selector_personal_100corner_grey_solid)
        textView.gravity = Gravity.CENTER
        textView.text = bottom?.msg ?: "返回顶部"
        textView.onFocusChangeListener = focusChangeListener
        // This literal is only the starting colour; after the first focus change the colour comes
        // from the resource colours in focusChangeListener.
        textView.setTextColor(Color.parseColor("#EEEEEE"))
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            TvUtils.getDimensionPixelSize(DimenRes5.px_36).toFloat()
        )
        // The tag holds the button's ModBottom, which is null for the fallback button.
        textView.tag = bottom
        textView.isFocusable = true
        textView.isFocusableInTouchMode = true
        // The listener is read at click time, so setting onItemClickListener after setData still
        // works.
        textView.setOnClickListener { onItemClickListener?.onItemClick(bottom) }

        CalligraphyUtils.applyFontToTextView(
            context, textView,
            CalligraphyConfig.get().fontPath
        )
        return textView
    }

    fun setData(list: List<ModBottom>?) {
        removeAllViews()
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        isFocusable = parentEnableFocus
        isFocusableInTouchMode = parentEnableFocus
        // Children may draw beyond the layout's bounds and padding.
        clipChildren = false
        clipToPadding = false
        setPadding(
            0,
            TvUtils.getDimensionPixelSize(DimenRes5.px_80),
            0,
            TvUtils.getDimensionPixelSize(DimenRes5.px_50)
        )
        if (list == null || list.isEmpty()) {
            addView(createView(null))
        } else {
            for (i in list) {
                addView(createView(i))
            }
        }
    }

    /**
     * The getter builds a new listener on each access, so each button gets its own instance. The
     * cast holds because the listener is only attached to TextViews in createView.
     */
    private val focusChangeListener: OnFocusChangeListener
        get() = OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                (v as TextView).setTextColor(context.resources.getColor(ColorRes2.black))
            } else {
                (v as TextView).setTextColor(context.resources.getColor(ColorRes2.white_text))
            }
        }
}
