/*
 * Renders side tabs of HelpTabViewData in which focus drives selection. Focusing a row marks that
 * item alone as focused and selected across the adapter list, while losing focus clears only that
 * item's focused flag. updateItemStyle turns these flags into view state: a focused item is
 * selected, a selected but unfocused one gets the unfocused red-select background, and any other
 * is plain. The listener hears each focus change after restyling, and a "just_update_style"
 * payload restyles without rebinding.
 */
package app.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.widget.BaseViewHolder
import com.galrator.tv.yst.widget.base.side.IconTitleVH
import com.galrator.tv.yst.widget.base.side.SideLeftRedSelectLinearLayout
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.databinding.RecyclerViewItemSiderLeftIconTitleBinding

class SideIconTitleDelegate(private val listener: ItemActionListener<HelpTabViewData>?) :
    ItemViewDelegate<HelpTabViewData, BaseViewHolder<RecyclerViewItemSiderLeftIconTitleBinding>>() {


    private fun onFocusChanged(
        position: Int,
        data: HelpTabViewData,
        holder: BaseViewHolder<RecyclerViewItemSiderLeftIconTitleBinding>,
        v: View?,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            setFocus(position)
        } else {
            data.focused = false
        }
        updateItemStyle(holder, data)
        listener?.onItemFocusChanged(data, position, hasFocus)
    }

    private fun updateItemStyle(
        holder: BaseViewHolder<RecyclerViewItemSiderLeftIconTitleBinding>,
        data: HelpTabViewData
    ) {
        // A row bound while its data says focused claims view focus, keeping the views in step
        // with the data.
        if (data.focused && !holder.itemView.isFocused) {
            holder.itemView.requestFocus()
        }
        if (holder.binding != null) {
            if (data.focused) {
                holder.itemView.isSelected = true
            } else {
                // 选中时
                if (data.selected) {
                    holder.itemView.isSelected = false
                    holder.itemView.setBackgroundResource(0)
                    (holder.itemView as? SideLeftRedSelectLinearLayout)?.setSelectUnFocusBackground()
                } else {
                    holder.itemView.setBackgroundResource(0)
                    holder.itemView.isSelected = false
                }
            }
        }
    }

    /**
     * 设置选中的item
     *
     * @param position
     */
    private fun setFocus(position: Int) {
        var index = 0
        val dataList = adapter.items as? List<*> ?: return

        for (element in dataList) {
            val item = element as? HelpTabViewData
            // Example: focusing position 2 of four sets both flags on item 2 and clears them on
            // items 0, 1 and 3; only data changes here, so other rows keep their look until
            // restyled.
            item?.focused = index == position
            item?.selected = index == position
            index++
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<RecyclerViewItemSiderLeftIconTitleBinding>,
        item: HelpTabViewData
    ) {
        holder.binding?.title?.text = item.name
        // Captured at bind time, so the focus callback reports the position the row had when last
        // bound.
        val position = holder.bindingAdapterPosition

        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            onFocusChanged(
                position,
                item,
                holder,
                v,
                hasFocus
            )
        }
        updateItemStyle(holder, item)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<RecyclerViewItemSiderLeftIconTitleBinding>,
        item: HelpTabViewData,
        payloads: List<Any>
    ) {
        if (payloads.contains("just_update_style")) {
            updateItemStyle(holder, item)
        } else {
            // Any other payload goes to the library's default payload handling.
            super.onBindViewHolder(holder, item, payloads)
        }
    }



    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseViewHolder<RecyclerViewItemSiderLeftIconTitleBinding> {
        val iconTitleVH = IconTitleVH.create(parent)
        return BaseViewHolder(
            iconTitleVH.itemView,
            RecyclerViewItemSiderLeftIconTitleBinding::class.java
        )
    }
}
