package app.core

import com.galrator.tv.yst.api.rank.RankDataResponse
import com.vallevan.lib.network.Result

/**
 * Holds a rank response already fetched elsewhere (the rank page's first load), so a category
 * page can show it without asking the server again. Empty until [saveResult].
 */
class MemoryDataSource : RankDataApi {
    @Volatile
    private var result: Result<RankDataResponse>? = null

    fun saveResult(result: Result<RankDataResponse>?) {
        this.result = result
    }

    override suspend fun fetchRankData(rankType: Int): Result<RankDataResponse>? = result
}
