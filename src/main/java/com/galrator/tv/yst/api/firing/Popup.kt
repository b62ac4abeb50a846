/*
 * Describes a popup by code, keeps its JSON "data" payload as an unparsed string, and defaults the
 * delay to zero.
 */
package com.galrator.tv.yst.api.firing

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class Popup(
    @field:JSONField(name = "code")
    var code: String? = "",
    @field:JSONField(name = "data")
    var popupData: String? = null,
    @field:JSONField(name = "delay")
    var delay: Int? = 0
)
