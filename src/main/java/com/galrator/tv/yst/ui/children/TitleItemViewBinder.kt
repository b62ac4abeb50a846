/*
 * Renders a section title row for the same list: it inflates the title layout and shows the item's
 * text. It sets the same two view tags as the option rows but has no click handling.
 */
package com.galrator.tv.yst.ui.children

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.children.data.DisplayItem

class TitleItemViewBinder : ItemViewBinder<DisplayItem, TitleItemViewBinder.TitleViewHolder>() {
    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById(R.id.tv_title)
            private set
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TitleViewHolder {
        return TitleViewHolder(inflater.inflate(R.layout.ystui_layout_children_setting_title, parent, false))
    }

    override fun onBindViewHolder(holder: TitleViewHolder, item: DisplayItem) {
        holder.itemView.setTag(R.id.item_data, item)
        holder.itemView.setTag(R.id.position, holder.bindingAdapterPosition)
        // The title is shown only when itemData is a String; null or any other type shows an empty
        // title.
        holder.textView.text = item.itemData as? String ?: ""
    }
}
