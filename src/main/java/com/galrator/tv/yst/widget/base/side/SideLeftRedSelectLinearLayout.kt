/*
 * Left-menu row that restyles its own children to match its state. Selecting it applies the
 * selected text colour, bold text and a background drawable, and scales up the tag_view child.
 * When the row sits in a RecyclerView, every sibling is then deselected so that one row stays
 * selected. Deselecting reverts colour, weight and background, and scales tag_view down. Two
 * public styles mark a selected row that has lost focus, with or without its image children shown.
 * Colours come from SideSelectStyle attributes, with defaults.
 */
package com.galrator.tv.yst.widget.base.side

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.DrawableIds8
import app.core.IdRes3
import app.core.ResStyleable
import app.core.ResourceIds4
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.support.TvUtils

class SideLeftRedSelectLinearLayout : LinearLayout {
    private var normalUnSelectTextColor: Int = 0
    private var selectSelectTextColor: Int = 0

    /**
     * No attributes are read here, so both text colours stay 0, which is fully transparent.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Each attribute falls back to its resource colour when absent, and the TypedArray is
        // recycled once both values are read.
        val array = context.obtainStyledAttributes(attrs, ResStyleable.SideSelectStyle)
        normalUnSelectTextColor = array.getColor(
            ResStyleable.SideSelectStyle_unSelectColor, TvUtils.getColor(ResourceIds4.white_text_70))
        selectSelectTextColor = array.getColor(
            ResStyleable.SideSelectStyle_selectColor, TvUtils.getColor(ResourceIds4.black_grey_100))
        array.recycle()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttrs: Int) : super(context, attrs, defStyleAttrs) {
        val array = context.obtainStyledAttributes(attrs, ResStyleable.SideSelectStyle)
        normalUnSelectTextColor = array.getColor(
            ResStyleable.SideSelectStyle_unSelectColor, TvUtils.getColor(ResourceIds4.white_text_70))
        selectSelectTextColor = array.getColor(
            ResStyleable.SideSelectStyle_selectColor, TvUtils.getColor(ResourceIds4.black_grey_100))
        array.recycle()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttrs: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttrs,
        defStyleRes
    ) {
        val array = context.obtainStyledAttributes(attrs, ResStyleable.SideSelectStyle)
        normalUnSelectTextColor = array.getColor(
            ResStyleable.SideSelectStyle_unSelectColor, TvUtils.getColor(ResourceIds4.white_text_70))
        selectSelectTextColor = array.getColor(
            ResStyleable.SideSelectStyle_selectColor, TvUtils.getColor(ResourceIds4.black_grey_100))
        array.recycle()
    }

    /**
     * 左侧导航被选中时背景改变
     */
    private fun onSelectedBackgroundChange() {
        // Image children are hidden here too; only setSelectUnFocusBackground shows them.
        for (i in 0 until childCount) {
            (getChildAt(i) as? TextView)?.let {
                it.setTextColor(selectSelectTextColor)
                it.paint.setFakeBoldText(true)
            }
            if (getChildAt(i) is ImageView) {
                getChildAt(i).setVisibility(View.INVISIBLE)
            }
        }
        // The Boolean tag is false after selection and true after either unfocused style, while
        // deselection leaves it as it was.
        tag = false
        setBackgroundResource(DrawableIds8.shape_rectangle_with_8corner_grey_right)
        val view = findViewById<View>(IdRes3.tag_view)
        ScaleUtils.onScaleViewWithFocus(view, true)
    }

    private fun onUnSelectedBackgroundChange() {
        for (i in 0 until childCount) {
            (getChildAt(i) as? TextView)?.let {
                it.setTextColor(normalUnSelectTextColor)
                it.paint.setFakeBoldText(false)
            }
            if (getChildAt(i) is ImageView) {
                getChildAt(i).setVisibility(View.INVISIBLE)
            }
        }
        // Resource 0 clears the background set on selection.
        setBackgroundResource(0)
        val view = findViewById<View>(IdRes3.tag_view)
        ScaleUtils.onScaleViewWithFocus(view, false)
    }

    /**
     * 左侧导航(被选中但是失去焦点状态) 白色的 + 右侧的小红点
     */
    fun setSelectUnFocusBackground() {
        // Text takes the grey-white colour but stays bold, and the image children become visible.
        for (i in 0 until childCount) {
            (getChildAt(i) as? TextView)?.let {
                it.setTextColor(TvUtils.getColor(ResourceIds4.grey_white))
                it.paint.setFakeBoldText(true)
            }
            if (getChildAt(i) is ImageView) {
                getChildAt(i).setVisibility(View.VISIBLE)
            }
        }
        tag = true
        setBackgroundResource(0)
    }

    /**
     * 左侧导航(被选中但是失去焦点状态) 白色的 + 没有小红点
     */
    fun setSelectUnFocusWithoutRedBackground() {
        for (i in 0 until childCount) {
            (getChildAt(i) as? TextView)?.let {
                it.setTextColor(TvUtils.getColor(ResourceIds4.grey_white))
                it.paint.setFakeBoldText(true)
            }
            if (getChildAt(i) is ImageView) {
                getChildAt(i).setVisibility(View.INVISIBLE)
            }
        }
        tag = true
        setBackgroundResource(0)
    }

    override fun setSelected(selected: Boolean) {
        if (selected) {
            onSelectedBackgroundChange()
            // Setting isSelected = false on each attached sibling reruns that sibling's own
            // setSelected. For five attached rows, selecting one restyles the other four as
            // unselected, and rows not attached keep their state.
            if (parent is RecyclerView) {
                val parent = parent as ViewGroup
                (0 until parent.childCount).map { parent.getChildAt(it) }
                    .filter { it !== this }
                    .forEach { it.isSelected = false }
            }
        } else if (!selected) {
            onUnSelectedBackgroundChange()
        }
        // Restyling runs before the view's own selected flag changes in super.setSelected.
        super.setSelected(selected)
    }
}
