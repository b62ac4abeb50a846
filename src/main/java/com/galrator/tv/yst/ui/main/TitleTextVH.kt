/*
 * Holds one text tab row of the main title list: create inflates the row layout unattached, and
 * the holder caches the title label and the red dot that the adapter shows or hides per position.
 */
package com.galrator.tv.yst.ui.main

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galrator.tv.yst.R

class TitleTextVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun create(parent: ViewGroup): TitleTextVH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_item_main_title_text, parent, false)
            return TitleTextVH(view)
        }
    }

    val title: TextView = itemView.findViewById(R.id.title)
    val redPoint: View = itemView.findViewById(R.id.red_point)
}
