/*
 * Keeps the play list and related menu state in a view model obtained per activity through get, so
 * callers passing the same activity share one instance. The add, replace and remove methods
 * forward to ctsLiveData, and ctsList reads the same backing list.
 */
package com.galrator.tv.yst.player.facade.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galrator.tv.yst.player.facade.data.PlayListItem
import kotlin.jvm.JvmStatic

class CtsViewModel : ViewModel() {

    companion object {
        @JvmStatic
        operator fun get(activity: FragmentActivity): CtsViewModel {
            return ViewModelProvider(activity).get(CtsViewModel::class.java)
        }
    }

    val playerMenuClickPos = MutableLiveData<Int>()

    //是否有多P 视频
    var hasMultiPage = false

    val loadTailData = MutableLiveData<Boolean>()
    val loadHeadData = MutableLiveData<Boolean>()

    //播放的视频在列表中位置
    var curPlayingVideoPosInList = 0

    fun addCtsDataToFirst(newData: MutableList<out PlayListItem>) {
        // Empty batches are dropped, so observers never see a HEAD or TAIL change with zero items;
        // clearAndSet has no such check and posts even an empty list.
        if (newData.isEmpty()) {
            return
        }
        ctsLiveData.addAllToHead(newData)
    }

    fun addCtsDataToLast(newData: MutableList<out PlayListItem>) {
        if (newData.isEmpty()) {
            return
        }
        ctsLiveData.addAllToTail(newData)
    }

    fun clearAndSet(initData: MutableList<out PlayListItem>) {
        ctsLiveData.replaceAll(initData)
    }

    fun removeCtsItem(item: PlayListItem): Boolean {
        return ctsLiveData.removeItem(item)
    }

    val ctsLiveData: CtsLiveData = CtsLiveData()

    val ctsList: MutableList<PlayListItem>
        get() = ctsLiveData.getList()
}
