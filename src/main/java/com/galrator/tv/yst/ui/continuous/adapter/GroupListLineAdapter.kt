package com.galrator.tv.yst.ui.continuous.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.AutoPlayDisplayCallback
import com.galrator.tv.yst.player.facade.data.LineUgcSeason

/**
 * groups, operateLayer and recycledViewPool must all be set before the adapter creates or binds
 * rows.
 */
class GroupListLineAdapter : RecyclerView.Adapter<GroupListLineVH>() {
    private lateinit var groups: List<LineUgcSeason>
    private lateinit var operateLayer: AutoPlayDisplayCallback
    private lateinit var recycledViewPool: RecyclerView.RecycledViewPool

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupListLineVH {
        // Each row gets the shared pool, so the inner lists can reuse item views across rows.
        return GroupListLineVH.create(parent, operateLayer, recycledViewPool, this)
    }

    override fun onBindViewHolder(holder: GroupListLineVH, position: Int) {
        val group = groups[holder.adapterPosition]
        holder.bindGroup(group)
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    override fun getItemId(position: Int) = position.toLong()
}
