/*
 * JSON model, read with fastjson, of a topic: button, color, groups, head image, id, title, type
 * and follow state, with snake_case keys mapped by JSONField.
 */
package com.galrator.tv.yst.ui.main.topic

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.topic.TopicGroup

@Keep
class TopicModel {
    var button: Button? = null
    var color: String? = null
    var groups: List<TopicGroup>? = null

    @JSONField(name = "head_img")
    var headImg: String? = null

    var id: Long = 0
    var title: String? = null
    var type: Int = 0

    @JSONField(name = "bangumi_follow")
    var bangumiFollow: BangumiFollow? = null
}
