/*
 * Holds the radio labels for a lab setting and the chosen index, which stays 0 when the JSON omits
 * it.
 */
package com.galrator.tv.yst.ui.setting.lab

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class PlayerLabSettingsRadio(
    @param:JSONField(
        name = "labels",
    ) var labels: MutableList<String>? = null,
    @param:JSONField(
        name = "selected",
    ) var selected: Int = 0,
)
