/*
 * Keeps one process-wide snapshot of group items and their page number: setItems replaces both,
 * clear resets them, and getData returns the live list together with the page.
 */
package com.galrator.tv.yst.ui.main.content.ugc.utils

import com.galrator.tv.yst.ui.main.content.ugc.api.GroupItem

object UGCSquareListRepo {
    private val items = mutableListOf<GroupItem>()
    private var mPage: Int = 0

    /**
     * Only GroupItem entries are kept, and each item's default flag is true only when its id
     * equals channelId.
     */
    private fun setDefaultItem(list: List<*>, channelId: String?) {
        for (item in list) {
            if (item is GroupItem) {
                item.default = item.id == channelId
                items.add(item)
            }

        }
    }

    fun clear() {
        items.clear()
        mPage = 0
    }

    fun setItems(list: List<*>, page: Int, channelId: String?) {
        items.clear()
        mPage = page
        setDefaultItem(list, channelId)
    }

    fun getData(): Pair<List<GroupItem>, Int> {
        return items to mPage
    }
}
