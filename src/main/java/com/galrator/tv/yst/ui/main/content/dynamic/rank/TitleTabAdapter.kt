/*
 * Adapter for a row of TitleTabItemViewData tabs. Its methods rewrite each item's focus, selection
 * and divider flags in place, then rebind the rows so that TitleTabItemDelegate redraws them.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.rank

import com.drakeet.multitype.MultiTypeAdapter

class TitleTabAdapter : MultiTypeAdapter() {

    init {
        items = mutableListOf<TitleTabItemViewData>()
        register(TitleTabItemViewData::class.java, TitleTabItemDelegate())
    }

    fun notifyItemFocused(focusIndex: Int) {
        if (focusIndex < 0 || focusIndex >= items.size) return
        (items as? MutableList<*>)?.forEachIndexed { index, item ->
            if (item is TitleTabItemViewData) {
                item.focused = index == focusIndex
                item.selected = index == focusIndex
                // Hides the dividers of the focused tab and the tab before it. For example,
                // focusing index 2 hides the dividers of items 1 and 2.
                item.showDivider = (index != focusIndex && index != focusIndex - 1)
            }
        }
        notifyItemRangeChanged(0, items.size)
    }

    fun notifyNoneItemFocused() {
        (items as? MutableList<*>)?.forEach { item ->
            if (item is TitleTabItemViewData) {
                item.showDivider = true
            }
        }
        notifyDataSetChanged()
    }
}
