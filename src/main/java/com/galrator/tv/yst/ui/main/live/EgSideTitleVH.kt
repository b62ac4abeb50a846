/*
 * Holds the title text and tag view of a left-side title row, which create inflates from its
 * layout.
 */
package com.galrator.tv.yst.ui.main.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes6
import app.core.LayoutIds

class EgSideTitleVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvTitle: TextView = itemView.findViewById(IdRes6.title)

    val tagView: View = itemView.findViewById(IdRes6.tag_view)

    companion object {
        fun create(parent: ViewGroup): EgSideTitleVH {
            // Not attached to parent here, because the RecyclerView adds the holder's view itself.
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.recycler_view_item_eg_sider_left_title, parent, false)
            return EgSideTitleVH(view)
        }
    }
}
