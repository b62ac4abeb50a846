/*
 * Builds a landscape bangumi card for a RecyclerView and handles its focus on the item view. On
 * each focus change the item scales by 1.07 through ScaleUtils. When showHighlight is set, the
 * highlight is shown on focus and hidden on blur.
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

class SubContentLandscapeBangumiVH(
    itemView: View,
    private val showHighlight: Boolean = false,
) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {

    init {
        itemView.onFocusChangeListener = this
    }

    override fun onFocusChange(
        v: View,
        hasFocus: Boolean,
    ) {
        ScaleUtils.onScaleViewWithFocus(
            v,
            1.07F,
            hasFocus,
        )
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
        fun create(
            parent: ViewGroup,
            showHighlight: Boolean = false,
        ): SubContentLandscapeBangumiVH {
            // Not attached to the parent, because RecyclerView attaches item views itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.recycler_view_item_main_sub_content_landscape_bangumi, parent, false)
            ViewDebugHelper.debugVH(view, "SubContentLandscapeBangumiVH")
            return SubContentLandscapeBangumiVH(view, showHighlight)
        }
    }
}
