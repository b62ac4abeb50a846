/*
 * Region entry; fastjson reads the JSON key real_id into realId, which stays -1 when the key is
 * absent.
 */
package com.galrator.tv.yst.api.settings.region

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class DefaultRegion(
  var default: Boolean = false,
  var name: String? = "",
  @field:JSONField(name = "real_id") var realId: Long = -1
)
