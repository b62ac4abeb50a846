/*
 * Adapts a list of tab items for a MultiTypeAdapter and keeps their focused and selected flags
 * consistent. The notifyItemFocused and notifyItemSelected methods rewrite those flags across
 * every BaseTabItemData item, then refresh all rows with a style-only payload. Other item types in
 * the list are left as they are but are still refreshed.
 */
package com.vallevan.lib.tab

import com.drakeet.multitype.MultiTypeAdapter
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.orFalse

/**
 * Tab的适配器
 */
class TabAdapter : MultiTypeAdapter() {
    init {
        // Starts empty, so both notify methods return early until items are assigned.
        this.items = mutableListOf()
    }

    /**
     * Resolves through getItem, so it is null when the list is empty or the item at that position
     * is not a BaseTabItemData.
     */
    val selectedItem
        /**
         * 获取选中的item
         */
        get() = getItem(this.selectedPosition)

    /**
     * 获取选中状态的position
     */
    val selectedPosition: Int
        get() = this.items.indexOfFirst {
            (it as? BaseTabItemData)?.selected.orFalse()
        }.takeIf { it >= 0 }.nullOr(0)

    /**
     * 获取指定位置的item
     *
     * @param position 指定的position
     * @return [BaseTabItemData]
     */
    fun getItem(position: Int): BaseTabItemData? {
        return this.items.getOrNull(position) as? BaseTabItemData
    }

    /**
     * 通知item 改变focus状态
     *
     * @param position 改变的position
     */
    fun notifyItemFocused(position: Int) {
        // Ignores out-of-range positions without changing any flags or notifying.
        if ((position < 0) or (position >= this.items.size)) return
        this.items.forEachIndexed { index, item ->
            if (item is BaseTabItemData) {
                // Marks only the target as focused and selected and clears every other tab; for
                // example, position 2 of 4 leaves items 0, 1 and 3 with both flags false.
                item.focused = (index == position)
                //focus 跟随选中
                item.selected = (index == position)
            }
        }
        notifyItemUiChanged()
    }

    /**
     * 通知item 选中
     *
     * @param position 改变的position
     */
    fun notifyItemSelected(position: Int) {
        if ((position < 0) or (position >= this.items.size)) return
        this.items.forEachIndexed { index, item ->
            if (item is BaseTabItemData) {
                // Selection clears focus on every tab, the selected one included.
                item.focused = false
                item.selected = (index == position)
            }
        }
        notifyItemUiChanged()
    }

    /**
     * 通知tab选中状态改变
     *
     */
    fun notifyItemUiChanged() {
        // The payload lets binders update only the style instead of rebinding each row.
        this.notifyItemRangeChanged(
            0,
            this.itemCount,
            "just_update_style"
        )
    }
}
