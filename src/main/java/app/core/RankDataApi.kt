/*
 * Declares a suspending fetch of rank data for a given rank type.
 */
package app.core

import com.galrator.tv.yst.api.rank.RankDataResponse
import com.vallevan.lib.network.Result

interface RankDataApi {
    suspend fun fetchRankData(rankType: Int): Result<RankDataResponse>?
}
