/*
 * Holds a parsed children-settings response: the list of settings plus one tip string for time
 * settings.
 */
package com.galrator.tv.yst.ui.children.data

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class ChildrenSettingRes {
    @JSONField(name = "list")
    var list: List<Setting>? = null

    @JSONField(name = "time_setting_tip")
    var timeSettingTip: String? = null
}
