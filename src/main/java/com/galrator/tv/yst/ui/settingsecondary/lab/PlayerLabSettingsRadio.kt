/*
 * Holds a setting's choice labels and selected value, which stays 0 if the key is absent.
 */
package com.galrator.tv.yst.ui.settingsecondary.lab

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class PlayerLabSettingsRadio(
    @JSONField(name = "labels") var labels: List<String>? = null,
    @JSONField(name = "selected") var selected: Int = 0,
)
