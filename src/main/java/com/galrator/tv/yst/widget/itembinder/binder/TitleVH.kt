/*
 * Holds a single title line for a RecyclerView: create inflates the layout and builds the holder,
 * and bind writes the text.
 */
package com.galrator.tv.yst.widget.itembinder.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bl.IdRes2
import bl.LayoutIds

class TitleVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var tvTitle: TextView = itemView.findViewById(IdRes2.tv_title)

    companion object {
        fun create(parent: ViewGroup): TitleVH {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_title, parent, false)
            return TitleVH(view)
        }
    }

    fun bind(title: String?){
        // A null title shows as empty. A 25-character title keeps its first 20 characters and
        // gains "...", giving 23 in all, while a title of exactly 20 stays unchanged.
        val maxLength = 20
        var content = title ?: ""
        if(content.length > maxLength) {
            content = content.substring(0, maxLength)
            content += "..."
        }
        tvTitle.text = content
    }

}
