/*
 * Compares old and new popular list snapshots for DiffUtil: equal sortKey means the same row, and
 * full equality decides whether its contents changed.
 */
package com.galrator.tv.yst.ui.popular

import androidx.recyclerview.widget.DiffUtil

internal class PopularDiffCallback(
    private val oldItems: List<PopularListItem>,
    private val newItems: List<PopularListItem>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity is sortKey alone, so an item whose other fields change is reported as changed,
        // not replaced.
        val oldKey = oldItems[oldItemPosition].sortKey
        val newKey = newItems[newItemPosition].sortKey
        return oldKey == newKey
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
