/*
 * Shows rank category tabs as RankTabState items drawn by one registered delegate; when focus
 * lands on a tab, notifyItemFocused marks only that item as selected and highlighted and then
 * redraws the whole list.
 */
package com.galrator.tv.yst.ui.rank.view.tab

import android.view.View
import app.core.RankTabItemDelegate
import app.core.RankTabState
import com.drakeet.multitype.MultiTypeAdapter

/**
 * 榜单分类Adapter
 */
class RankTabAdapter : MultiTypeAdapter() {

    /**
     * 焦点移动时的回调
     */
    var itemFocusListener: ((view: View, hasFocus: Boolean, position: Int) -> Unit)? = null

    init {
        register(RankTabState::class.java, RankTabItemDelegate())
    }

    /**
     * An out-of-range position returns early, so the current selection stays as it was.
     */
    fun notifyItemFocused(itemPosition: Int) {
        if (itemPosition < 0 || itemPosition >= items.size) {
            return
        }

        @Suppress("UNCHECKED_CAST")
        (items as? MutableList<Any>)?.forEachIndexed { index, item ->
            (item as? RankTabState)?.apply {
                isSelected = index == itemPosition
                isHighlighted = index == itemPosition
            }
        }

        notifyDataSetChanged()
    }
}
