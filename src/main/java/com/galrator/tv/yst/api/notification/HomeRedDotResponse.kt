package com.galrator.tv.yst.api.notification

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * redDot is 1 when the home page's top bar shows the unread dot.
 */
@Keep
class HomeRedDotResponse {
    @field:JSONField(name = "red_dot")
    var redDot: Int = 0
}
