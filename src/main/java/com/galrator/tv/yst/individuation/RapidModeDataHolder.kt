/*
 * Keeps two lazily created, process-wide card lists, each with its own listeners. Each mutator
 * changes the list before calling every callback with the same arguments, so listeners see the
 * updated data. Null or empty input returns without notifying anyone. recycle empties listeners
 * and data but keeps the instance.
 */
package com.galrator.tv.yst.individuation

import com.galrator.tv.yst.api.AutoPlayCard

/**
 * 追更模式的数据管理临时仓库，以单例的形式进行管理
 * */
class RapidModeDataHolder private constructor() {

    companion object {
        // 存放追更模式时的推荐内容
        private var recommendHolder: RapidModeDataHolder? = null
        /**
         * Double-checked creation; both getters lock the same class object.
         */
        fun getRecommendHolder(): RapidModeDataHolder {
            if (recommendHolder == null) {
                synchronized(RapidModeDataHolder::class.java) {
                    if (recommendHolder == null) {
                        recommendHolder = RapidModeDataHolder()
                    }
                }
            }
            return recommendHolder!!
        }

        // 存放追更模式时的广场内容
        private var ugcSquareHolder: RapidModeDataHolder? = null
        fun getUGCSquareHolder(): RapidModeDataHolder {
            if (ugcSquareHolder == null) {
                synchronized(RapidModeDataHolder::class.java) {
                    if (ugcSquareHolder == null) {
                        ugcSquareHolder = RapidModeDataHolder()
                    }
                }
            }
            return ugcSquareHolder!!
        }
    }

    private val data = ArrayList<AutoPlayCard>()
    private val callbacks = ArrayList<RapidDataCallback>()

    /**
     * Returns the live list, not a copy, so later changes show through.
     */
    public fun getData(): List<AutoPlayCard> {
        return data
    }

    public fun addData(list: List<AutoPlayCard>?) {
        if (list.isNullOrEmpty()) return
        data.addAll(list)
        for (callback in callbacks) {
            callback.onDataAdded(list)
        }
    }

    /**
     * A negative index appends and is passed on unchanged, e.g. addData(card = c) reports -1; an
     * index past the size throws before any callback runs.
     */
    public fun addData(index: Int = -1, card: AutoPlayCard?) {
        if (card == null) return
        if (index < 0) data.add(card) else data.add(index, card)
        for (callback in callbacks) {
            callback.onDataAdded(index, card)
        }
    }

    /**
     * Null or empty input does not clear, so setData(emptyList()) keeps the old cards.
     */
    public fun setData(list: List<AutoPlayCard>?) {
        if (list.isNullOrEmpty()) return
        data.clear()
        data.addAll(list)
        for (callback in callbacks) {
            callback.onDataSet(list)
        }
    }

    public fun addCallback(callback: RapidDataCallback?) {
        if (callback == null) return
        // Duplicates are ignored, so a callback hears each change once.
        if (callbacks.contains(callback)) return
        callbacks.add(callback)
    }

    public fun removeCallback(callback: RapidDataCallback?) {
        if (callback == null) return
        if (callbacks.contains(callback)) {
            callbacks.remove(callback)
        }
    }

    public fun clearCallbacks() {
        callbacks.clear()
    }

    public fun recycle() {
        clearCallbacks()
        data.clear()
    }
}
