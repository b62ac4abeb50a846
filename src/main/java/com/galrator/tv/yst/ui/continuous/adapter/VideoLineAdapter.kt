package com.galrator.tv.yst.ui.continuous.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.api.topic.TopicContent

/**
 * One row per topic group. groups, operateLayer and recycledPool are lateinit and must be assigned
 * before the first layout, or access throws.
 */
class VideoLineAdapter : RecyclerView.Adapter<VideoLineVH>() {
    private lateinit var operateLayer: OperateLayer
    private lateinit var groups: List<TopicContent.TopicGroup>
    private lateinit var recycledPool: RecyclerView.RecycledViewPool
    override fun onBindViewHolder(holder: VideoLineVH, position: Int) {
        val group = groups[holder.adapterPosition]
        holder.bind(group)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoLineVH {
        return VideoLineVH.create(parent, operateLayer, recycledPool)
    }

    override fun getItemCount(): Int {
        return if (::groups.isInitialized) groups.size else 0
    }
}
