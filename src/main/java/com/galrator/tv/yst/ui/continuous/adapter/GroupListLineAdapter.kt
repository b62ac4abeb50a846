/*
 * Lists season groups as rows, one GroupListLineVH per group, each bound through bindGroup.
 */
package com.galrator.tv.yst.ui.continuous.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.AutoPlayDisplayCallback
import com.galrator.tv.yst.player.facade.data.LineUgcSeason

class GroupListLineAdapter(
    private val groups: List<LineUgcSeason>,
    private val operateLayer: AutoPlayDisplayCallback,
    private val recycledViewPool: RecyclerView.RecycledViewPool
) : RecyclerView.Adapter<GroupListLineVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupListLineVH {
        // Every row holder gets the same recycled view pool and this adapter, so the inner rows
        // can share item views.
        return GroupListLineVH.create(parent, operateLayer, recycledViewPool, this)
    }

    override fun onBindViewHolder(holder: GroupListLineVH, position: Int) {
        val group = groups[holder.adapterPosition]
        holder.bindGroup(group)
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    /**
     * Ids equal positions.
     */
    override fun getItemId(position: Int) = position.toLong()
}
