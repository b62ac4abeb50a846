/*
 * Fastjson-mapped region entry; realId starts at -1 and selectedManually at 0 until the JSON
 * supplies values.
 */
package com.galrator.tv.yst.api.region

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class DefaultRegion(
    var default: Boolean = false,
    var name: String? = "",
    @field:JSONField(name = "real_id")
    var realId: Long = -1,
    @field:JSONField(name = "is_manually_select")
    var selectedManually: Int = 0
)
