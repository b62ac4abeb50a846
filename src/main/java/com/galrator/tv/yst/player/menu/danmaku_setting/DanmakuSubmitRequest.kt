/*
 * Request body that groups danmaku setting entries with a menu version serialized under the JSON
 * key menu_version.
 */
package com.galrator.tv.yst.player.menu.danmaku_setting

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class DanmakuSubmitRequest(
    var settings: MutableList<DanmakuSubmitData> = ArrayList(),
    @field:JSONField(name = "menu_version")
    var menuVer: Int
)
