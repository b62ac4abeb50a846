package com.galrator.tv.yst.api.settings

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

/**
 * The model represented for a settings' button
 */
@Keep
data class SettingsButton(
    var label: String? = "",
    @field:JSONField(name = "text_title")
    var textTitle: String? = "",
    @field:JSONField(name = "text_content")
    var textContent: String? = ""
)
