/*
 * Holds a title, subtitle and nullable button list parsed from JSON; @Keep stops shrinking tools
 * from renaming these fields.
 */
package com.galrator.tv.yst.api.firing

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class LoginTransfersData(
    @field:JSONField(name = "title")
    var title: String? = "",
    @field:JSONField(name = "sub_title")
    var subTitle: String? = "",
    @field:JSONField(name = "buttons")
    var buttons: List<Button>? = null
)
