/*
 * Top-level timeline reply, holding a title and the label list parsed into TimelineItemBean; each
 * field stays null when its JSON key is absent.
 */
package com.galrator.tv.yst.ui.bangumi.timetable.api.bean

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class TimelineResponse {
    @JSONField(name = "title")
    var title: String? = null

    @JSONField(name = "timeline_list")
    var timelineList: List<TimelineItemBean>? = null
}
