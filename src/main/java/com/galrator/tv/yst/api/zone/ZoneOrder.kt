/*
 * Holds a zone's sort options: the orderItems list, plus orderPos, an Int from order_pos that
 * defaults to 0.
 */
package com.galrator.tv.yst.api.zone

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class ZoneOrder(
        // 具体排序方式
        @JSONField(name = "order_pos")
        var orderPos: Int = 0,
        // 排序Item
        @JSONField(name = "order_items")
        var orderItems: MutableList<ZoneOrderItem>? = null
)
