/*
 * Holds one purchasable option parsed by fastjson: each snake_case key binds to a nullable
 * property via @JSONField on its backing field, and product_info becomes a list of ProductInfo.
 */
package com.galrator.tv.yst.api.paypoint

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class SkuInfo(
        @field:JSONField(name = "sku_id")
        var skuId: String? = null,
        @field:JSONField(name = "title")
        var title: String? = null,
        @field:JSONField(name = "subtitle")
        var subtitle: String? = null,
        @field:JSONField(name = "desc_url")
        var descUrl: String? = null,
        @field:JSONField(name = "display_origin_price")
        var displayOriginPrice: String? = null,
        @field:JSONField(name = "display_price")
        var displayPrice: String? = null,
        @field:JSONField(name = "display_price_major")
        var displayPriceMajor: String? = null,
        @field:JSONField(name = "display_price_minor")
        var displayPriceMinor: String? = null,
        @field:JSONField(name = "order_params")
        var orderParams: String? = null,
        @field:JSONField(name = "product_info")
        var productInfoList: List<ProductInfo>? = null,
        @field:JSONField(name = "qrcode_msg")
        var qrCodeMsg: String? = null
)
