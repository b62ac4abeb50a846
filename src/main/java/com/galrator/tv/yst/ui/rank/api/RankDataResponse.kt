/*
 * Top-level rank payload holding tab categories and category details, each null when absent.
 */
package com.galrator.tv.yst.ui.rank.api

import com.galrator.tv.yst.api.rank.RankTabCategory
import androidx.annotation.Keep

@Keep
data class RankDataResponse(
    var tab: List<RankTabCategory>? = null,
    var data: List<RankCategoryDetailData>? = null,
)
