/*
 * Topic payload read through fastjson, holding id, type, title, color, head image, a list of
 * TopicGroup, an optional Button and an optional BangumiFollow; its snake_case keys are mapped by
 * name.
 */
package com.galrator.tv.yst.ui.topic

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.topic.TopicGroup

@Keep
class TopicModel {

  var id: Long = 0
  var button: Button? = null
  var groups: List<TopicGroup>? = null
  var color: String? = null

  @JSONField(name = "head_img")
  var headImg: String? = null

  var type: Int = 0

  var title: String? = null

  @JSONField(name = "bangumi_follow")
  var bangumiFollow: BangumiFollow? = null
}
