/*
 * Describes a badge read by fastjson from snake_case JSON keys. Every field is nullable and
 * defaults to null, so any missing key stays unset.
 */
package com.galrator.tv.yst.api.follow

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class Cornermark(
        @field:JSONField(name = "badge_color")
        var badgeColor: String? = null,

        @field:JSONField(name = "badge_type")
        var badgeType: Int? = null,

        @field:JSONField(name = "bold")
        var bold: Boolean? = null,

        @field:JSONField(name = "cover")
        var cover: String? = null,

        @field:JSONField(name = "link")
        var link: String? = null,

        @field:JSONField(name = "title")
        var title: String? = null
)
