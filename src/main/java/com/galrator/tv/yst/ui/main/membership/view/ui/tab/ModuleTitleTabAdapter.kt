/*
 * A focusable row of title tabs built on MultiTypeAdapter. Each ModuleTitleTabViewData is drawn by
 * MembershipTitleTabItemBinder, which reports focus changes and clicks back through a relay to
 * whatever itemListener is set at that moment. Focus, selection and divider visibility are stored
 * as flags on the items themselves, then the rows are told to redraw.
 */
package com.galrator.tv.yst.ui.main.membership.view.ui.tab

import app.core.MembershipTitleTabItemBinder
import app.core.ModuleTitleTabViewData
import app.core.RecommendHolder
import com.drakeet.multitype.MultiTypeAdapter
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.util.orFalse

class ModuleTitleTabAdapter(
    var itemListener: ItemActionListener<RecommendHolder>? = null,
) : MultiTypeAdapter() {

    init {
        items = ArrayList()
        // The relay reads itemListener on every event, so a listener set after construction still
        // receives events, and while it is null events are dropped.
        register(ModuleTitleTabViewData::class.java, MembershipTitleTabItemBinder(object :
            ItemActionListener<RecommendHolder> {
            override fun onItemFocusChanged(item: RecommendHolder, position: Int, hasFocus: Boolean) {
                itemListener?.onItemFocusChanged(item, position, hasFocus)
            }

            override fun onItemClick(item: RecommendHolder, position: Int) {
                itemListener?.onItemClick(item, position)
            }
        }))
    }

    /**
     * Returns -1 when no tab is marked selected or the list is empty.
     */
    fun findSelectedIndex() = items.indexOfFirst {
        (it as? ModuleTitleTabViewData)?.isSelected.orFalse()
    }

    fun notifyItemFocused(index: Int) {
        // An out-of-range index returns at once and leaves every flag and row unchanged.
        if (index !in items.indices) return
        (items as? MutableList<Any>)?.forEachIndexed { i, item ->
            (item as? ModuleTitleTabViewData)?.apply {
                isFocused = i == index
                isSelected = i == index
                // Hides the divider on the focused tab and the tab just before it. For example,
                // with index 2, tabs 1 and 2 hide it and all others show it.
                isShowDivider = i != index && i != index - 1
            }
        }
        notifyItemRangeChanged(0, items.size)
    }

    /**
     * Only focus is cleared and selection is kept, so findSelectedIndex still returns the last
     * focused tab.
     */
    fun notifyNoneItemFocused() {
        (items as? MutableList<Any>)?.forEachIndexed { i, item ->
            (item as? ModuleTitleTabViewData)?.apply {
                isFocused = false
                isShowDivider = true
            }
        }
        notifyDataSetChanged()
    }
}
