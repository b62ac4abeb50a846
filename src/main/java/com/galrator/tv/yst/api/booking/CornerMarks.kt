/*
 * One badge with optional link and text; badgeType falls back to 3 when badge_type is absent.
 */
package com.galrator.tv.yst.api.booking

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class CornerMarks(
    @field:JSONField(name = "link")
    var link: String? = null,
    var text: String? = null,
    @field:JSONField(name = "badge_type")
    var badgeType: Int = 3
)
