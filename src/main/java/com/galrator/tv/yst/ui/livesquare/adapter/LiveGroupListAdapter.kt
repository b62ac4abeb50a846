/*
 * Lists GroupItemViewData groups and looks them up by id or by their default flag, falling back to
 * position 0 or an empty string when nothing matches. showIndicator marks at most one position and
 * redraws the whole list.
 */
package com.galrator.tv.yst.ui.livesquare.adapter

import app.core.GroupItemBinder
import app.core.GroupItemViewData
import app.core.StringCallback
import com.drakeet.multitype.MultiTypeAdapter

class LiveGroupListAdapter : MultiTypeAdapter() {
    private var listener: StringCallback? = null

    init {
        items = ArrayList()
        register(GroupItemViewData::class.java, GroupItemBinder())
    }

    /**
     * 获取默认的项
     */
    fun getDefaultGroupPosition(): Int {
        // The first group whose defaultValue is true wins; null and false are both skipped.
        for (i in 0..<(items.size)) {
            val group = items[i] as GroupItemViewData
            if (group.defaultValue == true) {
                return i
            }
        }
        return 0
    }

    //获取id 相应项的下标
    fun getItemPosition(id: String): Int {
        for (i in 0..<(items.size)) {
            val group = items[i] as GroupItemViewData
            if (group.id == id) {
                return i
            }
        }
        // An unknown id returns 0, so it cannot be told apart from the first group, and isLastOne
        // inherits this.
        return 0
    }

    fun getItemText(id: String): String {
        for (i in 0..<(items.size)) {
            val group = items[i] as GroupItemViewData
            if (group.id == id) {
                return (items[i] as GroupItemViewData).text ?: ""
            }
        }
        return ""
    }

    fun showIndicator(position: Int) {
        try {
            for (i in 0..<(items.size)) {
                val itemData = items[i] as GroupItemViewData
                // A position outside the list clears every indicator.
                itemData.indicator = (i == position)
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getListener(): StringCallback? {
        return listener
    }

    fun setListener(listener: StringCallback?) {
        this.listener = listener
    }

    /**
     * 判断是否是最后一个
     */
    fun isLastOne(id: String): Boolean {
        return getItemPosition(id) == itemCount - 1
    }
}
