/*
 * Holds an order id and order parameter string read from snake_case JSON keys, plus a SKU id.
 */
package com.galrator.tv.yst.api.paypoint

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * skuId has no JSONField, so fastjson matches it by its own property name.
 */
@Keep
data class CreateData(
  var skuId: String? = null,
  @JSONField(name = "order_id")
  var orderId: String? = null,
  @JSONField(name = "order_param")
  var orderParam: String? = null,
)
