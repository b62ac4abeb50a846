/*
 * One rank category with its cards.
 */
package com.galrator.tv.yst.api.rank

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * JSON key id fills category, which stays -1 when absent; rank_style fills moduleStyle.
 */
@Keep
data class RankCategoryDetailData(
    var title: String? = "",
    @JSONField(name = "id")
    var category: Long = -1L,
    var results: List<RankCardData>? = null,
    @JSONField(name = "rank_style")
    var moduleStyle: Int = 0,
)
