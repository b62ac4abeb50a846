/*
 * A focusable FrameLayout button that inflates a layout with a text view and an icon view, pads
 * its left and right sides, and sets a selector background. Callers fill it through setContent,
 * and each focus change passes the new focus state to toggleStyle on the text.
 */
package com.galrator.tv.yst.video.widget.feedBtn

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.core.DimenRes
import app.core.DrawableIds5
import app.core.IdRes
import app.core.LayoutRes
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.support.TvUtils

class ButtonWidget : FrameLayout {
    private lateinit var textView: TextView
    private lateinit var iconView : ImageView
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int): super(context, attributeSet, defStyleAttr){
        // Inflation must run before the findViewById calls, because both views come from this
        // layout.
        FrameLayout.inflate(context, LayoutRes.layout_button, this)
        textView = findViewById(IdRes.tv_text)
        iconView = findViewById(IdRes.iv_icon)
        DimenRes.px_30.let {
            setPadding(TvUtils.getDimensionPixelSize(it), 0, TvUtils.getDimensionPixelSize(it), 0)
        }
        isFocusable = true
        isFocusableInTouchMode = true
        setBackgroundResource(DrawableIds5.selector_black_white_35)
    }

    fun setContent(text: String, iconRes: Int?) {
        // A null iconRes hides the icon with GONE so it takes no space; otherwise the image is set
        // before showing it.
        iconView.visibility = if (iconRes == null) {
            GONE
        } else {
            iconView.setImageResource(iconRes)
            VISIBLE
        }
        textView.text = text
    }

    override fun onFocusChanged(
        gainFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        textView.toggleStyle(gainFocus)
    }
}
