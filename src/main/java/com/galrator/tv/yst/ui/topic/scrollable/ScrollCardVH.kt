/*
 * Inflates the scrollable row layout and exposes its nested sub-content list, which
 * ScrollCardVHBinder configures and fills on each bind.
 */
package com.galrator.tv.yst.ui.topic.scrollable

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.core.IdRes
import app.core.LayoutRes

import com.galrator.tv.yst.widget.SubContentRecyclerView

class ScrollCardVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {

        fun create(parent: ViewGroup): ScrollCardVH {
            // Passing false lets RecyclerView attach the view itself while the parent still
            // supplies layout params.
            val itemView = LayoutInflater.from(parent.context).inflate(LayoutRes.recycler_view_item_scrollable, parent, false)
            return ScrollCardVH(itemView)
        }
    }
    val subContent: SubContentRecyclerView = itemView.findViewById(IdRes.sub_content)
}
