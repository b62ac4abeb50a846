/*
 * Maps the JSON key list onto settings through its backing-field annotation.
 */
package com.galrator.tv.yst.ui.settingsecondary.lab

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class PlayerLabSettingsResponse(
    @field:JSONField(name = "list") var settings: List<PlayerLabSettingsItem>? = null
)
