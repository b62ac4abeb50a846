/*
 * Shows one VideoLineVH row per topic group, and keeps its own list of the groups.
 */
package com.galrator.tv.yst.ui.topic

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.galrator.tv.yst.api.topic.TopicContent

class VideoLineAdapter : RecyclerView.Adapter<VideoLineVH>() {
    val groups: MutableList<TopicContent.TopicGroup> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoLineVH {
        return VideoLineVH.create(parent)
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    override fun onBindViewHolder(holder: VideoLineVH, position: Int) {
        holder.bindGroup(groups[holder.adapterPosition])
    }

    /**
     * Copies the given groups instead of keeping the caller's list, then redraws every row. Later
     * changes to the caller's list have no effect until setData is called again.
     */
    fun setData(groups: List<TopicContent.TopicGroup>) {
        this.groups.clear()
        this.groups.addAll(groups)
        notifyDataSetChanged()
    }
}
