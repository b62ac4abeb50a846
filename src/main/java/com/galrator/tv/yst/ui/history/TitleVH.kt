/*
 * Holds the title TextView of a history header row; create inflates that row's layout.
 */
package com.galrator.tv.yst.ui.history

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.galrator.tv.yst.R

class TitleVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.title)

    companion object Factory {
        fun create(parent: ViewGroup): TitleVH {
            // attachToRoot is false because RecyclerView attaches item views itself; the parent
            // only supplies layout params.
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.recycler_view_item_video_history_title, parent, false)
            return TitleVH(itemView)
        }
    }
}
