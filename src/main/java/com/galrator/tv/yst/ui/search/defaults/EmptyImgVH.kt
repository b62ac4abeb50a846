/*
 * Wraps the empty-suggestion layout as a list item; the holder binds no data and only inflates the
 * view without attaching it to the parent.
 */
package com.galrator.tv.yst.ui.search.defaults

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.R

class EmptyImgVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup): EmptyImgVH {
            val itemView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.recycler_view_item_search_suggest_empty, parent, false)
            return EmptyImgVH(itemView)
        }
    }
}
