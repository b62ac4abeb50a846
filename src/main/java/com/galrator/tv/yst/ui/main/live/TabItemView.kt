/*
 * Tab container that restyles its title text, background and tag view whenever its focus or
 * selected state changes. Both state hooks call refreshStyle, which reads the current state and
 * picks one of three looks. So the look depends only on the final state, not on the order of
 * events.
 */
package com.galrator.tv.yst.ui.main.live

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.ColorRes2
import app.core.DrawableResources
import app.core.IdRes6

class TabItemView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Colors are resolved once at construction and reused on every restyle.
     */
    private val unselectedColor: Int =
        ContextCompat.getColor(context, ColorRes2.white_70)
    private val selectedColor: Int =
        ContextCompat.getColor(context, ColorRes2.white_text)
    private val focusedColor: Int =
        ContextCompat.getColor(context, ColorRes2.black_grey_100)

    private fun refreshStyle() {
        // Children are looked up on each call and may be absent, so every update on them is
        // null-safe.
        val tv = findViewById<TextView?>(IdRes6.title)
        val tagView = findViewById<View?>(IdRes6.tag_view)
        // Focus wins over selection: a tab that is both focused and selected shows the grey
        // background with the tag hidden.
        when {
            isFocused -> {
                tv?.setTextColor(focusedColor)
                setBackgroundResource(DrawableResources.shape_rectangle_with_8corner_grey_right)
                tagView?.visibility = android.view.View.GONE
            }
            isSelected -> {
                tv?.setTextColor(selectedColor)
                background = null
                tagView?.visibility = android.view.View.VISIBLE
            }
            else -> {
                tv?.setTextColor(unselectedColor)
                background = null
                tagView?.visibility = android.view.View.GONE
            }
        }
    }

    override fun dispatchSetSelected(selected: Boolean) {
        super.dispatchSetSelected(selected)
        refreshStyle()
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        refreshStyle()
    }
}
