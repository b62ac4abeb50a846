/*
 * Binds rank tab items in a multitype list and styles each tab as selected, highlighted or plain.
 * Focus drives this state. When a tab gains focus, every RankTabState in the adapter's list is
 * rewritten so that only that position is selected and highlighted. Losing focus clears only the
 * tab's own selected flag. Binding a tab that is selected but not focused requests focus again.
 * When the adapter is a RankTabAdapter, its focus listener is told of each focus change.
 */
package app.core

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.ui.rank.view.tab.RankTabAdapter
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.YstuiRankTabItemItemBinding

class RankTabItemDelegate : ItemViewDelegate<RankTabState, BaseViewHolder<YstuiRankTabItemItemBinding>>() {
    override fun onBindViewHolder(holder: BaseViewHolder<YstuiRankTabItemItemBinding>, item: RankTabState) {
        holder.binding?.run {
            tvRankTabItemTitle.text = item.title ?: ""
            // Captured at bind time and passed to the focus listener, while the flag updates read
            // the holder's position as it is when focus changes.
            val adapterPosition = holder.bindingAdapterPosition
            holder.itemView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    setFocus(holder.bindingAdapterPosition)
                    setSelected(holder.bindingAdapterPosition)
                } else {
                    // The highlight stays, and the style is not refreshed here; it changes only
                    // when the item is bound again.
                    item.isSelected = false
                }
                val adapter = adapter
                if (adapter is RankTabAdapter) {
                    adapter.itemFocusListener?.invoke(v, hasFocus, adapterPosition)
                }
            }
            // Requesting focus fires the listener above, which marks this position again across
            // the whole list.
            if (item.isSelected && !holder.itemView.isFocused) {
                holder.itemView.requestFocus()
            }
            updateTabStyle(holder, item.isSelected, item.isHighlighted)
        }
    }
    private fun updateTabStyle(holder: BaseViewHolder<YstuiRankTabItemItemBinding>, isSelected : Boolean, isHighlighted: Boolean) {
        holder.binding?.run {
            // Selected takes priority over highlighted: a tab with both flags gets the selected
            // style with the underline hidden. Only a highlighted tab that is not selected shows
            // the underline.
            if (isSelected) {
                tvRankTabItemTitle.setTextColor(res2Color(R.color.black_grey_100))
                tvRankTabItemTitle.boldStyle()
                viewRankTabItemLineSelected.setVisible(false)
            }else if (isHighlighted) {
                tvRankTabItemTitle.setTextColor(res2Color(R.color.grey_white))
                tvRankTabItemTitle.boldStyle()
                viewRankTabItemLineSelected.setVisible(true)
            } else {
                tvRankTabItemTitle.setTextColor(res2Color(R.color.grey_70))
                tvRankTabItemTitle.normalStyle()
                viewRankTabItemLineSelected.setVisible( false)
            }
        }
    }
    /**
     * Items that are not RankTabState are skipped. A position of -1, as for a detached holder,
     * clears the flag on every item.
     */
    fun setFocus(position: Int) {
        (adapter.items as? MutableList<*>)?.let { items ->
            items.forEachIndexed { index, any ->
                (any as? RankTabState)?.isSelected = (index == position)
            }
        }
    }

    fun setSelected(position: Int) {
        (adapter.items as? MutableList<*>)?.let { items ->
            items.forEachIndexed { index, any ->
                (any as? RankTabState)?.isHighlighted = (index == position)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder<YstuiRankTabItemItemBinding> {
        // Inflated without a parent, so the layout params from the root of the layout file are not
        // applied here.
        @SuppressLint("InflateParams") val view = LayoutInflater.from(context).inflate(R.layout.ystui_rank_tab_item_item, null)
        return BaseViewHolder(view, YstuiRankTabItemItemBinding::class.java)
    }
}
