package com.galrator.tv.yst.ui.pay

/**
 * What AdvancePayPresenter orders: the season, the episode bought ahead (null or -1 for none) and,
 * for a pack, the number of episodes in it (null leaves ep_count out of the order).
 */
class AdvancePayParams(
    val seasonId: String?,
    val seasonType: Int?,
    val epId: Long?,
    val epCount: Int? = null,
)
