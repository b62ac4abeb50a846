/*
 * Lists HelpTabViewData tabs through a single registered delegate. notifyItemFocused marks only
 * the item at the given index as focused and selected, then repaints every row with a style-only
 * payload.
 */
package com.galrator.tv.yst.ui.setting.feedback.view.tab

import app.core.HelpTabViewData
import app.core.SideIconTitleDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.vallevan.lib.base.ItemActionListener

class HelpTabAdapter : MultiTypeAdapter {
    constructor() : super() {
        items = ArrayList()
        register(HelpTabViewData::class.java, SideIconTitleDelegate(null))
    }

    constructor(itemActionListener: ItemActionListener<HelpTabViewData>?) : super() {
        items = ArrayList()
        register(HelpTabViewData::class.java, SideIconTitleDelegate(itemActionListener))
    }

    fun notifyItemFocused(index: Int) {
        // An out-of-range index returns early, so the existing focused and selected flags stay
        // unchanged.
        if (index !in 0 until items.size) {
            return
        }
        items.forEachIndexed { curIndex, item ->
            if (item is HelpTabViewData) {
                item.focused = curIndex == index
                item.selected = curIndex == index
            }
        }
        notifyItemUiChanged()
    }

    fun notifyItemUiChanged() {
        notifyItemRangeChanged(0, itemCount, "just_update_style")
    }
}
