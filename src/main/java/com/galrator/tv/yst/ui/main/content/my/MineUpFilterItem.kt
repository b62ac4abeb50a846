package com.galrator.tv.yst.ui.main.content.my

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * Mine 页 UP 主筛选项
 */
@Keep
data class MineUpFilterItem(
        @field:JSONField(name = "up_mid")
        var upMid: Long? = null,
        @field:JSONField(name = "up_name")
        var upName: String? = null,
        @field:JSONField(name = "up_face")
        var upFace: String? = null,
        @field:JSONField(name = "is_all")
        var isAll: Boolean = false,
        @field:JSONField(name = "red_dot")
        var redDot: Boolean = false
)
