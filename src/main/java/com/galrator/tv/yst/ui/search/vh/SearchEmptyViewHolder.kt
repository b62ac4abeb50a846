/*
 * Wraps one search-list row, inflated from android.R.layout.test_list_item with attachToRoot false
 * so that RecyclerView attaches it itself.
 */
package com.galrator.tv.yst.ui.search.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SearchEmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun create(parent: ViewGroup): SearchEmptyViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(android.R.layout.test_list_item, parent, false)
            return SearchEmptyViewHolder(itemView)
        }
    }
}
