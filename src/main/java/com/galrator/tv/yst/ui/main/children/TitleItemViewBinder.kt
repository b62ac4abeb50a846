/*
 * Binds section-title rows: it inflates the title layout, tags the view with its item and
 * position, and shows itemData as text.
 */
package com.galrator.tv.yst.ui.main.children

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes6
import app.core.LayoutIds
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.ui.main.children.data.DisplayItem

class TitleItemViewBinder: ItemViewBinder<DisplayItem, TitleItemViewBinder.TitleViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): TitleViewHolder {
        val itemView = inflater.inflate(LayoutIds.ysttab_layout_children_setting_title, parent, false)
        return TitleViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: TitleViewHolder, item: DisplayItem
    ) {
        holder.itemView.setTag(IdRes6.item_data, item)
        holder.itemView.setTag(IdRes6.position, holder.bindingAdapterPosition)
        // Anything other than a String in itemData shows an empty title, and null does the same.
        holder.titleView.text = item.itemData as? String ?: ""
    }

    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(IdRes6.tv_title)
    }
}
