/*
 * One submitted setting; selected maps to key radio_selected, and name defaults to empty.
 */
package com.galrator.tv.yst.ui.settingsecondary.lab

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class PlayerLabSubmitData (
    var name: String? = "",
    @field:JSONField(name = "radio_selected") var selected: Int = 0,
)
