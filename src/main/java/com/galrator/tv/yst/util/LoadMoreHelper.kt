/*
 * Gates paging requests. loadMore returns true and sets loading only when nothing is pending, the
 * server reported more pages and failures are few. The caller must then call loadMoreComplete or
 * loadMoreFail to clear the flag, otherwise every later loadMore returns false.
 */
package com.galrator.tv.yst.util

import com.bilibili.lib.blconfig.ConfigManager
import tv.danmaku.android.log.BLog

class LoadMoreHelper(
    var loadMoreData: LoadMoreData,
    var tag: String = "LoadMoreHelper"
) {
    private val threshold: Int by lazy {
        // Read once from remote config; missing or non-numeric text falls back to 12.
        ConfigManager.config().get("yst_load_more_threshold", "12")?.toIntOrNull() ?: 12
    }

    private var loading: Boolean = false
    private var failCount: Int = 0 //重试次数

    /**
     * 加载更多的数据
     */
    fun getLoadMoreDatas(): LoadMoreData? = loadMoreData

    /**
     * 获取下一页pn
     */
    fun getNextPn(): Int {
        return loadMoreData.page + 1
    }

    /**
     * 加载更多
     */
    fun loadMore(): Boolean {
        if (loading) {
            return false
        }
        if (!loadMoreData.hasMore) {
            //服务端返回无下一页
            BLog.d(tag, "loadMore: 服务端返回无下一页")
            return false
        }
        // After four consecutive failures, loads are refused until loadMoreComplete resets the
        // count.
        if (failCount > 3) {
            BLog.e(tag, "loadMore: 超过重试次数")
            return false
        }
        loading = true
        return true
    }

    /**
     * 加载完成
     */
    fun loadMoreComplete(loadMoreData: LoadMoreData) {
        this.loadMoreData = loadMoreData
        loading = false
        failCount = 0
    }

    /**
     * 加载失败
     */
    fun loadMoreFail() {
        loading = false
        failCount++
    }

    /**
     * 加载更多的阈值
     */
    fun loadMoreThreshold(): Int = threshold
}
