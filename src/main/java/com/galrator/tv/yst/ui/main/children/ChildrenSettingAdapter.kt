/*
 * Shows children-mode setting rows by choosing a view binder for each DisplayItem from its
 * displayType, and collects the options the user has selected from the option binders.
 */
package com.galrator.tv.yst.ui.main.children

import app.core.SettingOptionBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.ui.main.children.data.DisplayItem
import com.galrator.tv.yst.ui.main.children.data.Setting
import com.galrator.tv.yst.widget.itembinder.AdapterListener

class ChildrenSettingAdapter(listener: AdapterListener) : MultiTypeAdapter() {
    private val itemBinders: MutableList<SettingOptionBinder<*>> = mutableListOf()

    /**
     * 作为Setting item 的选中状态值，key-设置选项，value-被选中的位置
     */
    fun collectOptionValues() = HashMap<Setting.SettingOption, Int>().apply {
        // Merges the selectedPositions of the multi-line and single-line binders in that order, so
        // a key found in both keeps the single-line binder's position.
        for (aBinder in itemBinders) {
            putAll(aBinder.selectedPositions)
        }
    }

    init {
        // All three binders share one registration for DisplayItem, but only the two option
        // binders are added to itemBinders, so only they feed collectOptionValues.
        register(DisplayItem::class).run {
            val binderList = arrayOf(
                TitleItemViewBinder(),
                MultiTextItemViewBinder(listener).also {
                    itemBinders.add(it)
                },
                SingleTextItemViewBinder(listener).also {
                    itemBinders.add(it)
                },
            )
            to(
                *binderList
            ).withKotlinClassLinker { _, data ->
                when (data.displayType) {
                    DisplayItem.titleType -> TitleItemViewBinder::class
                    DisplayItem.multiLineType -> MultiTextItemViewBinder::class
                    DisplayItem.singleLineType -> SingleTextItemViewBinder::class
                    else -> TitleItemViewBinder::class
                }
            }
        }
        // The adapter starts with an empty list until the caller supplies rows.
        items = mutableListOf()
    }

    companion object
}
