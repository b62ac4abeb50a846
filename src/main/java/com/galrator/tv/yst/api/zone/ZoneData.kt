/*
 * Holds one zone's filter setup as parsed by fastjson: plain filters, sort options, advanced
 * labels, sub-zones and a title.
 */
package com.galrator.tv.yst.api.zone

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class ZoneData(
    var filters: List<IndexLabel>? = null,
    // 排序
    var orders: ZoneOrder? = null,
    @JSONField(name = "custom_labels")
    // 高级筛选
    var customLabels: List<ZoneLabel>? = null,
    // 子分区
    var zones: List<ZoneName>? = null,
    var title: String? = null,
)
