/*
 * Holds one lab setting parsed by fastjson: its name, label, description and optional radio
 * choices, each mapped by a JSONField name.
 */
package com.galrator.tv.yst.ui.setting.lab

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class PlayerLabSettingsItem(
    @param:JSONField(
        name = "name",
    ) var name: String? = null,
    @param:JSONField(
        name = "label",
    ) var label: String? = null,
    @param:JSONField(
        name = "desc",
    ) var desc: String? = null,
    @param:JSONField(
        name = "radio",
    ) var radio: PlayerLabSettingsRadio? = null,
)
