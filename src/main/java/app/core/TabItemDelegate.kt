/*
 * Base delegate for tab items in a multi-type list: subclasses fill in content and three styles,
 * while this class wires focus and click handling and picks which style to show. Binding sets the
 * content, applies the style and installs both listeners. Gaining focus marks only that item
 * focused and selected across the adapter's items, losing focus clears only its focused flag, and
 * both cases restyle and tell the optional action listener. A bind carrying the
 * "just_update_style" payload only restyles.
 */
package app.core

import androidx.viewbinding.ViewBinding
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.tab.BaseTabItemData

abstract class TabItemDelegate<D : BaseTabItemData, VB : ViewBinding> :
    ItemViewDelegate<D, BaseViewHolder<VB>>() {

    private var itemActionListener: ItemActionListener<BaseTabItemData>? = null

    abstract fun bindContent(holder: BaseViewHolder<VB>, item: D)
    abstract fun applyFocusedStyle(holder: BaseViewHolder<VB>, item: D)
    abstract fun applySelectedStyle(holder: BaseViewHolder<VB>, item: D)
    abstract fun applyDefaultStyle(holder: BaseViewHolder<VB>, item: D)

    override fun onBindViewHolder(holder: BaseViewHolder<VB>, item: D) {
        bindContent(holder, item)
        // The position is read once at bind time and captured by both listeners, so if the item
        // moves without a rebind they report the old position.
        val itemPosition = holder.bindingAdapterPosition
        holder.itemView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                updateFocusState(itemPosition)
            } else {
                // Losing focus leaves selected as it was, so an item made selected by an earlier
                // focus falls back to the selected style rather than the default one.
                item.focused = false
            }
            updateStyle(holder, item)
            notifyItemFocusChanged(item, itemPosition, hasFocus)
        }

        updateStyle(holder, item)

        holder.itemView.setOnClickListener {
            notifyItemClick(item, itemPosition)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<VB>, item: D, payloads: List<Any>) {
        // A payload list containing this marker skips content binding and listener setup; any
        // other payloads go through the superclass path.
        if (payloads.contains("just_update_style")) {
            updateStyle(holder, item)
        } else {
            super.onBindViewHolder(holder, item, payloads)
        }
    }

    open fun updateStyle(holder: BaseViewHolder<VB>, item: D) {
        // A focused flag on the data pulls real view focus, which can fire the focus listener
        // above once more.
        if (item.focused && !holder.itemView.isFocused) {
            holder.itemView.requestFocus()
        }

        // Without a binding no style is applied, though the focus request above has already been
        // made.
        if (holder.binding == null) {
            return
        }

        // Focused wins over selected, and selected wins over default: for example focused=false
        // with selected=true gives the selected style.
        if (item.focused) {
            applyFocusedStyle(holder, item)
        } else if (item.selected) {
            applySelectedStyle(holder, item)
        } else {
            applyDefaultStyle(holder, item)
        }
    }

    open fun notifyItemClick(item: D, position: Int) {
        itemActionListener?.onItemClick(item, position)
    }

    open fun notifyItemFocusChanged(item: D, position: Int, hasFocus: Boolean) {
        itemActionListener?.onItemFocusChanged(item, position, hasFocus)
    }

    fun setItemActionListener(listener: ItemActionListener<BaseTabItemData>?) {
        itemActionListener = listener
    }

    private fun updateFocusState(itemPosition: Int) {
        (adapter.items as? List<*>)?.forEachIndexed { index, item ->
            (item as? BaseTabItemData)?.apply {
                // Entries that are not BaseTabItemData are skipped; with focus at position 2, only
                // index 2 ends up focused and selected and every other tab item is cleared. If the
                // adapter's items are not a List, nothing changes.
                this.focused = index == itemPosition
                this.selected = index == itemPosition
            }
        }
    }
}
