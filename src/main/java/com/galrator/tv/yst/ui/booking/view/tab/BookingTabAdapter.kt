/*
 * Lists the top-level booking tabs and keeps their selected and focused flags tied to focus.
 * Focusing a position marks only that tab as selected and focused, clears both flags on every
 * other BookingTab, then restyles all rows; findSelectedIndex reads the selected flag back.
 */
package com.galrator.tv.yst.ui.booking.view.tab

import bl.BookingTab
import bl.BookingTabBinder

import com.drakeet.multitype.MultiTypeAdapter
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.orFalse

/**
 * 预约页面一级 Tab Adapter
 */
internal class BookingTabAdapter(
    callback: ItemActionListener<BookingTab>
) : MultiTypeAdapter() {

    init {
        items = mutableListOf()
        register(BookingTab::class.java, BookingTabBinder(callback))
    }

    /**
     * 获取指定位置的 Item
     */
    fun getTabItem(position: Int): BookingTab? = items.getOrNull(position) as? BookingTab

    /**
     * 寻找第一个被选中的项下标，如果不存在则返回第 0 项
     */
    fun findSelectedIndex(): Int {
        // indexOfFirst gives -1 when no tab is selected; takeIf maps that to null so the nullOr(0)
        // fallback applies.
        val index = items.indexOfFirst {
            (it as? BookingTab)?.isSelected().orFalse()
        }.takeIf { it >= 0 }
        return index.nullOr(0)
    }

    /**
     * 回调：当某一项被聚焦时调用
     */
    fun notifyItemFocused(position: Int) {
        if (position !in items.indices) return
        items.forEachIndexed { index, any ->
            val tab = any as? BookingTab
            tab?.setSelected(index == position)  // 聚焦的那个设为 selected
            tab?.setFocused(index == position)   // 只有当前项设为 focused
        }
        refreshStyles()
    }

    /**
     * 局部刷新 focused / selected 样式
     */
    fun refreshStyles() {
        // Spans every row, since the tab that lost focus needs restyling too.
        notifyItemRangeChanged(0, itemCount, "just_update_style")
    }
}
