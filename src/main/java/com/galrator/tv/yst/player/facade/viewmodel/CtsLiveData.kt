/*
 * LiveData holding a play list plus a record of its latest change. Each mutation edits the list
 * inside the shared PlayListHolder and records the change kind, start position and item count. It
 * then republishes that same holder object as the value.
 */
package com.galrator.tv.yst.player.facade.viewmodel

import androidx.lifecycle.LiveData
import app.core.SelectionMode
import com.galrator.tv.yst.player.facade.data.PlayListItem

class CtsLiveData : LiveData<Any>() {
    private val state = PlayListHolder()

    fun addAllToTail(newData: MutableList<out PlayListItem>) {
        state.state = SelectionMode.TAIL
        // The start index is taken from playList's size before insertion; adding 3 items when
        // playList has 5 records position 5, total 3.
        state.position = state.playList.size
        state.total = newData.size
        state.playListItems.addAll(state.position, newData)
        value = state
    }

    fun replaceAll(initData: MutableList<out PlayListItem>) {
        state.state = SelectionMode.ALL
        state.position = 0
        state.total = initData.size
        state.playListItems.clear()
        state.playListItems.addAll(initData)
        value = state
    }

    fun addAllToHead(newData: MutableList<out PlayListItem>) {
        state.state = SelectionMode.HEAD
        state.position = 0
        state.total = newData.size
        state.playListItems.addAll(0, newData)
        value = state
    }

    fun removeItem(item: PlayListItem): Boolean {
        // The index is looked up before removal so observers learn where the item was; an absent
        // item returns false without posting.
        val index = state.playListItems.indexOf(item)
        if (index == -1) {
            return false
        }
        val result = state.playListItems.remove(item)
        if (result) {
            state.state = SelectionMode.REMOVE
            state.position = index
            state.total = 1
            value = state
        }
        return result
    }

    fun getList(): MutableList<PlayListItem> {
        return state.playListItems
    }
}
