/*
 * A data class holding a button's internal link id, picture and schema, filled from JSON.
 */
package com.galrator.tv.yst.api

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
data class ButtonPic(
  @JSONField(name = "internal_link_id")
  var internalLinkId: String? = null,
  @JSONField(name = "pic")
  var pic: String? = null,
  @JSONField(name = "schema")
  var schema: String? = null 
)
