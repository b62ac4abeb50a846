package app.core

import com.galrator.tv.yst.api.rank.RankDataResponse
import com.vallevan.lib.network.Result

/**
 * Either half of toBeFocusedPosition may be null on its own; rawResult keeps the response next to
 * the built modules.
 */
data class CardViewData(
    val toBeFocusedPosition: Pair<Int?, Int?>,
    val cardModules: List<CardModule>?, val rawResult: Result<RankDataResponse>?
)
