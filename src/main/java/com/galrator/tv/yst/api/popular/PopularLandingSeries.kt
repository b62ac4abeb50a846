/*
 * Holds one series entry of the weekly popular listing, filled by fastjson; the JSON key media_id
 * maps to mediaId, and all other keys match the property names.
 */
package com.galrator.tv.yst.api.popular

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class PopularLandingSeries(
    var number: Long = 0,
    var subject: String? = null,
    var label: String? = null,
    var hint: String? = null,
    var color: Long = 0,
    var cover: String? = null,
    @field:JSONField(name = "media_id")
    var mediaId: Long = 0
)
