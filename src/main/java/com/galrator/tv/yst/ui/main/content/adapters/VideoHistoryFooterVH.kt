/*
 * Holds the footer row inflated from the video history footer layout; it keeps no data views and
 * only has FocusScaleHelper scale the row when it gains or loses focus.
 */
package com.galrator.tv.yst.ui.main.content.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.FocusScaleHelper

class VideoHistoryFooterVH(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {

    init {
        itemView.onFocusChangeListener = this
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        FocusScaleHelper.scaleOnFocus(v, hasFocus)
    }

    companion object {

        fun create(parent: ViewGroup): VideoHistoryFooterVH {
            // Inflated with attachToRoot false, so RecyclerView attaches the row itself.
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_item_my_info_video_history_footer, parent, false)
            return VideoHistoryFooterVH(itemView)
        }
    }
}
