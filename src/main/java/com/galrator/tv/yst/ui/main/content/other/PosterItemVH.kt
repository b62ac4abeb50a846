/*
 * Holder for one poster list row: create inflates the row layout without attaching it to the
 * parent, and the constructor looks up the title, left subtitle and bottom line views once for a
 * binder to fill.
 */
package com.galrator.tv.yst.ui.main.content.other

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bl.IdRes
import bl.LayoutRes

class PosterItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(IdRes.title)
    val subTitleLeftView: TextView = itemView.findViewById(IdRes.sub_title_left)
    val bottomLineView: View = itemView.findViewById(IdRes.bottom_line)

    companion object {

        fun create(parent: ViewGroup): PosterItemVH {
            val item = LayoutInflater.from(parent.context).inflate(LayoutRes.recycler_view_item_poster_item, parent, false)
            return PosterItemVH(item)
        }
    }
}
