/*
 * Radio option labels for a setting, plus an integer selection defaulting to 0.
 */
package com.galrator.tv.yst.api.setting

import androidx.annotation.Keep

@Keep
data class SettingsRadio(
    var labels: List<String>? = null,
    var selected: Int = 0
)
