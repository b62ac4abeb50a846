/*
 * Styles a side-list row by its selection state. setSelected changes the text colour, bold text,
 * icon visibility, background and the scale of the tag_view child. When selecting, it also clears
 * the selection of every other child of its parent RecyclerView, so only one laid-out row stays
 * selected. The two public setSelectUnFocus methods give a third look: bold grey_white text and no
 * background, with the ImageView children either shown or hidden. They set tag to true. The
 * selected look sets tag to false, and the unselected look leaves tag unchanged. Colours for the
 * selected and normal states come from the SideSelectStyle attributes.
 */
package com.galrator.tv.yst.widget.side

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.support.TvUtils

class SideLeftRedSelectLinearLayout : LinearLayout {

    /**
     * Text colour for unselected rows, read from unSelectColor with white_text_70 as the fallback.
     * It stays 0 when the view is built with the one-argument constructor.
     */
    private var normalUnSelectTextColor = 0
    /**
     * Text colour for the selected row, read from selectColor with black_grey_100 as the fallback.
     */
    private var selectSelectTextColor = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Attributes not set in XML fall back to the TvUtils colours. The array is recycled once
        // both colours are read, and the other constructors repeat the same steps.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SideSelectStyle)
        normalUnSelectTextColor = typedArray.getColor(R.styleable.SideSelectStyle_unSelectColor,
            TvUtils.getColor(R.color.white_text_70))
        selectSelectTextColor = typedArray.getColor(R.styleable.SideSelectStyle_selectColor,
            TvUtils.getColor(R.color.black_grey_100))
        typedArray.recycle()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SideSelectStyle)
        normalUnSelectTextColor = typedArray.getColor(R.styleable.SideSelectStyle_unSelectColor,
            TvUtils.getColor(R.color.white_text_70))
        selectSelectTextColor = typedArray.getColor(R.styleable.SideSelectStyle_selectColor,
            TvUtils.getColor(R.color.black_grey_100))
        typedArray.recycle()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SideSelectStyle)
        normalUnSelectTextColor = typedArray.getColor(R.styleable.SideSelectStyle_unSelectColor,
            TvUtils.getColor(R.color.white_text_70))
        selectSelectTextColor = typedArray.getColor(R.styleable.SideSelectStyle_selectColor,
            TvUtils.getColor(R.color.black_grey_100))
        typedArray.recycle()
    }

    /**
     * Only direct children are restyled, so TextViews or ImageViews nested inside inner groups
     * keep their look. This hides ImageViews, applies the grey right-corner background and sets
     * tag to false. tag_view, found anywhere in the subtree, is passed to ScaleUtils with true.
     */
    private fun onSelectedBackgroundChange() {
        val children = (0 until childCount).map { index -> getChildAt(index) }
        for (childAt in children) {
            if (childAt is TextView) {
                childAt.setTextColor(selectSelectTextColor)
                childAt.paint.isFakeBoldText = true
            }
            if (childAt is ImageView) {
                childAt.visibility = View.INVISIBLE
            }
        }
        tag = false
        setBackgroundResource(R.drawable.shape_rectangle_with_8corner_grey_right)
        val tagView = findViewById<View>(R.id.tag_view)
        ScaleUtils.onScaleViewWithFocus(tagView, true)
    }

    /**
     * Reverses the selected look: the normal colour, no bold, no background, and tag_view is
     * passed to ScaleUtils with false. ImageViews stay hidden and tag keeps its last value.
     */
    private fun onUnSelectedBackgroundChange() {
        val children = (0 until childCount).map { index -> getChildAt(index) }
        for (childAt in children) {
            if (childAt is TextView) {
                childAt.setTextColor(normalUnSelectTextColor)
                childAt.paint.isFakeBoldText = false
            }
            if (childAt is ImageView) {
                childAt.visibility = View.INVISIBLE
            }
        }
        setBackgroundResource(0)
        val tagView = findViewById<View>(R.id.tag_view)
        ScaleUtils.onScaleViewWithFocus(tagView, false)
    }

    /**
     * Only this variant makes the ImageView children visible. setSelectUnFocusWithoutRedBackground
     * applies the same look with them hidden. Neither method changes tag_view's scale.
     */
    fun setSelectUnFocusBackground() {
        val children = (0 until childCount).map { index -> getChildAt(index) }
        for (childAt in children) {
            if (childAt is TextView) {
                childAt.setTextColor(TvUtils.getColor(R.color.grey_white))
                childAt.paint.isFakeBoldText = true
            }
            if (childAt is ImageView) {
                childAt.visibility = View.VISIBLE
            }
        }
        tag = true
        setBackgroundResource(0)
    }

    fun setSelectUnFocusWithoutRedBackground() {
        val children = (0 until childCount).map { index -> getChildAt(index) }
        for (childAt in children) {
            if (childAt is TextView) {
                childAt.setTextColor(TvUtils.getColor(R.color.grey_white))
                childAt.paint.isFakeBoldText = true
            }

            if (childAt is ImageView) {
                childAt.visibility = View.INVISIBLE
            }
        }
        tag = true
        setBackgroundResource(0)
    }

    override fun setSelected(selected: Boolean) {
        if (selected) {
            onSelectedBackgroundChange()
            val parent = parent
            if (parent is RecyclerView) {
                val childCount = parent.childCount
                // Setting isSelected = false on each sibling runs that sibling's setSelected, so
                // every sibling of this class switches to its unselected look. Only children
                // currently laid out in the RecyclerView are reached.
                val children = (0 until childCount).map { index -> parent.getChildAt(index) }.filter { child -> child != this }
                children.forEach { it.isSelected = false }
            }
        } else if (!selected) {
            onUnSelectedBackgroundChange()
        }
        // The restyle runs before super.setSelected, so the view's own selected state changes
        // after the new look is applied.
        super.setSelected(selected)
    }
}
