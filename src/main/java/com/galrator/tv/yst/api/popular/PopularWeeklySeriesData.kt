/*
 * Holds the weekly series response that fastjson parses, mapping its snake_case keys onto the
 * camelCase properties.
 */
package com.galrator.tv.yst.api.popular

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * Any key missing from the JSON leaves the lists and headerImage null and latestNumber zero.
 */
@Keep
data class PopularWeeklySeriesData(
    var series: List<PopularLandingSeries>? = null,
    @field:JSONField(name = "latest_number")
    var latestNumber: Long = 0,
    @field:JSONField(name = "header_image")
    var headerImage: String? = null,
    @field:JSONField(name = "tab_order")
    var tabOrder: List<String>? = null
)
