/*
 * One label tab from the OGV label list, read by fastjson through the @JSONField names.
 */
package com.galrator.tv.yst.ui.main.api.ogv

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

/**
 * Every field is nullable, so a key missing from the JSON leaves it null rather than false.
 */
@Keep
class OGVHeaderTabResponse {
    @JSONField(name = "label_name")
    var labelName: String? = null        // 次级tab标题
    @JSONField(name = "label_type")
    var labelType: String? = null        // 次级tab position id

    @JSONField(name = "default")
    var defaultSelect: Boolean? = null // 默认选中标志位

    @JSONField(name = "red_dot")
    var redDot: Boolean? = null      // 红点标志
}
