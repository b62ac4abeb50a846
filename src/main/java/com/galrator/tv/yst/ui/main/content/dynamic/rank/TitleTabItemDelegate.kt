/*
 * Binds each tab row and keeps the shared item flags in step with view focus. When a row gains
 * focus, its listener marks that row's item as both selected and focused across all adapter items.
 * When the row loses focus, only that item's focused flag is cleared, so the selection stays. Each
 * bind then sets the text color and the selected underline from these flags and decides whether
 * the divider shows.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.rank

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.ColorRes2
import app.core.LayoutIds
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.YsttabChoicenessRankTabItemLayoutBinding

class TitleTabItemDelegate : ItemViewDelegate<TitleTabItemViewData, BaseViewHolder<*>>() {

    private fun setFocus(itemPosition: Int) {
        (adapter.items as? MutableList<*>)?.forEachIndexed { index, item ->
            if (item is TitleTabItemViewData) {
                item.focused = index == itemPosition
            }
        }
    }

    private fun setSelected(itemPosition: Int) {
        (adapter.items as? MutableList<*>)?.forEachIndexed { index, item ->
            if (item is TitleTabItemViewData) {
                item.selected = index == itemPosition
            }
        }
    }

    private fun setupItemViewByFocused(
        binding: YsttabChoicenessRankTabItemLayoutBinding?,
        focused: Boolean,
        selected: Boolean
    ) {
        binding?.run {
            // Focus wins over selection: a focused tab gets dark text and no underline. Only a
            // selected tab without focus shows the underline.
            if (focused) {
                tvRankTabItemTitle.setTextColor(res2Color(ColorRes2.black_grey_100))
                viewRankTabItemLineSelected.setVisible(false)
            } else if (selected) {
                tvRankTabItemTitle.setTextColor(res2Color(ColorRes2.grey_white))
                viewRankTabItemLineSelected.setVisible(true)
            } else {
                tvRankTabItemTitle.setTextColor(res2Color(ColorRes2.grey_70))
                viewRankTabItemLineSelected.setVisible(false)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, item: TitleTabItemViewData) {
        val binding = holder.binding as? YsttabChoicenessRankTabItemLayoutBinding
        binding?.run {
            // A null name is bound as empty text.
            tvRankTabItemTitle.text = item.name ?: ""

            holder.itemView.setOnFocusChangeListener { _, focused ->
                if (focused) {
                    // Selection is set before focus. Both calls walk every item so that only this
                    // row's item keeps each flag, but no view is rebound here.
                    setSelected(holder.bindingAdapterPosition)
                    setFocus(holder.bindingAdapterPosition)
                } else {
                    item.focused = false
                }
            }
            // Gives the view focus back after a rebind, such as the one from
            // TitleTabAdapter.notifyItemFocused, when the item is flagged as focused.
            if (item.focused && !holder.itemView.isFocused) {
                holder.itemView.requestFocus()
            }
            setupItemViewByFocused(this, item.focused, item.selected)
            // The last tab never shows a divider, whatever its showDivider flag says.
            if (holder.bindingAdapterPosition == adapterItems.size - 1) {
                viewDivider.setVisible(false)
            } else if (item.showDivider) {
                viewDivider.setVisible(true)
            } else {
                viewDivider.setVisible(false)
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseViewHolder<*> {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(LayoutIds.ysttab_choiceness_rank_tab_item_layout, parent, false)
        return BaseViewHolder(root, YsttabChoicenessRankTabItemLayoutBinding::class.java)
    }
}
