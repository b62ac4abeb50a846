/*
 * Describes one item the batch add could not add, parsed by fastjson from business, card_id and
 * ep_id.
 */
package com.galrator.tv.yst.ui.topic.kidplaylist

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class KidPlaylistFailedItem {
  @JSONField(name = "business")
  var business: String? = null

  @JSONField(name = "card_id")
  var cardId: Long? = null

  @JSONField(name = "ep_id")
  var epId: Long? = null

  /**
   * A pgc key uses epId and an archive key uses cardId, so archive with cardId 42 gives
   * "archive:42". Null, zero or negative ids and any other business give null.
   */
  fun collectionKey(): String? {
    return when (business) {
      "pgc" -> epId?.takeIf { it > 0 }?.let { "pgc:$it" }
      "archive" -> cardId?.takeIf { it > 0 }?.let { "archive:$it" }
      else -> null
    }
  }
}
