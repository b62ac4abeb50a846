/*
 * Carries a single link string read from the JSON key link.
 */
package com.galrator.tv.yst.api.rank

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class CornerMarks(
    @field:JSONField(name = "link") var link: String? = null
)
