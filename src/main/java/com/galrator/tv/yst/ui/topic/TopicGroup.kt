/*
 * Topic group read by fastjson: a list of autoplay cards plus title, id, layout numbers and topic
 * icons. @JSONField maps the snake_case keys, and the other fields bind by property name.
 */
package com.galrator.tv.yst.ui.topic

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.AutoPlayCard

@Keep
class TopicGroup {
    var items: List<AutoPlayCard>? = null
    var flexible: Int = 0
    var title: String? = null
    var id: Long = 0
    var grid: Int = 0
    @JSONField(name = "has_more")
    var hasMore = false
    @JSONField(name = "topic_title")
    var topicTitle: String? = null
    @JSONField(name = "topic_icon")
    var topicIcon: String? = null
    @JSONField(name = "topic_guide_icon")
    var keyDownGuideIcon: String? = null
    @JSONField(name = "topic_guide_remind")
    var keyDownGuideRemind: String? = null
}
