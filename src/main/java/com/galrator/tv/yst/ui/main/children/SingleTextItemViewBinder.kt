/*
 * Binds setting-option rows in the children settings list. Each bound view is tagged with its
 * DisplayItem and adapter position. The title comes from a Setting.SettingOption, and markView
 * serves as the base binder's indicator. Clicks are forwarded to the shared AdapterListener with
 * the current position.
 */
package com.galrator.tv.yst.ui.main.children

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes6
import app.core.LayoutIds
import app.core.SettingOptionBinder
import com.galrator.tv.yst.ui.main.children.data.DisplayItem
import com.galrator.tv.yst.ui.main.children.data.Setting
import com.galrator.tv.yst.widget.itembinder.AdapterListener

class SingleTextItemViewBinder(
    val listener: AdapterListener
) : SettingOptionBinder<SingleTextItemViewBinder.SingleTextViewHolder>(listener) {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): SingleTextViewHolder {
        val itemView = inflater.inflate(
            LayoutIds.ysttab_layout_children_setting_single_text,
            parent,
            false
        )

        return SingleTextViewHolder(itemView, listener)
    }

    override fun onBindViewHolder(
        holder: SingleTextViewHolder,
        item: DisplayItem
    ) {
        super.onBindViewHolder(holder, item)
        // Stores the item and its position at bind time, so handlers can read them from the view.
        holder.itemView.setTag(IdRes6.item_data, item)
        holder.itemView.setTag(IdRes6.position, holder.bindingAdapterPosition)
        val data = item.itemData as? Setting.SettingOption
        // An itemData that is not a SettingOption leaves the title empty.
        holder.titleView.text = data?.name ?: ""
    }

    override fun findIndicatorView(holder: SingleTextViewHolder): View? {
        return holder.markView
    }

    class SingleTextViewHolder(itemView: View, private val listener: AdapterListener) :
        RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(IdRes6.textview)
        val markView: View = itemView.findViewById(IdRes6.iv_mark)

        init {
            itemView.setOnClickListener { handleItemClick(it) }
        }

        private fun handleItemClick(view: View) {
            // bindingAdapterPosition is read at click time. It can be RecyclerView.NO_POSITION
            // while the item is being removed.
            listener.onItemClick(bindingAdapterPosition, view)
        }
    }
}
