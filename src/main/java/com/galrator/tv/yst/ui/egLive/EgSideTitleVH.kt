/*
 * View holder for a side-list title row. It finds its title text and tag view once, when the
 * holder is built.
 */
package com.galrator.tv.yst.ui.egLive

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.R

class EgSideTitleVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvTitle: TextView = itemView.findViewById(R.id.title)
    val tagView: View = itemView.findViewById(R.id.tag_view)

    companion object {
        // Inflates with attachToRoot false, because the RecyclerView attaches the item view
        // itself.
        fun create(parent: ViewGroup): EgSideTitleVH {
            return EgSideTitleVH(
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.recycler_view_item_eg_sider_left_title, parent, false)
            )
        }
    }
}
