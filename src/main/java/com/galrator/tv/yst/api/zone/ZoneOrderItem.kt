/*
 * Describes one sort choice; with no @JSONField, its JSON keys match the property names.
 */
package com.galrator.tv.yst.api.zone

import androidx.annotation.Keep

@Keep
data class ZoneOrderItem(
        // 排序方式名称
        var name: String? = null,
        // 排序方式的keyword
        var keyword: String? = null
)
