/*
 * Pairs a setting name with its chosen index, which is serialized under the key radio_selected.
 */
package com.galrator.tv.yst.ui.setting.lab

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class PlayerLabSubmitData(
    var name: String? = "",
    @field:JSONField(name = "radio_selected") var selected: Int = 0,
)
