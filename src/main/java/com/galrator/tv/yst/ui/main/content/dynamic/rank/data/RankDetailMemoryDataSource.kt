/*
 * Keeps up to 20 ranking detail results in memory, keyed by request, so a repeat request can skip
 * the network; clean empties the store.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.rank.data

import android.util.LruCache
import com.galrator.tv.yst.ui.main.content.dynamic.detail.DetailDataSource
import com.galrator.tv.yst.ui.main.content.dynamic.detail.ModuleDetailRequest
import com.vallevan.lib.network.Result

/**
 * 排行榜内存缓存数据源
 */
class RankDetailMemoryDataSource : DetailDataSource {
    /**
     * Capacity counts entries because sizeOf is not overridden: storing a 21st result evicts the
     * least recently used one.
     */
    private val cache = LruCache<ModuleDetailRequest, Result<ModDetailModel>>(20)

    override fun clean() {
        cache.evictAll()
    }

    override suspend fun getModuleDetail(request: ModuleDetailRequest): Result<ModDetailModel>? {
        return cache.get(request)
    }

    override fun save(request: ModuleDetailRequest, result: Result<ModDetailModel>) {
        cache.put(request, result)
    }

}
