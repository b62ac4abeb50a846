/*
 * Drives the row of group tabs, whose items are GroupItemViewData drawn by one of two delegates
 * picked at construction. Lookups scan the list by id or by the default flag. refreshCollect keeps
 * an optional collect tab at index 0, and showIndicator moves a single indicator flag between
 * rows, remembering the marked row in selectPosition.
 */
package com.galrator.tv.yst.ui.main.content.ugc.adapter

import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TVMultiTypeAdapter
import java.lang.ref.WeakReference

class UGCGroupListAdapter(isSecondStyle: Boolean = false, firstItemListener: WeakReference<FirstItemAttachedListener>? = null): TVMultiTypeAdapter(firstItemListener) {
    /**
     * -1 means no row is marked yet, so the first showIndicator has nothing to clear.
     */
    private var selectPosition = -1
    var onGroupItemFocusedCallBack: OnGroupItemFocusedCallBack? = null

    init {
        items = ArrayList()
        if (isSecondStyle) {
            register(GroupItemViewData::class.java, GroupItemSecondDelegate())
        } else {
            register(GroupItemViewData::class.java, GroupItemDelegate())
        }
    }

    /**
     * The first tab flagged default wins; with none flagged, 0 is returned.
     */
    fun getDefaultGroupPosition(): Int {
        items.let {
            for (i in 0 until it.size) {
                if ((items[i] as? GroupItemViewData)?.default ?: false) {
                    return i
                }
            }
        }
        return 0
    }

    /**
     * A missing id also gives 0, the same as the first tab, so isLastOne is false for an unknown
     * id unless the list holds exactly one item.
     */
    fun getItemPosition(id: String): Int {
        items.let {
            for (i in 0 until it.size) {
                if ((items[i] as GroupItemViewData).id == id) {
                    return i
                }
            }
        }
        return 0
    }

    fun getItemText(id: String): String {
        items.let {
            for (i in 0 until it.size) {
                if ((items[i] as GroupItemViewData).id == id) {
                    return (items[i] as GroupItemViewData).text ?: ""
                }
            }
        }
        return ""
    }

    fun refreshCollect(item: GroupItemViewData?, callBack: (Boolean) -> Unit) {
        // Only index 0 is checked, since that is the only place a collect tab is inserted here.
        // The callback fires only when a tab is actually added (true) or removed (false).
        val hasCollectItem = (items.getOrNull(0) as? GroupItemViewData)?.let { it.isCollect } ?: false
        item?.let { groupItem ->
            //收藏合集数据
            if (!hasCollectItem) {
                (items as? MutableList<Any>)?.add(0, groupItem)
                notifyItemInserted(0)
                callBack.invoke(true)
            }
        } ?: run {
            //合集数据为Null，删除收藏合集TAB
            if (hasCollectItem) {
                (items as? MutableList<Any>)?.removeAt(0)
                notifyItemRemoved(0)
                callBack.invoke(false)
            }
        }
    }

    fun showIndicator(position: Int) {
        try {
            (items.getOrNull(selectPosition) as? GroupItemViewData)?.let {
                it.indicator = false
                notifyItemChanged(selectPosition)
            }

            (items.getOrNull(position) as? GroupItemViewData)?.let {
                it.indicator = true
                selectPosition = position
                notifyItemChanged(position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isCollectType(position: Int): Boolean {
        return (items.getOrNull(position) as? GroupItemViewData)?.let {
            it.isCollect
        } ?: false
    }

    fun isLastOne(id: String): Boolean {
        return getItemPosition(id) == itemCount - 1
    }

}
