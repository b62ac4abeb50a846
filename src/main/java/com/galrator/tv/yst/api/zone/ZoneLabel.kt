/*
 * Describes one advanced-filter label, with its ID and display text read from custom_label_id and
 * custom_label_name.
 */
package com.galrator.tv.yst.api.zone

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * selected (default 0) and focusChild (default true) are transient fields that live only on the
 * object.
 */
@Keep
data class ZoneLabel(
    // 标签 ID
    @JSONField(name = "custom_label_id")
    var customLabelId: String? = null,
    // 标签文字内容
    @JSONField(name = "custom_label_name")
    var customLabelName: String? = null,
    @Transient
    var selected: Int = 0,
    @Transient
    var focusChild: Boolean = true
)
