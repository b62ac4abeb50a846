/*
 * Mutable model of a topic group of AutoPlayCard items, filled by fastjson, whose JSONField
 * annotations map snake_case keys onto differently named properties.
 */
package com.galrator.tv.yst.api.topic

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.AutoPlayCard

@Keep
class TopicGroup {
    var flexible: Int = 0
    var grid: Int = 0
    @JSONField(name = "has_more")
    var hasMore: Boolean = false
    var id: Long = 0
    var items: MutableList<AutoPlayCard>? = null
    /**
     * Keys topic_guide_icon and topic_guide_remind feed the keyDownGuide properties.
     */
    @JSONField(name = "topic_guide_icon")
    var keyDownGuideIcon: String? = null
    @JSONField(name = "topic_guide_remind")
    var keyDownGuideRemind: String? = null
    var title: String? = null
    @JSONField(name = "topic_icon")
    var topicIcon: String? = null
    @JSONField(name = "topic_title")
    var topicTitle: String? = null
}
