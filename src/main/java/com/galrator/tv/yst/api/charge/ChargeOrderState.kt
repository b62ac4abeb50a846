/*
 * Holds a fastjson-mapped order state reply whose orderStatus code is sorted by the
 * ChargeOrderStatus extension properties.
 */
package com.galrator.tv.yst.api.charge

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * Every property is nullable with a null default, so absent JSON keys leave it null.
 */
@Keep
data class ChargeOrderState(
    @field:JSONField(name = "order_id")
    var orderId: String? = null,
    @field:JSONField(name = "order_status")
    var orderStatus: Int? = null,
    @field:JSONField(name = "error_code")
    var errorCode: String? = null,
    @field:JSONField(name = "qr_available")
    var qrAvailable: Boolean? = null,
)
