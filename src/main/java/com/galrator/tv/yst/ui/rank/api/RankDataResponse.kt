package com.galrator.tv.yst.ui.rank.api

import androidx.annotation.Keep

/**
 * Top-level rank payload; both lists stay null, not empty, when absent.
 */
@Keep
data class RankDataResponse(
    var tab: List<RankTabCategory>? = null,
    var data: List<RankCategoryDetailData>? = null,
)
