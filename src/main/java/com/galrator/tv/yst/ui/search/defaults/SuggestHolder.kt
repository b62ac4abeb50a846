/*
 * Holds one search suggestion row: the factory inflates recycler_view_item_search_suggestion
 * without attaching it, and the constructor caches the text view and gives long clicks to the
 * hosting context when that context is a View.OnLongClickListener.
 */
package com.galrator.tv.yst.ui.search.defaults

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galrator.tv.yst.R

class SuggestHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textView: TextView

    init {
        textView = itemView.findViewById(R.id.text_view)
        // The listener is set once, at construction, so a recycled holder keeps it across binds.
        if (itemView.getContext() is View.OnLongClickListener) {
            itemView.setOnLongClickListener(itemView.getContext() as View.OnLongClickListener)
        }
    }

    companion object {
        fun create(parent: ViewGroup): SuggestHolder {
            val view: View = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_view_item_search_suggestion, parent, false)
            return SuggestHolder(view)
        }
    }
}
