package app.core

import com.galrator.tv.yst.api.rank.RankDataResponse
import com.vallevan.lib.network.Result

/**
 * tabs and rawResponse may both be null.
 */
data class TabViewData(
    val tabs: List<RankTabState>?,
    val defaultTab: Int,
    val rawResponse: Result<RankDataResponse>?,
)
