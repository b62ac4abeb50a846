package com.galrator.tv.yst.ui.main.content.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.LayoutIds
import com.galrator.tv.yst.support.HighlightUtils
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.support.ViewDebugHelper

/**
 * Holds a vertical bangumi card. On focus the card scales to 1.10 and its parent is invalidated.
 * If showHighlight is set, the highlight is also toggled on the card itself. twoSpan is only
 * stored as a mutable public property, set through create, and this class does not read it.
 */
class SubContentVerticalBangumiVH(itemView: View, private val showHighlight: Boolean = false, var twoSpan: Boolean = false) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {
    init {
        itemView.onFocusChangeListener = this
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Focused cards grow to 1.10 times their size, and return to normal on blur.
        ScaleUtils.onScaleViewWithFocus(v, 1.10f, hasFocus)
        if (hasFocus) {
            (v.parent as? ViewGroup)?.invalidate()
            if (showHighlight) {
                HighlightUtils.showHighlight(v)
            }
        } else {
            if (showHighlight) {
                HighlightUtils.hideHighlight(v)
            }
        }
    }

    companion object {
        /**
         * Both flags default to false, so a bare create call gives a single-span card without a
         * highlight.
         */
        fun create(parent: ViewGroup, showHighlight: Boolean = false, twoSpan: Boolean = false): SubContentVerticalBangumiVH {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.recycler_view_item_main_sub_content_vertical_bangumi, parent, false)
            ViewDebugHelper.debugVH(itemView, "SubContentVerticalBangumiVH")
            return SubContentVerticalBangumiVH(itemView, showHighlight, twoSpan)
        }
    }
}
