/*
 * A data class pairing an internal link id with the corner-mark text of a button, filled from
 * JSON.
 */
package com.galrator.tv.yst.api

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
data class ButtonCovermark(
  @JSONField(name = "internal_link_id")
  var internalLinkId: String? = null,
  @JSONField(name = "text")
  var text: String? = null
)
