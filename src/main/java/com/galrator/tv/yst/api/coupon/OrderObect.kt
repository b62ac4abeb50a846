/*
 * Pairs an integer order_type with the Order entries under that group's order_list key.
 */
package com.galrator.tv.yst.api.coupon

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class OrderObect {
    @JSONField(name = "order_type")
    var orderType: Int? = null

    @JSONField(name = "order_list")
    var orderList: List<Order>? = null
}
