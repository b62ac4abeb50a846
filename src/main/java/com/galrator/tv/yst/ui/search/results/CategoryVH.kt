/*
 * Holds one search result category row: the factory inflates recycler_view_item_search_category,
 * and bind writes the category text and passes long clicks to the hosting context when that
 * context is a long-click listener.
 */
package com.galrator.tv.yst.ui.search.results

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galrator.tv.yst.R

class CategoryVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val textView: TextView

    init {
        textView = itemView.findViewById(R.id.text)
    }

    fun bind(category: String?) {
        // A null category leaves the TextView empty.
        textView.setText(category)
        // The listener is set on every bind. Setting it again replaces the earlier one, so
        // repeated binds never stack listeners.
        if (itemView.getContext() is View.OnLongClickListener) {
            itemView.setOnLongClickListener(itemView.getContext() as View.OnLongClickListener)
        }
    }

    companion object {
        fun create(parent: ViewGroup): CategoryVH {
            // Inflated with attachToRoot false, because RecyclerView adds the row to the parent
            // itself.
            val view: View = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_view_item_search_category, parent, false)
            return CategoryVH(view)
        }
    }
}
