/*
 * Holds the "more" tile of a timeline row. On focus it scales through the overload with no
 * explicit factor and invalidates its parent. When showHighlight is set it also toggles the
 * highlight on the tile. The create factory inflates the timeline layout and, unlike the sibling
 * holders, skips the debug hook.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.LayoutIds
import com.galrator.tv.yst.support.HighlightUtils
import com.galrator.tv.yst.support.ScaleUtils

class SubContentTimeLineMoreVH(itemView: View, private val showHighlight: Boolean = false) :
    RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {
    init {
        itemView.onFocusChangeListener = this
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // This overload passes no scale factor, so the size comes from ScaleUtils rather than from
        // this class.
        ScaleUtils.onScaleViewWithFocus(v, hasFocus)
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
        fun create(parent: ViewGroup, showHighlight: Boolean = false): SubContentTimeLineMoreVH {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.recycler_view_item_main_sub_content_timeline_more, parent, false)
            return SubContentTimeLineMoreVH(itemView, showHighlight)
        }
    }
}
