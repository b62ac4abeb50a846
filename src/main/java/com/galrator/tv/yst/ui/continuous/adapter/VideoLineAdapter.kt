/*
 * Forms the outer list of topic rows, one VideoLineVH per group. Every row is created with the
 * same RecycledViewPool, so video cards scrolled out of one row can be reused by another.
 */
package com.galrator.tv.yst.ui.continuous.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.api.topic.TopicContent

/**
 * One row per topic group.
 */
class VideoLineAdapter(
    private val operateLayer: OperateLayer,
    private val groups: List<TopicContent.TopicGroup>,
    private val recycledPool: RecyclerView.RecycledViewPool
) : RecyclerView.Adapter<VideoLineVH>() {
    override fun onBindViewHolder(holder: VideoLineVH, position: Int) {
        // The group is looked up by the holder's adapter position rather than by the position
        // argument.
        val group = groups[holder.adapterPosition]
        holder.bind(group)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoLineVH {
        // Every row receives the adapter's single pool and operate layer.
        return VideoLineVH.create(parent, operateLayer, recycledPool)
    }

    override fun getItemCount(): Int {
        return groups.size
    }
}
