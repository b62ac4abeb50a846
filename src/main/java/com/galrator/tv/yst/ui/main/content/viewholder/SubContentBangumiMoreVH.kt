/*
 * Holds a "more" tile with a title and a subtitle view; the create factory inflates it, and the
 * holder listens to its own focus. Gaining focus makes the parent view group redraw. When
 * showHighlight is set, the tile itself is highlighted on focus and unhighlighted when focus is
 * lost.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes
import app.core.LayoutIds
import com.galrator.tv.yst.support.HighlightUtils
import com.galrator.tv.yst.support.ViewDebugHelper

class SubContentBangumiMoreVH(itemView: View, private val showHighlight: Boolean = false) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {
    val tvTitle: TextView
    val tvSubTitle: TextView

    init {
        this.tvTitle = itemView.findViewById(IdRes.bangumi_tv_title)
        this.tvSubTitle = itemView.findViewById(IdRes.bangumi_subtitle)
        itemView.onFocusChangeListener = this
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Only gaining focus triggers the parent redraw. A view with no parent, or a parent
            // that is not a ViewGroup, skips it.
            v.parent?.let {
                if (it is ViewGroup) it.invalidate()
            }
            if (this.showHighlight) {
                HighlightUtils.showHighlight(v)
            }
        } else {
            if (this.showHighlight) {
                HighlightUtils.hideHighlight(v)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, showHighlight: Boolean = false): SubContentBangumiMoreVH {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.recycler_view_item_main_sub_content_bangumi_more, parent, false)
            ViewDebugHelper.debugVH(itemView, "SubContentBangumiMoreVH")
            return SubContentBangumiMoreVH(itemView, showHighlight)
        }
    }
}
