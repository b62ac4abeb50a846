/*
 * Shows a title row in the view-history list from its own layout, setting only the card item's
 * title text, with no tags or listeners.
 */
package com.galrator.tv.yst.ui.main.content.viewhistory.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.api.main.ViewHistoryCardItem
import com.vallevan.tab.LayoutIds
import com.vallevan.tab.ViewIds

class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(ViewIds.title)

    fun bind(historyCardItem: ViewHistoryCardItem) {
        titleView.text = historyCardItem.title
    }

    companion object {
        fun create(parent: ViewGroup): TitleViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_view_history_title, parent, false)
            return TitleViewHolder(view)
        }
    }
}
