package app.core

import com.galrator.tv.yst.api.rank.RankDataResponse
import com.vallevan.lib.network.Result

/**
 * One loaded rank page: the (row, card) to focus, the rows built from the response, and the raw
 * result kept next to them.
 */
data class CardViewData(
    val focusPosition: Pair<Int, Int>,
    val items: List<CardModule>?, val result: Result<RankDataResponse>?
)
