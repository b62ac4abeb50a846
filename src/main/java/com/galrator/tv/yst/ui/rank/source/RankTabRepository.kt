/*
 * Fetches rank data for a version from one source and returns only its tab categories.
 */
package com.galrator.tv.yst.ui.rank.source

import app.core.RankDataApi
import com.galrator.tv.yst.api.rank.RankDataResponse
import com.galrator.tv.yst.api.rank.RankTabCategory
import com.vallevan.lib.network.Result

/**
 * Repository for loading rank tab categories; keeps the last [Result].
 */
class RankTabRepository(private val dataSource: RankDataApi) {
    var lastResult: Result<RankDataResponse>? = null
        private set

    suspend fun fetchTabCategories(version: Int): List<RankTabCategory>? {
        // lastResult is overwritten on every call, even with a failed result, so it always
        // reflects the latest fetch.
        lastResult = dataSource.fetchRankData(version)
        return lastResult?.data?.tab
    }
}
