/*
 * Lists the history and favourites tabs and keeps their selected and focused flags tied to focus.
 * notifyItemFocused selects and focuses only the given HistoryFavItem, clears the flags on the
 * others and restyles all rows; findSelectedIndex and getSelectedItem then read the selection
 * back.
 */
package com.galrator.tv.yst.ui.historyfav.view.primary

import bl.HistoryFavBinder
import bl.HistoryFavItem

import com.drakeet.multitype.MultiTypeAdapter
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.orFalse

/**
 * 历史观看和我的收藏 Tab Adapter
 */
internal class HistoryFavAdapter(
    callback: ItemActionListener<HistoryFavItem>
) : MultiTypeAdapter() {

    init {
        items = mutableListOf()
        register(HistoryFavItem::class.java, HistoryFavBinder(callback))
    }

    /**
     * 获取指定位置的 Item
     */
    fun getItemAt(position: Int): HistoryFavItem? = items.getOrNull(position) as? HistoryFavItem

    /**
     * 寻找第一个被选中的项下标，如果不存在则返回第 0 项
     */
    fun findSelectedIndex(): Int {
        // When no item is selected, indexOfFirst returns -1; takeIf turns that into null so
        // nullOr(0) supplies index 0.
        val index = items.indexOfFirst {
            (it as? HistoryFavItem)?.isSelected().orFalse()
        }.takeIf { it >= 0 }
        return index.nullOr(0)
    }

    /**
     * 回调：当某一项被聚焦时调用
     */
    fun notifyItemFocused(position: Int) {
        if (position !in items.indices) return
        items.forEachIndexed { index, any ->
            val tab = any as? HistoryFavItem
            tab?.setSelected(index == position)  // 聚焦的那个设为 selected
            tab?.setFocused(index == position)   // 只有当前项设为 focused
        }
        refreshStyles()
    }

    /**
     * With nothing selected this returns the first item; with an empty list getItemAt returns
     * null.
     */
    fun getSelectedItem(): HistoryFavItem? {
        return getItemAt(findSelectedIndex())
    }

    /**
     * 局部刷新 focused / selected 样式
     */
    fun refreshStyles() {
        notifyItemRangeChanged(0, itemCount, "just_update_style")
    }
}
