package com.galrator.tv.yst.ui.main.content.my

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * Mine 页 UP 主筛选列表
 */
@Keep
data class MineUpFilter(
        @field:JSONField(name = "list")
        var list: List<MineUpFilterItem>? = null
)
