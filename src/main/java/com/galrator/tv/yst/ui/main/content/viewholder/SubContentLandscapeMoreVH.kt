/*
 * Holds the "more" tile of a landscape row and reacts to its focus changes. On focus the tile
 * scales to 1.07 and its parent is invalidated. If the holder was built with showHighlight, the
 * highlight is also toggled on the tile itself. The two factories inflate different layouts. Only
 * create can turn on the highlight.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.LayoutIds
import com.galrator.tv.yst.support.HighlightUtils
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.support.ViewDebugHelper

class SubContentLandscapeMoreVH(itemView: View, private val showHighlight: Boolean = false) :
    RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {
    init {
        itemView.onFocusChangeListener = this
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Scaling runs for both gain and loss of focus; the boolean decides the direction.
        ScaleUtils.onScaleViewWithFocus(v, 1.07f, hasFocus)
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
        fun create(parent: ViewGroup, showHighlight: Boolean = false): SubContentLandscapeMoreVH {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.recycler_view_item_main_sub_content_landscape_more, parent, false)
            ViewDebugHelper.debugVH(itemView, "SubContentLandscapeMoreVH")
            return SubContentLandscapeMoreVH(itemView, showHighlight)
        }

        /**
         * The second layout variant always takes the default showHighlight of false, so its tiles
         * never show a highlight.
         */
        fun createV2(parent: ViewGroup): SubContentLandscapeMoreVH {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.recycler_view_item_main_sub_content_landscape_more_v2, parent, false)
            ViewDebugHelper.debugVH(itemView, "SubContentLandscapeMoreVH2")
            return SubContentLandscapeMoreVH(itemView)
        }
    }
}
