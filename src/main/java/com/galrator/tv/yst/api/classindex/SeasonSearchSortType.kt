/*
 * Holds one search sort option parsed from JSON; snake_case keys map to nullable fields defaulting
 * to an empty string or zero.
 */
package com.galrator.tv.yst.api.classindex

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class SeasonSearchSortType(
    @JSONField(name = "id")
    var id: String? = "",
    @JSONField(name = "resource_id")
    var resourceId: Int? = 0,
    @JSONField(name = "src_id")
    var srcId: Int? = 0,
    @JSONField(name = "title")
    var title: String? = ""
)
