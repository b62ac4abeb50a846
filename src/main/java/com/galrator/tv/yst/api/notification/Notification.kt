package com.galrator.tv.yst.api.notification

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * One notice of the viewer's notification list; type 2 is a live-room reminder, whose liveExt says
 * whether the room is live.
 */
@Keep
class Notification {
    @field:JSONField(name = "id")
    var id: Int? = null
    @field:JSONField(name = "type")
    var type: Int? = null
    @field:JSONField(name = "card_type")
    var cardType: Int? = null
    @field:JSONField(name = "title")
    var title: String? = null
    @field:JSONField(name = "content")
    var content: String? = null
    @field:JSONField(name = "cover")
    var cover: String? = null
    @field:JSONField(name = "jump_url")
    var jumpUrl: String? = null
    @field:JSONField(name = "read")
    var read: Int = 0
    @field:JSONField(name = "send_time_2_user")
    var sendTime2User: String? = null
    @field:JSONField(name = "live_ext")
    var liveExt: LiveExt? = null

    /**
     * liveStatus: 0 not started, 1 live, 2 ended; endToast is shown when the room is not live.
     */
    @Keep
    class LiveExt {
        @field:JSONField(name = "live_status")
        var liveStatus: Int? = null
        @field:JSONField(name = "end_toast")
        var endToast: String? = null
    }
}
