/*
 * Inflates the video history footer layout into a plain holder with no bound views or listeners.
 */
package com.galrator.tv.yst.ui.personal.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galrator.tv.yst.R

class VideoHistoryFooterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * Passes false for attachToRoot because RecyclerView attaches item views itself.
         */
        fun create(parent: ViewGroup): VideoHistoryFooterVH {
            return VideoHistoryFooterVH(LayoutInflater.from(parent.context)
                    .inflate(R.layout.recycler_view_item_my_info_video_history_footer, parent, false))
        }
    }
}
