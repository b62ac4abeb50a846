/*
 * Binds one group label row in a MultiType list: it shows the item's text and marks the row
 * selected from item.indicator. When the row gains focus, it reports the row's position and item
 * to the owning UGCGroupListAdapter. It then asks that adapter to show the indicator at the
 * position it finds for the item's id. onCreateViewHolder inflates the label layout and wraps it
 * with its view binding.
 */
package com.galrator.tv.yst.ui.main.content.ugc.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.LayoutIds
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.util.nullOr
import com.vallevan.tab.databinding.YsttabUgcSquareLabelItemBinding

class GroupItemDelegate : ItemViewDelegate<GroupItemViewData, BaseViewHolder<YsttabUgcSquareLabelItemBinding>>() {

    lateinit var mContext: Context
    override fun onBindViewHolder(
        holder: BaseViewHolder<YsttabUgcSquareLabelItemBinding>,
        item: GroupItemViewData
    ) {
        try {

            holder.binding?.let {
                it.tvName.text = item.text.nullOr()
                holder.itemView.isSelected = item.indicator
            }
            // The listener is set again on each bind so it captures the item now bound; on a
            // recycled view, the new call replaces the old listener. If the cast below yields
            // null, focus does nothing.
            holder.itemView.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    val adapter = this.adapter as? UGCGroupListAdapter
                    if (adapter != null) {
                        adapter.onGroupItemFocusedCallBack?.invoke(holder.bindingAdapterPosition, item)
                        adapter.showIndicator(adapter.getItemPosition(item.id ?: ""))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseViewHolder<YsttabUgcSquareLabelItemBinding> {
        mContext = context
        val root = LayoutInflater.from(context)
            .inflate(LayoutIds.ysttab_ugc_square_label_item, null)
        return BaseViewHolder(root, YsttabUgcSquareLabelItemBinding::class.java)
    }
}
