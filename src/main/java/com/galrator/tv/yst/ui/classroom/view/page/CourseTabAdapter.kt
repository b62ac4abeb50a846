/*
 * Lists the top-level course tabs and ties their selected and focused flags to focus.
 * notifyItemFocused marks only the focused CourseTabItem as selected and focused, clears both on
 * the rest, then restyles all rows; findSelectedIndex reads the selected flag back, so selection
 * follows the last focused tab.
 */
package com.galrator.tv.yst.ui.classroom.view.page

import bl.CourseTabBinder
import bl.CourseTabItem

import com.drakeet.multitype.MultiTypeAdapter
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.orFalse

/**
 * 一级 Tab Adapter
 */
internal class CourseTabAdapter(
    callback: ItemActionListener<CourseTabItem>
) : MultiTypeAdapter() {

    init {
        items = mutableListOf()
        register(CourseTabItem::class.java, CourseTabBinder(callback))
    }

    /**
     * 获取指定位置的 Item
     */
    fun getTabItem(position: Int): CourseTabItem? = items.getOrNull(position) as? CourseTabItem

    /**
     * 寻找第一个被选中的项下标，如果不存在则返回第 0 项
     */
    fun findSelectedIndex(): Int {
        val index = items.indexOfFirst {
            (it as? CourseTabItem)?.isSelected().orFalse()
        }.takeIf { it >= 0 }
        return index.nullOr(0)
    }

    /**
     * 回调：当某一项被聚焦时调用
     */
    fun notifyItemFocused(position: Int) {
        // An out-of-range position leaves all flags unchanged and triggers no refresh.
        if (position !in items.indices) return
        items.forEachIndexed { index, any ->
            val tab = any as? CourseTabItem
            tab?.setSelected(index == position)  // 聚焦的那个设为 selected
            tab?.setFocused(index == position)   // 只有当前项设为 focused
        }
        refreshStyles()
    }

    /**
     * 局部刷新 focused / selected 样式
     */
    fun refreshStyles() {
        // The payload marks this as a style-only change for every row.
        notifyItemRangeChanged(0, itemCount, "just_update_style")
    }
}
