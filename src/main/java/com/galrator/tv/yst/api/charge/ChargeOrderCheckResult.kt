/*
 * Maps the order check reply; orders stays null when that key is absent.
 */
package com.galrator.tv.yst.api.charge

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class ChargeOrderCheckResult(
    @field:JSONField(name = "orders")
    var orders: List<ChargeOrderState>? = null
)
