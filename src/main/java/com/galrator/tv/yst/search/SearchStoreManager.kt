/*
 * Holds process-wide search state in one lazily created singleton: a list of query records that
 * grows by appending and is read by index, and a queue of at most two save records with the newest
 * at the head. The plain getters read a field of the head record. The Last getters read the tail,
 * which is the older record once two have been put. Both lists are created on the first put, so
 * each reader treats a null list as empty.
 */
package com.galrator.tv.yst.search

import com.vallevan.lib.util.nullOr
import java.util.Deque
import java.util.LinkedList

/**
 * @description 搜索全局缓存数据
 **/
class SearchStoreManager private constructor() {

    /**
     * Set by every accepted putSearchSaveData and reset to false only by customPlayback.
     */
    private var saveDirty = false
    private var saveDataQueue: Deque<SearchSaveData>? = null
    private var queryDataList: LinkedList<SearchQueryData>? = null
    private var fromSearchPage = false //是否从搜索页跳转过来

    fun setIsFromSearchPage(flag: Boolean) {
        fromSearchPage = flag
    }

    fun isFromSearchPage(): Boolean {
        return fromSearchPage
    }

    /**
     * True for a null, empty or one-entry queue. With two entries, == compares by equals, so two
     * equal records also count as single and the Last getters return null.
     */
    private fun isSaveListSingle(): Boolean {
        if (saveDataQueue.isNullOrEmpty()) {
            return true
        }

        return saveDataQueue?.first == saveDataQueue?.last
    }

    private fun isSaveListEmpty(): Boolean {
        return saveDataQueue?.isEmpty() ?: true
    }

    fun clearAll() {
        saveDataQueue?.clear()
        queryDataList?.clear()
    }

    fun getFromScene(): Int {
        // An empty or never-created queue gives scene 1; otherwise the head record's fromScene is
        // used.
        return if (isSaveListEmpty()) {
            1
        } else {
            saveDataQueue?.first?.fromScene.nullOr(1)
        }
    }

    fun getSearchQueryDataFromList(index: Int): SearchQueryData? {
        if (queryDataList.isNullOrEmpty()) {
            return null
        }

        // With three stored items, indexes 0 to 2 return an item, while -1 or 3 return null
        // instead of throwing.
        if (index < 0 || index >= (queryDataList?.size ?: 0)) {
            return null
        } else {
            // LinkedList.get walks the nodes, so the lookup takes longer as the index grows.
            return queryDataList?.get(index)
        }
    }

    fun putSearchQueryData(data: SearchQueryData?) {
        data ?: return
        if (queryDataList == null) {
            queryDataList = LinkedList()
        }
        queryDataList?.add(data)
    }

    // 新数据放在队首，最多保留两条
    fun putSearchSaveData(data: SearchSaveData?) {
        data ?: return

        if (saveDataQueue == null) {
            saveDataQueue = LinkedList()
        }
        // Trace: put A gives [A], put B gives [B, A], put C gives [C, B, A] and the loop drops A,
        // leaving [C, B].
        saveDataQueue?.addFirst(data)
        while ((saveDataQueue?.size ?: 0) > 2) {
            saveDataQueue?.removeLast()
        }
        // A null argument returns early above, so the flag is not set in that case.
        saveDirty = true
    }

    fun clearSearchQueryData() {
        queryDataList?.clear()
    }

    fun clearSearchSavaData() {
        saveDataQueue?.clear()
    }

    // 清除save的脏标记
    fun customPlayback() {
        saveDirty = false
    }

    /**
     * The head getters from here on return null when the queue is empty or was never created.
     */
    fun getAid(): String? {
        return if (isSaveListEmpty()) {
            null
        } else {
            saveDataQueue?.first?.aid
        }
    }

    fun getEpid(): String? {
        return if (isSaveListEmpty()) {
            null
        } else {
            saveDataQueue?.first?.epid
        }
    }

    fun getFromSpmid(): String? {
        return if (isSaveListEmpty()) {
            null
        } else {
            saveDataQueue?.first?.fromSpmid
        }
    }

    /**
     * Returns the aid of the older of two records. It is null whenever isSaveListSingle holds, the
     * same as the other Last getters.
     */
    fun getLastAid(): String? {
        return if (isSaveListSingle()) {
            null
        } else {
            saveDataQueue?.last?.aid
        }
    }

    fun getLastEpid(): String? {
        return if (isSaveListSingle()) {
            null
        } else {
            saveDataQueue?.last?.epid
        }
    }

    fun getLastRoomId(): String? {
        return if (isSaveListSingle()) {
            null
        } else {
            saveDataQueue?.last?.roomId
        }
    }

    fun getLastSid(): String? {
        return if (isSaveListSingle()) {
            null
        } else {
            saveDataQueue?.last?.seasonId
        }
    }

    fun getLastSpmid(): String? {
        return if (isSaveListSingle()) {
            null
        } else {
            saveDataQueue?.last?.spmid
        }
    }

    fun getLastVideoType(): String? {
        return if (isSaveListSingle()) {
            null
        } else {
            saveDataQueue?.last?.videoType
        }
    }

    fun getRoomId(): String? {
        return if (isSaveListEmpty()) {
            null
        } else {
            saveDataQueue?.first?.roomId
        }
    }

    fun getSid(): String? {
        return if (isSaveListEmpty()) {
            null
        } else {
            saveDataQueue?.first?.seasonId
        }
    }

    fun getSpmid(): String? {
        return if (isSaveListEmpty()) {
            null
        } else {
            saveDataQueue?.first?.spmid
        }
    }

    fun getVideoType(): String? {
        return if (isSaveListEmpty()) {
            null
        } else {
            saveDataQueue?.first?.videoType
        }
    }

    companion object {
        @Volatile
        private var sInstance: SearchStoreManager? = null

        // Most callers write SearchStoreManager.instance; the JVM name keeps it apart from getInstance().
        val instance: SearchStoreManager
            @JvmName("requireInstance") get() = getInstance()

        fun getInstance(): SearchStoreManager {
            // Double-checked locking: the unlocked read is the fast path, and the second read
            // inside synchronized stops two threads from each creating an instance. @Volatile
            // makes the write visible to other threads.
            return sInstance ?: synchronized(this) {
                sInstance ?: SearchStoreManager().also { sInstance = it }
            }
        }
    }
}
