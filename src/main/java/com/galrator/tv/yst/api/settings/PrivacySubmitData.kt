/*
 * One privacy choice to submit: the setting name and its selection, serialized as radio_selected.
 */
package com.galrator.tv.yst.api.settings

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
@Suppress("unused")
data class PrivacySubmitData(
    var name: String? = "",
    @field:JSONField(name = "radio_selected")
    var selected: Int = 0
)
