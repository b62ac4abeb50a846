/*
 * Holds three button label strings that fastjson reads from text, added_text and all_added_text;
 * each stays null when absent.
 */
package com.galrator.tv.yst.ui.topic.kidplaylist

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class KidPlaylistButtonResponse {
  @JSONField(name = "text")
  var text: String? = null

  @JSONField(name = "added_text")
  var addedText: String? = null

  @JSONField(name = "all_added_text")
  var allAddedText: String? = null
}
