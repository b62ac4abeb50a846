/*
 * Holds one icon tab row of the main title list: create inflates the row layout into the given
 * parent without attaching it, and icon caches the row's image view for binding.
 */
package com.galrator.tv.yst.ui.main

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.galrator.tv.yst.R

class TitleIconVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {

        fun create(parent: ViewGroup): TitleIconVH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_item_main_title_icon, parent, false)
            return TitleIconVH(view)
        }
    }

    val icon: ImageView = itemView.findViewById(R.id.icon)
}
