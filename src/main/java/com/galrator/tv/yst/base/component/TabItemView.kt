/*
 * A tab view that restyles its title and indicator whenever its selected or focused state changes,
 * and reports those changes to its listeners. In updateStyle, focus wins over selection. A focused
 * tab gets a rounded background and hides the indicator. A selected tab without focus shows the
 * indicator when enabled. Any other tab shows the normal text color and no background.
 */
package com.galrator.tv.yst.base.component

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.R

class TabItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val textColorNormal = ContextCompat.getColor(context, R.color.white_70)
    private val textColorSelected = ContextCompat.getColor(context, R.color.white_text)
    private val textColorFocused = ContextCompat.getColor(context, R.color.black_grey_100)
    private var selectedListener: ((View) -> Unit)? = null
    private var focusListener: ((View) -> Unit)? = null
    private var indicatorEnabled = true

    /**
     * Both children are looked up on every call, and the null-safe calls skip whichever one the
     * layout lacks.
     */
    private fun updateStyle() {
        val title = findViewById<TextView?>(R.id.title)
        val tagView = findViewById<View?>(R.id.tag_view)
        if (isFocused) {
            title?.setTextColor(textColorFocused)
            setBackgroundResource(R.drawable.shape_rectangle_with_8corner_grey_right)
            tagView?.visibility = View.GONE
        } else if (isSelected) {
            title?.setTextColor(textColorSelected)
            background = null
            if (indicatorEnabled) {
                tagView?.visibility = View.VISIBLE
            } else if (title?.text == "奖品" && tagView != null) {
                tagView.visibility = View.VISIBLE
            }
        } else {
            title?.setTextColor(textColorNormal)
            background = null
            tagView?.visibility = View.GONE
        }
    }

    fun setListeners(
        selectedListener: ((View) -> Unit),
        focusListener: ((View) -> Unit),
    ) {
        this.selectedListener = selectedListener
        this.focusListener = focusListener
    }

    /**
     * The selected listener fires on both selecting and deselecting, and it runs before the style
     * update.
     */
    override fun dispatchSetSelected(selected: Boolean) {
        super.dispatchSetSelected(selected)
        this.selectedListener?.invoke(this)
        updateStyle()
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        updateStyle()
        // The focus listener runs only on gaining focus, after the restyle; losing focus only
        // restyles.
        if (gainFocus) {
            focusListener?.invoke(this)
        }
    }

    fun setIndicatorEnable(enable: Boolean) {
        // This takes effect at the next selection or focus change, because updateStyle is not
        // called here.
        this.indicatorEnabled = enable;
    }
}
