/*
 * Inflates the plain section title row, runs it through the debug helper, and holds its icon and
 * title views for the adapter to bind. It has no behaviour beyond the view lookups.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.LayoutIds
import app.core.ViewIds
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.support.ViewDebugHelper

class TitleTextVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup): TitleTextVH {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.recycler_view_item_main_title, parent, false)
            ViewDebugHelper.debugVH(itemView, "TitleTextVH")
            return TitleTextVH(itemView)
        }
    }

    /**
     * The lookup is typed as BiliImageView, so the layout's icon view must be of that class, or
     * the cast fails while the holder is being built.
     */
    val icon: BiliImageView = itemView.findViewById(ViewIds.icon)
    val title: TextView = itemView.findViewById(ViewIds.title)


}
