/*
 * Top-level rank payload holding tabs, category details and topic items.
 */
package com.galrator.tv.yst.api.rank

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * tab and data bind by their own names; absent lists stay null.
 */
@Keep
data class RankDataResponse(
    @JSONField(name = "topic_ogvs_icon")
    var topicOgvIcon: String? = null,
    @JSONField(name = "topic_ogvs")
    var moreOgvList: List<RankOgv>? = null,
    @JSONField(name = "index_entries")
    var indexEntries: List<IndexEntries>? = null,
    var tab: List<RankTabCategory>? = null,
    var data: List<RankCategoryDetailData>? = null
)
