/*
 * Result of the batch add call, parsed by fastjson: the success count, a toast message, the items
 * that failed, and an optional popup payload.
 */
package com.galrator.tv.yst.ui.topic.kidplaylist

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.firing.KidPlaylistData

@Keep
class KidPlaylistBatchResponse {
  @JSONField(name = "success_count")
  var successCount: Int = 0

  @JSONField(name = "toast")
  var toast: String? = null

  @JSONField(name = "failed_items")
  var failedItems: List<KidPlaylistFailedItem>? = null

  @JSONField(name = "popup")
  var popup: KidPlaylistData? = null
}
