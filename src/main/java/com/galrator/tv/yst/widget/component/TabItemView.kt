/*
 * Draws one list tab whose text color, background and indicator follow its focus and selection,
 * and reports those events to the listeners set on it. Focus outranks selection: a focused row
 * shows the grey background and hides the indicator whatever its selected state. Selection changes
 * arrive through dispatchSetSelected and focus changes through onFocusChanged. Both restyle
 * through stateChange, but a listener is invoked only when the row gains selection or gains focus.
 */
package com.galrator.tv.yst.widget.component

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galrator.tv.yst.R

class TabItemView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var focusListener: ((View) -> Unit)? = null
    private var selectedListener: ((View) -> Unit)? = null
    private val normalTextColor = ContextCompat.getColor(getContext(), R.color.white_70)
    private val selectedTextColor = ContextCompat.getColor(getContext(), R.color.white_text)
    private val focusedTextColor = ContextCompat.getColor(getContext(), R.color.black_grey_100)

    private var indicatorEnable: Boolean = true


    /**
     * Looks up the title and indicator views on every call. Both are null-checked, so styling
     * still runs when the layout lacks either view.
     */
    private fun stateChange() {
        val tvTitle = findViewById<TextView>(R.id.title)
        val selectedView = findViewById<View>(R.id.tag_view)
        when {
            isFocused -> {
                tvTitle?.setTextColor(focusedTextColor)
                setBackgroundResource(R.drawable.shape_rectangle_with_8corner_grey_right)
                selectedView?.visibility = View.GONE
            }

            // Selected but not focused: the row has no background and shows the indicator when
            // indicators are enabled.
            isSelected -> {
                tvTitle?.setTextColor(selectedTextColor)
                background = null
                if (indicatorEnable) {
                    selectedView?.visibility = View.VISIBLE
                } else {
                    // With indicators disabled, only a row whose title equals this literal shows
                    // the indicator. Other rows leave its visibility as it was before, for example
                    // GONE after losing focus.
                    val title = tvTitle?.text
                    if (title == "奖品") {
                        selectedView?.visibility = View.VISIBLE
                    }
                }
            }

            else -> {
                tvTitle?.setTextColor(normalTextColor)
                background = null
                selectedView?.visibility = View.GONE
            }
        }
    }

    /**
     * This fires on select only, before the styling is refreshed.
     */
    override fun dispatchSetSelected(selected: Boolean) {
        super.dispatchSetSelected(selected)
        // Deselection, such as the binder clearing the previous row, only restyles the row and
        // never calls the listener.
        if (selected) selectedListener?.invoke(this)
        stateChange()
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Styling is refreshed before the focus listener runs, which is the opposite order from
        // selection.
        stateChange()
        if (gainFocus) {
            focusListener?.invoke(this)
        }
    }

    /**
     * Takes effect on the next stateChange; it does not restyle the row immediately.
     */
    fun setIndicatorEnable(indicatorEnable: Boolean) {
        this.indicatorEnable = indicatorEnable
    }

    /**
     * Each bind replaces both listeners, so a recycled row reports to the binder that bound it
     * last.
     */
    fun setListener(selectedListener: (View) -> Unit, focusListener: (View) -> Unit) {
        this.selectedListener = selectedListener
        this.focusListener = focusListener
    }
}
