/*
 * A focusable horizontal row, inflated with a name text and an indicator, that acts as a Checkable
 * tag. Gaining focus checks it, and setChecked notifies the listener only on a real state change
 * before it restyles the row. Checked means the shape_rectangle_with_8corner_white background with
 * bold black_grey_100 text; unchecked means no background with normal grey_70 text.
 */
package com.galrator.tv.yst.ui.continuous.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView

import app.core.DimenRes8
import app.core.DrawableIds7
import app.core.FocusChangeListener
import app.core.IdRes2
import app.core.LayoutRes2
import app.core.ResourceIds2

import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle

class RadioTagView : LinearLayout, Checkable {
    private var checkChangeListener: FocusChangeListener? = null

    private var checked = false
    private lateinit var tvName: TextView
    private lateinit var indicator: View


    constructor(context: Context?) : super(context) {initView(context)}

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {initView(context)}

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {initView(context)}

    private fun initView(context: Context?) {
        orientation = HORIZONTAL
        isFocusable = true
        layoutParams =
                LinearLayout.LayoutParams(dimenToPixels(DimenRes8.px_368), dimenToPixels(DimenRes8.px_80))
        // Inflation attaches the children to this view, so it must come before the lookups below
        // that fill the lateinit fields.
        LayoutInflater.from(context).inflate(LayoutRes2.item_smart_channel_name, this)
        gravity = Gravity.CENTER_VERTICAL
        tvName = findViewById(IdRes2.tv_name)
        indicator = findViewById(IdRes2.indicator)
    }


    private fun applyUncheckedStyle() {
        indicator.visibility = INVISIBLE
        setBackgroundResource(0)
        tvName.setTextColor(resources.getColor(ResourceIds2.grey_70))
        tvName.normalStyle()
    }

    /**
     * Clearing focus runs onFocusChanged, which restyles only if the row is unchecked; the checked
     * flag itself is left as it is.
     */
    fun deselect() {
        clearFocus()
        isSelected = false
        setBackgroundResource(0)
        tvName.setTextColor(resources.getColor(ResourceIds2.grey_70))
        tvName.normalStyle()
    }

    /**
     * The selected state and the visible indicator last only until the next setChecked, which
     * resets both.
     */
    fun applySelectedStyle() {
        isSelected = true
        setBackgroundResource(0)
        indicator.visibility = VISIBLE
        tvName.setTextColor(resources.getColor(ResourceIds2.grey_white))
        tvName.boldStyle()
    }


    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

        if (gainFocus) {
            isChecked = true
        } else {
            // Losing focus never unchecks, so a checked row keeps its checked look after focus
            // moves on.
            if(!isChecked) {
                applyUncheckedStyle()
            }
        }
    }

    override fun setChecked(checked: Boolean) {
        isSelected = false
        if (this.checked != checked) {
            this.checked = checked
            // Notifies before restyling. When the listener is the group's callback, it may uncheck
            // another row at this point.
            checkChangeListener?.onFocusChanged(this, checked)
        }

        indicator.visibility = View.INVISIBLE
        if (checked) {
            setBackgroundResource(DrawableIds7.shape_rectangle_with_8corner_white)
            tvName.setTextColor(resources.getColor(ResourceIds2.black_grey_100))
            tvName.boldStyle()
        } else {
            applyUncheckedStyle()
        }
    }


    private fun dimenToPixels(dimen: Int): Int {
        // getDimension returns pixels as a float, and toInt truncates, so 80.6 becomes 80.
        return resources.getDimension(dimen).toInt()
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun toggle() {
        // Flips only the flag. Unlike setChecked, it neither notifies the listener nor restyles
        // the row.
        checked = !checked
    }

    fun setOnCheckedChangeListener(listener: FocusChangeListener?) {
        checkChangeListener = listener
    }
}
