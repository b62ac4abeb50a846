/*
 * Picks which MultiType delegate class draws each HistoryFooterItem in a RecyclerView, so items of
 * one class can use two different layouts.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.fourpicture

import androidx.recyclerview.widget.RecyclerView
import app.core.HistoryFooterItem
import com.drakeet.multitype.ItemViewDelegate
import kotlin.reflect.KClass

internal object ModuleItemClassLinker : (Int, HistoryFooterItem) -> KClass<out ItemViewDelegate<HistoryFooterItem, out RecyclerView.ViewHolder>> {
    /**
     * The position is ignored and only item.isHistory decides: true gives HistoryRecordDelegate,
     * false gives TailMoreItemDelegate.
     */
    override fun invoke(
        position: Int,
        item: HistoryFooterItem
    ): KClass<out ItemViewDelegate<HistoryFooterItem, out RecyclerView.ViewHolder>> =
        if (item.isHistory) HistoryRecordDelegate::class else TailMoreItemDelegate::class
}
