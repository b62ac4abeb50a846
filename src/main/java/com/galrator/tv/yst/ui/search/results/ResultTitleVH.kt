/*
 * Holds the search-result title row; create inflates its layout from the parent's context without
 * attaching it, so RecyclerView can add it itself.
 */
package com.galrator.tv.yst.ui.search.results

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.LayoutRes

class ResultTitleVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun create(parent: ViewGroup): ResultTitleVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutRes.recycler_view_item_search_result_title, parent, false)

            return ResultTitleVH(view)
        }
    }
}
