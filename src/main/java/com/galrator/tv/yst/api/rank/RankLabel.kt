/*
 * Describes one ranking label read by fastjson; three snake_case JSON keys map onto camelCase
 * fields.
 */
package com.galrator.tv.yst.api.rank

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * Kept through minification so that fastjson can still find these fields.
 */
@Keep
data class RankLabel(
    var text: String? = "",
    var bold: Boolean = false,
    @field:JSONField(name = "label_type")
    var type: Int = 0,
    var link: String? = "",
    @field:JSONField(name = "text_color")
    var textColor: String? = "",
    @field:JSONField(name = "bg_color")
    var bgColor: String? = "",
    var style: Int = 0,
)
