package com.galrator.tv.yst.ui.rank.source

import app.core.RankDataApi
import com.galrator.tv.yst.api.rank.RankCategoryDetailData
import com.galrator.tv.yst.api.rank.RankDataResponse
import com.vallevan.lib.network.Result
import com.vallevan.lib.network.isSuccess

/**
 * Repository for loading rank category details. It tries the memory source first, falls back to
 * the remote source when that gives no successful data, and keeps the last [Result].
 */
class RankRepository(
    private val remoteSource: RankDataApi,
    private val memorySource: RankDataApi
) {
    var lastResult: Result<RankDataResponse>? = null
        private set

    suspend fun fetchCategoryDetails(version: Int): List<RankCategoryDetailData>? {
        val cacheResult = memorySource.fetchRankData(version)
        // Falls back to the remote source when the memory call fails or succeeds with no data.
        val shouldRefresh = cacheResult == null || !cacheResult.isSuccess || cacheResult.data == null
        val resolved = if (shouldRefresh) {
            remoteSource.fetchRankData(version)
        } else {
            cacheResult
        }
        // Holds whichever result was returned, so after a fallback it is the remote result.
        lastResult = resolved
        return resolved?.data?.data
    }
}
