/*
 * One submitted setting choice: the setting name and the selected radio value, serialized as
 * radio_selected.
 */
package com.galrator.tv.yst.api.setting

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class PrivacySubmitData(
    var name: String? = "",
    @JSONField(name = "radio_selected")
    var selected: Int = 0
)
