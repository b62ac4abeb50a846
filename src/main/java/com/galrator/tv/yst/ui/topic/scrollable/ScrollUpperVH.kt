/*
 * Wraps the same scrollable row layout as ScrollCardVH, inflating it and looking up the nested
 * sub-content list once per holder.
 */
package com.galrator.tv.yst.ui.topic.scrollable

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.core.IdRes
import app.core.LayoutRes

import com.galrator.tv.yst.widget.SubContentRecyclerView

class ScrollUpperVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {


        fun create(parent: ViewGroup): ScrollUpperVH {
            val itemView = LayoutInflater.from(parent.context).inflate(LayoutRes.recycler_view_item_scrollable, parent, false)
            return ScrollUpperVH(itemView)
        }
    }
    /**
     * A non-null property, so construction fails if the inflated layout has no view with this id.
     */
    val subContent: SubContentRecyclerView = itemView.findViewById(IdRes.sub_content)
}
