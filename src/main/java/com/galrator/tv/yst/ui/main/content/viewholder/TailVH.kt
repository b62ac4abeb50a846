/*
 * Holds the end-of-list item, whose only wired part is the go_top child. The holder sets no data
 * or click behaviour and only toggles a highlight on that child as it gains and loses focus.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes6
import app.core.LayoutIds
import com.galrator.tv.yst.support.HighlightUtils
import com.galrator.tv.yst.support.ViewDebugHelper

class TailVH(
    itemView: View,
    private val showHighlight: Boolean = false,
) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun create(parent: ViewGroup, showHighlight: Boolean = false): TailVH {
            val itemView =
                LayoutInflater.from(parent.context).inflate(
                    LayoutIds.recycler_view_item_main_pgc_bangumi_tail,
                    parent,
                    false,
                )
            ViewDebugHelper.debugVH(itemView, "TailVH")
            return TailVH(itemView, showHighlight)
        }
    }

    private val tvTop: LinearLayout = itemView.findViewById(IdRes6.go_top)

    init {
        // The listener sits on the go_top child, not the item root, and does nothing when
        // showHighlight is false.
        tvTop.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            if (showHighlight) {
                if (hasFocus) HighlightUtils.showHighlight(v) else HighlightUtils.hideHighlight(v)
            }
        })
    }
}
