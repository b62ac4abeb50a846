/*
 * Backs a list of TabFilterItem options drawn by LoginOptionDelegate, which gets the action
 * callback; callers find a position by tab type, then mark it focused.
 */
package com.galrator.tv.yst.ui.historyfav.view.sub.fav.newFilter

import app.core.LoginOptionDelegate
import app.core.TabFilterItem
import com.drakeet.multitype.MultiTypeAdapter
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.util.nullOr

class HistoryFavNewFilterOptionsAdapter(
    callback: ItemActionListener<TabFilterItem>,
) : MultiTypeAdapter() {

    init {
        items = ArrayList()
        register(TabFilterItem::class.java, LoginOptionDelegate(callback))
    }

    // Index of the option with the given type, or 0 when none matches.
    fun findPositionByType(type: String): Int {
        val position = items.indexOfFirst { it is TabFilterItem && it.tabType == type }
        // A missing type turns -1 into 0, so even an empty list returns row 0.
        return position.takeIf { it >= 0 }.nullOr(0)
    }

    fun notifyItemFocused(position: Int) {
        // Out-of-range positions are ignored, with no refresh.
        if (position in 0..<items.size) {
            // Every item is reset so only one stays focused.
            items.forEachIndexed { index, value ->
                val item = value as? TabFilterItem
                item?.setFocused(index == position)
            }
            notifyItemUiChanged()
        }
    }

    fun notifyItemUiChanged() {
        // Rebinds all rows with a payload rather than a full rebind.
        notifyItemRangeChanged(
            0,
            itemCount,
            "just_update_style"
        )
    }
}
