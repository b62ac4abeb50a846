/*
 * Backs a paged grid of GroupItem squares, tracking the focused item and asking for further pages
 * as focus nears the end. The caller sets mCurrentPosition, focusNextCardItem reads the item
 * there, and focusCardItem decides whether to call loadMore. That decision uses displayId, the
 * last page asked for, together with currentPage and loadAll, which hold the last page loaded and
 * whether every page is in; both are set through setLoadState. resetDisplayId returns all of this
 * to the first-page state.
 */
package com.galrator.tv.yst.ui.main.content.ugc.adapter

import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.ui.main.content.ugc.api.GroupItem
import com.galrator.tv.yst.ui.main.content.ugc.utils.UGCSquareListRepo

class UGCSquareListAdapter : MultiTypeAdapter() {
    var mCurrentPosition: Int = 0
    var mCurrentGroupPosition: Int = 0

    private var displayId = 1
    private var currentPage = 1
    private var loadAll = false
    private var mCurrentItem: GroupItem? = null

    private var firstLoad = true

    var onSquareItemFocusedCallBack: OnSquareItemFocusedCallBack? = null
    var onSquareItemClickCallBack: OnSquareItemClickCallBack? = null

    init {
        items = ArrayList()
        register(GroupItem::class.java, SquareItemDelegate())
        setHasStableIds(true)
    }

    private fun focusCardItem(item: GroupItem?, loadMore: (Int) -> Unit) {
        item?.let {
            // Example: with 24 items, displayId 1 and currentPage 1, focusing position 16 calls
            // loadMore(2); positions 17 to 23 then request nothing until setLoadState reports page
            // 2.
            val position = mCurrentPosition
            val size = items.size
            if (isItemChanged(it)) {
                mCurrentItem = it
                if (!loadAll) {
                    if (size >= 8) {
                        // The >= test fires for every new item within the last eight, but the
                        // next displayId is requested only after the previous page has been
                        // recorded through setLoadState.
                        if (position >= size - 8 && currentPage >= displayId) {
                            loadMore(++displayId)
                        }
                    }
                }
            }
        }
    }

    fun focusNextCardItem(loadMore: (Int) -> Unit) {
        try {
            // Does not advance the position; an empty list makes the bound -1, so nothing is read.
            if (mCurrentPosition <= items.size - 1) {
                val item = items[mCurrentPosition] as GroupItem
                focusCardItem(item, loadMore)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getItem(index: Int): GroupItem? {
        try {
            if (index in 0 until items.size) {
                return items[index] as GroupItem
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getItemIndex(item: GroupItem?): Int {
        try {
            if (null != item) {
                return items.indexOf(item)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Ids are the row positions, so stable ids stay tied to slots, not to the items in them.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun getCurrentItemIndex(): Int {
        return getItemIndex(mCurrentItem)
    }

    /**
     * Returns true only on the first call after construction.
     */
    fun isFirstLoad(): Boolean {
        val result = firstLoad
        firstLoad = false
        return result
    }

    fun isFirstPage(): Boolean {
        return displayId == 1
    }

    fun isLastOne(): Boolean {
        return getCurrentItemIndex() == itemCount - 1
    }

    fun resetDisplayId() {
        displayId = 1
        mCurrentItem = null
        mCurrentPosition = 0
        currentPage = 1
        loadAll = false
    }

    fun setLoadState(currentPage: Int, loadAll: Boolean) {
        this.currentPage = currentPage
        this.loadAll = loadAll
    }

    private fun isItemChanged(item: GroupItem): Boolean {
        return item.id != mCurrentItem?.id
    }

    /**
     * Hands the current list, the current page and the given item's id to UGCSquareListRepo.
     */
    fun cacheList(item: GroupItem) {
        UGCSquareListRepo.setItems(items, currentPage, item.id)
    }
}
