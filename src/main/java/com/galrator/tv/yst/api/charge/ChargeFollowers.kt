/*
 * Maps a followers block: a nullable list of avatar strings plus one text line.
 */
package com.galrator.tv.yst.api.charge

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class ChargeFollowers(
    @field:JSONField(name = "avatars")
    var avatars: List<String>? = null,
    @field:JSONField(name = "text")
    var text: String? = null
)
