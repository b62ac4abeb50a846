/*
 * A row in a left-side list that restyles its direct TextView children, its background and the
 * tag_view scale whenever its selected state changes. Selecting it gives dark, bold text on a grey
 * right-rounded background, enlarges tag_view and deselects every other attached row in the parent
 * RecyclerView. Deselecting picks one of two plain styles depending on needAlpha. The view tag
 * records which highlighted style was applied last: false after onSelectedBackgroundChange, true
 * after setGayBackground.
 */
package com.galrator.tv.yst.widget.base.side

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.Colors
import app.core.Drawables
import app.core.Ids
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.support.TvUtils

class SideLeftSelectLinearLayout : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Chooses the unselected style: true gives grey_white text with bold turned off, and false
     * gives white text with bold left as it was.
     */
    private var needAlpha = true

    fun setNeedAlpha(needAlpha: Boolean) {
        this.needAlpha = needAlpha
    }

    /**
     * Only direct TextView children are restyled, so text nested deeper inside child layouts keeps
     * its colour. Clearing the background and scaling tag_view down undoes
     * onSelectedBackgroundChange.
     */
    private fun onUnSelectedBackgroundChange() {
        (0 until childCount).map { getChildAt(it) }.forEach { view ->
            (view as? TextView)?.let {
                it.setTextColor(TvUtils.getColor(Colors.grey_white))
                it.paint.isFakeBoldText = false
            }
        }
        setBackgroundResource(0)
        ScaleUtils.onScaleViewWithFocus(findViewById<View>(Ids.tag_view), false)
    }

    private fun onUnSelectedBackgroundChangeEx() {
        (0 until childCount).map { getChildAt(it) }.forEach { view ->
            (view as? TextView)?.let {
                it.setTextColor(TvUtils.getColor(Colors.white))
            }
        }
        setBackgroundResource(0)
        ScaleUtils.onScaleViewWithFocus(findViewById<View>(Ids.tag_view), false)
    }

    /**
     * Public so callers can apply the selected look without going through setSelected, and
     * therefore without deselecting siblings.
     */
    fun onSelectedBackgroundChange() {
        (0 until childCount).map { getChildAt(it) }.forEach { view ->
            (view as? TextView)?.let {
                it.setTextColor(TvUtils.getColor(Colors.black_grey_100))
                it.paint.isFakeBoldText = true
            }
        }
        tag = java.lang.Boolean.valueOf(false)
        setBackgroundResource(Drawables.shape_rectangle_with_8corner_grey_right)
        ScaleUtils.onScaleViewWithFocus(findViewById<View>(Ids.tag_view), true)
    }

    /**
     * Highlights the text like the selected style but with no background, and leaves the tag_view
     * scale unchanged.
     */
    fun setGayBackground() {
        (0 until childCount).map { getChildAt(it) }.forEach { view ->
            (view as? TextView)?.let {
                it.setTextColor(TvUtils.getColor(Colors.white_text))
                it.paint.isFakeBoldText = true
            }
        }
        tag = true
        setBackgroundResource(0)
    }

    /**
     * Each child and its descendants are searched for tag_view_new, and children that do not
     * contain it are skipped.
     */
    fun setPinkLine(visibility: Int) {
        (0 until childCount).map { getChildAt(it) }.forEach { view ->
            view.findViewById<View>(Ids.tag_view_new)?.let {
                it.visibility = visibility
            }
        }
    }

    override fun setSelected(selected: Boolean) {
        // The check reads the previous state because super.setSelected runs last. Selecting a row
        // that is already selected therefore skips both the restyle and the sibling loop.
        if (selected && !isSelected) {
            onSelectedBackgroundChange()
            // Only one item in the parent list stays selected
            (parent as? RecyclerView)?.let { list ->
                (0 until list.childCount).map { list.getChildAt(it) }
                    .filter { it != this }
                    .forEach { it.isSelected = false }
            }
        } else if (!selected) {
            // Unlike selection, deselection restyles on every call, even when the row is already
            // unselected.
            if (needAlpha) {
                onUnSelectedBackgroundChange()
            } else {
                onUnSelectedBackgroundChangeEx()
            }
        }
        // Must stay after the branches above, or the isSelected check at the top would see the new
        // value.
        super.setSelected(selected)
    }
}
