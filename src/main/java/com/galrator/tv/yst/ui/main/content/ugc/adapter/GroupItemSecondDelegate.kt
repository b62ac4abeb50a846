/*
 * Binds a second style of group label row that bolds the label and shows an underline according to
 * focus and item.indicator. The same style rule runs once at bind and again whenever focus
 * changes. On gaining focus, the row also reports its position and item to the owning
 * UGCGroupListAdapter and asks it to show the indicator for the item's id.
 */
package com.galrator.tv.yst.ui.main.content.ugc.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.LayoutIds
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.util.nullOr
import com.vallevan.tab.databinding.YsttabUgcSquareLabelSecondItemBinding

class GroupItemSecondDelegate :
    ItemViewDelegate<GroupItemViewData, BaseViewHolder<YsttabUgcSquareLabelSecondItemBinding>>() {

    lateinit var mContext: Context
    override fun onBindViewHolder(
        holder: BaseViewHolder<YsttabUgcSquareLabelSecondItemBinding>,
        item: GroupItemViewData
    ) {
        try {

            holder.binding?.let {
                it.tvName.text = item.text.nullOr()
                holder.itemView.isSelected = item.indicator
            }
            holder.binding?.let {
                // hasFocus() reads the view's current focus, so a row rebound while focused keeps
                // the focused look.
                val hasFocus = holder.itemView.hasFocus()
                if (hasFocus) {
                    it.tvName.boldStyle()
                } else {
                    // Unfocused rows stay bold only when marked: indicator true gives bold text
                    // with a visible underline, and false gives normal text with the underline
                    // hidden.
                    if (item.indicator) {
                        it.tvName.boldStyle()
                    } else {
                        it.tvName.normalStyle()
                    }
                }
                //下划线根据item.indicator这个字段来
                val visibility = if (hasFocus) View.INVISIBLE else
                    if (item.indicator) View.VISIBLE else View.INVISIBLE
                // INVISIBLE rather than GONE keeps the underline's space, so the text does not
                // shift as focus moves. Focused rows always hide the underline.
                it.indicator.visibility = visibility
            }
            holder.itemView.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    val adapter = this.adapter as? UGCGroupListAdapter
                    if (adapter != null) {
                        adapter.onGroupItemFocusedCallBack?.invoke(
                            holder.bindingAdapterPosition,
                            item
                        )
                        adapter.showIndicator(adapter.getItemPosition(item.id ?: ""))
                    }
                }
                // item.indicator is read when focus changes, not at bind time, so this style
                // follows the value the item holds then. That read happens after the adapter calls
                // above have run.
                holder.binding?.let {
                    if (hasFocus) {
                        it.tvName.boldStyle()
                    } else {
                        if (item.indicator) {
                            it.tvName.boldStyle()
                        } else {
                            it.tvName.normalStyle()
                        }
                    }
                    //下划线根据item.indicator这个字段来
                    val visibility = if (hasFocus) View.INVISIBLE else
                        if (item.indicator) View.VISIBLE else View.INVISIBLE
                    it.indicator.visibility = visibility
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseViewHolder<YsttabUgcSquareLabelSecondItemBinding> {
        mContext = context
        val root = LayoutInflater.from(context)
            .inflate(LayoutIds.ysttab_ugc_square_label_second_item, null)
        return BaseViewHolder(root, YsttabUgcSquareLabelSecondItemBinding::class.java)
    }
}
