/*
 * Shows one text entry of view history and restyles it on focus: focused items get bold text in
 * one color, and unfocused items get regular text in another. Binding sets the text, stores the
 * data and adapter position as view tags, and attaches the focus listener.
 */
package com.galrator.tv.yst.ui.main.content.viewhistory.vh

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.vallevan.tab.LayoutIds
import com.vallevan.tab.ViewIds

class HistoryTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val historyTextView: TextView = itemView.findViewById(ViewIds.history_text)

    private fun onFocusChange(view: View, hasFocus: Boolean) {
        // Any exception from parsing the color or setting the style is caught and its result
        // ignored, so a focus change cannot throw from here.
        runCatching {
            if (hasFocus) {
                historyTextView.setTextColor(Color.parseColor("#FF212121"))
                historyTextView.typeface = Typeface.DEFAULT_BOLD
            } else {
                historyTextView.typeface = Typeface.DEFAULT
                historyTextView.setTextColor(Color.parseColor("#FFEEEEEE"))
            }
        }
    }

    fun bind(data: MainRecommendV3.Data) {
        historyTextView.text = data.title
        itemView.setTag(com.vallevan.lib.ViewIds.item_data, data)
        // The position is captured at bind time and is not updated if the item moves without being
        // rebound.
        itemView.setTag(com.vallevan.lib.ViewIds.item_position, bindingAdapterPosition)
        itemView.setOnFocusChangeListener { view, hasFocus -> onFocusChange(view, hasFocus) }
    }

    companion object {
        fun create(parent: ViewGroup): HistoryTextViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_view_history_item, parent, false)
            return HistoryTextViewHolder(view)
        }
    }
}
