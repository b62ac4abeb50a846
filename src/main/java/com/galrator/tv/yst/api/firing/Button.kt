/*
 * Holds one button's label, event code, and login and default flags, read by fastjson from
 * snake_case JSON keys.
 */
package com.galrator.tv.yst.api.firing

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class Button(
    @JSONField(name = "text")
    var text: String? = "",
    @JSONField(name = "event")
    var event: Int? = -1,
    @JSONField(name = "must_login")
    var mustLogin: Boolean? = false,
    @JSONField(name = "is_default")
    var buttonDefault: Boolean? = false,
)
