/*
 * Binds TabFilterItem rows of a pop-up option list and restyles each row as focus moves. Focus
 * state is stored on the items themselves. When a row gains focus, setFocus marks only that index
 * as focused, and updateTitleStyle recolors the title and toggles the selected icon from the
 * item's flags. A "just_update_style" payload refreshes styling without rebinding text and
 * listeners.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.util.res2Color
import com.vallevan.secondary.databinding.HisFavPopUpWindowLoginItemOptionBinding

class LoginOptionDelegate(private val listener: ItemActionListener<TabFilterItem>?) :
    ItemViewDelegate<TabFilterItem, BaseViewHolder<HisFavPopUpWindowLoginItemOptionBinding>>() {

    /**
     * Walks every adapter item, so only the item at position stays focused and every other
     * TabFilterItem loses focus. Items of other types are skipped. Other rows only show the change
     * once they are rebound.
     */
    private fun setFocus(position: Int) {
        (adapter.items as? List<*>)?.forEachIndexed { index, any ->
            (any as? TabFilterItem)?.isFocused = index == position
        }
    }

    /**
     * The icon shows only for an item that is selected and not focused, so a focused row shows its
     * state through the title color alone.
     */
    private fun updateSelectedIcon(holder: BaseViewHolder<HisFavPopUpWindowLoginItemOptionBinding>, item: TabFilterItem) {
        holder.binding?.hisFavPopUpWindowOptionSelectedPic?.visibility =
            if (item.isFocused || !item.isSelected) View.INVISIBLE else View.VISIBLE
    }

    private fun updateTitleStyle(holder: BaseViewHolder<HisFavPopUpWindowLoginItemOptionBinding>, item: TabFilterItem) {
        // Moves real view focus to match the item flag, for example when the item marked focused
        // is rebound, so the flag and the view agree.
        if (item.isFocused && !holder.itemView.isFocused) {
            holder.itemView.requestFocus()
        }
        holder.binding?.also {
            // Focus wins over selection: a focused item that is also selected gets the focused
            // color, not pink.
            if (item.isFocused) {
                it.hisFavPopUpWindowOptionTitle.setTextColor(res2Color(ColorRes5.black_grey_100))
                it.hisFavPopUpWindowOptionTitle.boldStyle()
            } else if (item.isSelected) {
                it.hisFavPopUpWindowOptionTitle.setTextColor(res2Color(ColorRes5.pink))
                it.hisFavPopUpWindowOptionTitle.boldStyle()
            } else {
                it.hisFavPopUpWindowOptionTitle.setTextColor(res2Color(ColorRes5.white_70))
                it.hisFavPopUpWindowOptionTitle.normalStyle()
            }
            updateSelectedIcon(holder, item)
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<HisFavPopUpWindowLoginItemOptionBinding>,
        item: TabFilterItem
    ) {
        // The position is read once at bind time and reused by both listeners below until the row
        // is bound again.
        val position = holder.bindingAdapterPosition
        holder.binding?.also {
            it.hisFavPopUpWindowOptionTitle.text = item.tabName
        }
        updateTitleStyle(holder, item)

        // One click notifies the listener twice: once as an item click and once as a child click
        // that carries the row view.
        holder.itemView.setOnClickListener { view ->
            listener?.onItemClick(item, position)
            listener?.onItemChildClick(view, item, position)
        }
        holder.itemView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setFocus(position)
            } else {
                // Losing focus clears only this item's flag; gaining focus goes through setFocus,
                // which also clears the flags on the other items.
                item.isFocused = false
            }
            updateTitleStyle(holder, item)
        }

    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<HisFavPopUpWindowLoginItemOptionBinding>,
        item: TabFilterItem,
        payLoads: List<Any>
    ) {
        // A style-only payload skips setting the title and re-registering listeners. Any other
        // payload falls back to the full bind.
        if (payLoads.contains("just_update_style")) {
            updateTitleStyle(holder, item)
            return
        } else {
            super.onBindViewHolder(holder, item, payLoads)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseViewHolder<HisFavPopUpWindowLoginItemOptionBinding> {
        return BaseViewHolder(
            LayoutInflater.from(context)
                .inflate(LayoutRes2.his_fav_pop_up_window_login_item_option, parent, false),
            HisFavPopUpWindowLoginItemOptionBinding::class.java
        )
    }
}
