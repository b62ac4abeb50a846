/*
 * Inflates item_result_title into a view holder that has no binding of its own. The parent
 * supplies layout params, but the view is not attached to it.
 */
package com.galrator.tv.yst.ui.main.search.results

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bl.LayoutRes2

class ResultTitleVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup): ResultTitleVH {
            return ResultTitleVH(LayoutInflater.from(parent.context).inflate(LayoutRes2.item_result_title, parent, false))
        }
    }
}
