/*
 * Holds one ranked category; its JSON "id" fills category, which stays -1 when absent.
 */
package com.galrator.tv.yst.ui.rank.api

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class RankCategoryDetailData(
    var title: String? = "",
    @JSONField(name = "id")
    var category: Long = -1L,
    var results: List<RankCardData>? = null,
    @JSONField(name = "rank_style")
    var moduleStyle: Int = 0,
)
