/*
 * Wraps the settings list, which is read from the JSON key list into the settings field.
 */
package com.galrator.tv.yst.ui.setting.lab

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class PlayerLabSettingsResponse(
    @field:JSONField(
        name = "list",
    )
    var settings: MutableList<PlayerLabSettingsItem>? = null,
)
