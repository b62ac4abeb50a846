package com.galrator.tv.yst.api.notification

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * How many notifications the viewer has not read.
 */
@Keep
class UnreadNotificationResponse {
    @field:JSONField(name = "count")
    var count: Int = 0
}
