/*
 * One danmaku setting entry for submission: an integer type that defaults to -1, and a string
 * value.
 */
package com.galrator.tv.yst.player.menu.danmaku_setting

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class DanmakuSubmitData(
    var type: Int = -1,
    @field:JSONField(name = "value")
    var value: String = ""
)
