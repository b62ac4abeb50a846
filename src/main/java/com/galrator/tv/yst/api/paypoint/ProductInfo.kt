/*
 * Describes one product in an order: title, subtitle, icon, a type code, and description and jump
 * URL strings.
 */
package com.galrator.tv.yst.api.paypoint

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class ProductInfo(
  @JSONField(name = "title")
  var title: String? = null,
  @JSONField(name = "type")
  var type: Int? = null,
  @JSONField(name = "subtitle")
  var subtitle: String? = null,
  @JSONField(name = "icon")
  var icon: String? = null,
  @JSONField(name = "desc_url")
  var descUrl: String? = null,
  @JSONField(name = "desc_name")
  var descName: String? = null,
  @JSONField(name = "jump_url")
  var jumpUrl: String? = null,
)
