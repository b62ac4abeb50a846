/*
 * Wraps a list of per-order status entries together with the token_available flag.
 */
package com.galrator.tv.yst.api.paypoint

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * All-default parameters give fastjson a no-argument constructor, and var properties give it
 * setters.
 */
@Keep
data class PayCheckOrder(
    @JSONField(name = "infos")
    var infos: List<PayCheckOrderInfo>? = null,
    @JSONField(name  = "token_available")
    var tokenAvailable: Boolean? = null,
)
