/*
 * Drives a focusable "more" card that zooms to 1.1 when focused. When built with showHighlight, it
 * also shows a highlight on the item view itself. create inflates the layout, and the constructor
 * registers the holder as the item's focus listener.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes6
import app.core.LayoutIds
import com.galrator.tv.yst.support.HighlightUtils
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.support.ViewDebugHelper

class SubContentVerticalMoreVH(
    itemView: View,
    private val showHighlight: Boolean = false,
) : RecyclerView.ViewHolder(itemView),
    View.OnFocusChangeListener {
    companion object {
        fun create(parent: ViewGroup, showHighlight: Boolean = false): SubContentVerticalMoreVH {
            val itemView =
                LayoutInflater.from(parent.context).inflate(
                    LayoutIds.recycler_view_item_main_sub_content_vertical_more,
                    parent,
                    false,
                )
            ViewDebugHelper.debugVH(itemView, "SubContentVerticalMoreVH")
            return SubContentVerticalMoreVH(itemView, showHighlight)
        }
    }

    /**
     * img and txt are exposed for the caller to fill; this class puts no content in them.
     */
    val img: ImageView = itemView.findViewById(IdRes6.img)
    val txt: TextView = itemView.findViewById(IdRes6.text)

    init {
        itemView.onFocusChangeListener = this
    }

    override fun onFocusChange(
        v: View,
        hasFocus: Boolean,
    ) {
        // The zoom runs on both gain and loss whatever showHighlight is. The parent is asked to
        // redraw only on gain.
        ScaleUtils.onScaleViewWithFocus(v, 1.1f, hasFocus)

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
}
