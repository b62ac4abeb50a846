/*
 * Holds one timeline entry that fastjson parses. JSONField maps the keys default, label_name and
 * label_type onto nullable properties, and a missing key leaves its property null.
 */
package com.galrator.tv.yst.ui.main.bangumi.timetable.api.bean

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class TimelineItemBean {
    @JSONField(name = "default")
    var defaultSelect: Boolean? = null
    @JSONField(name = "label_name")
    var labelName: String? = null
    @JSONField(name = "label_type")
    var labelType: String? = null
}
