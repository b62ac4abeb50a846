/*
 * A DiffUtil callback that compares two SearchType lists by name.
 */
package com.galrator.tv.yst.ui.search.results

import android.support.v7.util.DiffUtil
import com.galrator.tv.yst.api.search.SearchType

class TabDiffCallback : DiffUtil.Callback() {
    private var newList: List<SearchType> = listOf()
    private var oldList: List<SearchType> = listOf()


    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
         // Positions outside either list count as the same item.
         return if (oldItemPosition < newList.size && newItemPosition < oldList.size) {
             newList[oldItemPosition].name == oldList[newItemPosition].name
        } else
            true
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    /**
     * Because this always returns true, DiffUtil never reports a content change for matched items.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return true
    }

}
