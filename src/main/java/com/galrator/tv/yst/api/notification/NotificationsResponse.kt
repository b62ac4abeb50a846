package com.galrator.tv.yst.api.notification

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * One page of notifications; cursor.cursorId asks for the next page (0 is the first), and
 * allRead is 1 when there are unread ones to mark.
 */
@Keep
class NotificationsResponse {
    @field:JSONField(name = "notifications")
    var notifications: List<Notification?>? = null
    @field:JSONField(name = "all_read")
    var allRead: Int = 0
    @field:JSONField(name = "cursor")
    var cursor: Cursor? = null

    @Keep
    class Cursor {
        @field:JSONField(name = "cursor_id")
        var cursorId: Int = 0
    }
}
