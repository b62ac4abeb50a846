package app.core

import com.galrator.tv.yst.api.rank.RankDataResponse
import com.vallevan.lib.network.Result

/**
 * tabs and result may both be null.
 */
data class TabViewData(
    val tabs: List<RankTabState>?,
    val currentIndex: Int,
    val result: Result<RankDataResponse>?,
)
