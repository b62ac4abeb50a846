/*
 * Decides whether the VIP SKU mask should be shown for an id and records clicks on it, using one
 * lazily created shared instance. The per-id limit is read once from the "contractConfirm"
 * preferences, but total_limit is read again on every call. A click uses up one unit of
 * total_limit while it is positive, and otherwise adds one to that id's count in memory.
 */
package com.galrator.tv.yst.vip

import com.bilibili.base.TVSharedPreferenceHelper
import java.util.concurrent.CopyOnWriteArrayList
import tv.danmaku.android.log.BLog

class VipSkuShowCache {
    companion object {
        const val TAG = "VipSkuShowCache"

        @Volatile
        private var instance: VipSkuShowCache? = null

        fun getInstance(): VipSkuShowCache {
            if (instance == null) {
                synchronized(VipSkuShowCache::class.java) {
                    if (instance == null) {
                        instance = VipSkuShowCache()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Ids already clicked in this instance; clearShowList empties it, but shownCounts keeps its
     * values.
     */
    private val shownIds = CopyOnWriteArrayList<Long>()
    private val shownCounts = HashMap<Long, Int>()

    private val prefsHelper by lazy {
        TVSharedPreferenceHelper.getInstance("contractConfirm")
    }

    private val skuLimit by lazy {
        prefsHelper?.optInteger("sku_limit", 0) ?: 0
    }

    fun isShowMask(id: Long): Boolean {
        BLog.i(TAG, "skuLimit=${skuLimit}, totalLimit=${getTotalLimit()}, id=$this")
        // True when the id is not yet clicked and either total_limit is positive or its count is
        // below a positive skuLimit; e.g. skuLimit 2, total_limit 0, count 2 gives false.
        return (skuLimit > 0 && getShownCount(id) < skuLimit || getTotalLimit() > 0) && !shownIds.contains(
            id
        )
    }

    fun clickMask(id: Long): Boolean {
        // A repeat click on the same id changes nothing and returns false.
        if (shownIds.contains(id)) return false

        shownIds.add(id)
        if (getTotalLimit() > 0) {
            prefsHelper.edit().putInt("total_limit", getTotalLimit() - 1).commit()
        } else {
            recordShown(id)
        }
        return true
    }

    internal fun getShownCount(id: Long): Int {
        return shownCounts[id] ?: 0
    }

    private fun getTotalLimit(): Int {
        return prefsHelper?.optInteger("total_limit", 0) ?: 0
    }

    internal fun recordShown(id: Long) {
        shownCounts[id] = getShownCount(id) + 1
    }

    fun clearShowList() {
        shownIds.clear()
    }
}
