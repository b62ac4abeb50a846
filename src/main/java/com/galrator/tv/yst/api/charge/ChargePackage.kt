/*
 * Holds one purchasable charge package parsed by fastjson, with its current and original prices as
 * Long counts suffixed "cent" and a separate price unit string.
 */
package com.galrator.tv.yst.api.charge

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class ChargePackage(
    @field:JSONField(name = "goods_id")
    var goodsId: String? = null,
    @field:JSONField(name = "title")
    var title: String? = null,
    @field:JSONField(name = "discount_text")
    var discountText: String? = null,
    @field:JSONField(name = "price_cent")
    var priceCent: Long? = null,
    @field:JSONField(name = "price_unit")
    var priceUnit: String? = null,
    @field:JSONField(name = "original_price_cent")
    var originalPriceCent: Long? = null,
    @field:JSONField(name = "service_notice")
    var serviceNotice: String? = null,
    @field:JSONField(name = "subscription")
    var subscription: String? = null,
)
