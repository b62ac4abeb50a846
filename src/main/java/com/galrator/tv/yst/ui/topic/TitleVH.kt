/*
 * RecyclerView holder that inflates a title row and shows a group title, cut short when it is
 * long.
 */
package com.galrator.tv.yst.ui.topic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.IdRes3
import app.core.LayoutRes3

class TitleVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup): TitleVH {
            val view = LayoutInflater.from(parent.context).inflate(LayoutRes3.recycler_view_item_title, parent, false)
            return TitleVH(view)
        }
    }
 
    private val titleView = itemView.findViewById(IdRes3.group_title) as TextView
    fun bindTitle(title: String?) {
        var titleStr = title
        if (titleStr == null) {
            titleStr = ""
        }
        // Null becomes empty. A 25-character title keeps its first 20 characters plus an ellipsis,
        // and a title of 20 or fewer is shown unchanged.
        titleView.text = if (titleStr.length > 20) titleStr.substring(0, 20) + "..." else titleStr
    }
}
