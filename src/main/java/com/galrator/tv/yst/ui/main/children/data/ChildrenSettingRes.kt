/*
 * Holds a parsed children-settings response: a nullable list of Setting entries and an optional
 * time-setting tip string.
 */
package com.galrator.tv.yst.ui.main.children.data

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class ChildrenSettingRes {
    @JSONField(name = "list")
    var list: List<Setting>? = null

    @JSONField(name = "time_setting_tip")
    var timeSettingTip: String? = null
}
