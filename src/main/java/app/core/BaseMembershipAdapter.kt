package app.core

import android.view.View
import androidx.viewbinding.ViewBinding
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.ui.main.membership.view.ui.holder.BaseMembershipViewHolder
import com.vallevan.lib.base.ItemActionListener

/**
 * Base of the membership page's item delegates: binding one item into its holder's view binding,
 * and handing clicks and focus changes of the item view to the delegate and to the listener.
 */
abstract class BaseMembershipAdapter<T : Any, VH : BaseMembershipViewHolder<VB>, VB : ViewBinding>(
    private val listener: ItemActionListener<T>?
) : ItemViewDelegate<T, VH>() {

    override fun onBindViewHolder(holder: VH, item: T) {
        val itemView = holder.itemView
        if (!isSelectable()) {
            itemView.isFocusable = false
        }
        itemView.setOnClickListener { view ->
            onItemClick(view, holder, item)
            listener?.onItemClick(item, holder.bindingAdapterPosition)
        }
        itemView.setOnFocusChangeListener { view, hasFocus ->
            onItemFocusChanged(view, holder, hasFocus, item)
            listener?.onItemFocusChanged(item, holder.bindingAdapterPosition, hasFocus)
        }
        holder.binding?.let { bindItem(holder, it, item) }
        onItemAttached(itemView, holder, item)
    }

    /** Fills the holder's view binding from the item. */
    open fun bindItem(holder: VH, binding: VB, item: T) {}

    open fun onItemFocusChanged(view: View, holder: VH, hasFocus: Boolean, item: T) {}

    open fun onItemClick(view: View, holder: VH, item: T) {}

    /** Runs after each bind, for data the item view takes directly (such as video data). */
    open fun onItemAttached(view: View, holder: VH, item: T) {}

    /** Whether the item view may take focus; header rows answer false. */
    open fun isSelectable(): Boolean = true

    /** Whether a nested row keeps focus inside itself at its edges. */
    open fun isFocusTrapped(): Boolean = false
}
