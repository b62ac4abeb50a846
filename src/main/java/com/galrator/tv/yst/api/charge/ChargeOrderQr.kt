/*
 * Holds the fastjson-mapped reply for a charge order's payment QR code, binding each JSON key to a
 * nullable property through its field annotation.
 */
package com.galrator.tv.yst.api.charge

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class ChargeOrderQr(
    @field:JSONField(name = "order_id")
    var orderId: String? = null,
    @field:JSONField(name = "code_url")
    var codeUrl: String? = null,
    @field:JSONField(name = "expire")
    var expire: Long? = null,
    @field:JSONField(name = "payment_tip")
    var paymentTip: String? = null,
    @field:JSONField(name = "pay_token")
    var payToken: String? = null,
)
