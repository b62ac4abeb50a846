/*
 * Selection styling for a row in a search side list, with the state pushed onto its children.
 * Selecting enlarges TvTextView and ImageView children to 1.08 and makes any other child visible,
 * then deselects every other attached row in the parent RecyclerView. Deselecting restores scale
 * 1, dims the text and hides the other children.
 */
package com.galrator.tv.yst.widget.base.side

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.Colors
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.TvTextView

class SideSearchLinearLayout : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun setSelected(selected: Boolean) {
        // Runs first, so isSelected already holds the new value while the children are restyled.
        // Unlike the left-side row, both branches run on every call, including repeats.
        super.setSelected(selected)
        val size = this.childCount
        if (selected) {
            for (i in 0 until size) {
                val v = getChildAt(i)
                if (v is TvTextView) {
                    v.setTextColor(TvUtils.getColor(Colors.white))
                    // A duration of 0 makes the scale jump at once instead of animating.
                    v.animate().scaleX(1.08f).scaleY(1.08f).setDuration(0).start()
                } else if (v is ImageView) {
                    v.animate().scaleX(1.08f).scaleY(1.08f).setDuration(0).start()
                } else {
                    v.visibility = View.VISIBLE
                }
            }
            (parent as? RecyclerView)?.let { list ->
                val size2 = list.childCount
                for (i in 0 until size2) {
                    val view = list.getChildAt(i)
                    // This compares by identity. Each sibling's own setSelected(false) then
                    // applies the unselected styling.
                    if (view !== this) {
                        view.isSelected = false
                    }
                }
            }
        } else {
            for (i in 0 until size) {
                val v = getChildAt(i)
                if (v is TvTextView) {
                    v.setTextColor(TvUtils.getColor(Colors.white_50))
                    v.animate().scaleX(1f).scaleY(1f).setDuration(0).start()
                } else if (v is ImageView) {
                    v.animate().scaleX(1f).scaleY(1f).setDuration(0).start()
                } else {
                    v.visibility = View.INVISIBLE
                }
            }
            // Only deselection clears the background, since the selected branch never sets one
            // here.
            setBackgroundResource(0)
        }
    }
}
