/*
 * Describes one order in a status check: status code, order number, SKU id and title, its
 * products, a success-page string and a VipWindow.
 */
package com.galrator.tv.yst.api.paypoint

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.vip.VipWindow

/**
 * status defaults to 0 rather than null, so a response that lacks that key still reads as 0.
 */
@Keep
data class PayCheckOrderInfo(
  @JSONField(name = "status")
  var status: Int? = 0,
  @JSONField(name = "payment_success_page")
  var page: String? = null,
  @JSONField(name = "order_no")
  var orderNo: String? = null,
  @JSONField(name = "product_info")
  var productInfo: List<ProductInfo>? = null,
  @JSONField(name = "sku_title")
  var skuTitle: String? = null,
  @JSONField(name = "sku_id")
  var skuId: String? = null,
  @JSONField(name = "pay_window")
  var payWindow: VipWindow? = null,
)
