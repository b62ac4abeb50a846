/*
 * Maps one timeline label from JSON through fastjson; the JSON key "default" fills defaultSelect,
 * and any missing key leaves its property null.
 */
package com.galrator.tv.yst.ui.bangumi.timetable.api.bean

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class TimelineItemBean {
    @JSONField(name = "label_name")
    var labelName: String? = null

    @JSONField(name = "label_type")
    var labelType: String? = null

    @JSONField(name = "default")
    var defaultSelect: Boolean? = null
}
