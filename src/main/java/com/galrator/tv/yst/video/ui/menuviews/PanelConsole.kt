/*
 * Holds one console entry mapped by fastjson, with duration, type and frequency bound to
 * same-named JSON keys; text defaults to "text" and toString prints all four fields.
 */
package com.galrator.tv.yst.video.ui.menuviews

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class PanelConsole {
    @JSONField(name = "duration")
    var duration: Long = 0

    @JSONField(name = "")
    var text = "text"
//显示文本

    @JSONField(name = "type")
    var type = 0

    @JSONField(name = "frequency")
    var frequency = 0

    override fun toString(): String {
        return "PanelConsole(duration=$duration, text='$text', type=$type, frequency=$frequency)"
    }
}
