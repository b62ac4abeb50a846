/*
 * Groups three JSON order lists: two flat Order lists and one list of typed groups.
 */
package com.galrator.tv.yst.api.coupon

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class OrderData {
    @JSONField(name = "list")
    var list: List<Order>? = null

    @JSONField(name = "pgc_list")
    var pgcList: List<Order>? = null

    /**
     * Each entry nests its own Order list.
     */
    @JSONField(name = "order_list")
    var orderList: List<OrderObect>? = null
}
