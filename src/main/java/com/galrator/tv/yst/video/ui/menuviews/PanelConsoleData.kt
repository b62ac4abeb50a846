/*
 * Wraps the console entries fastjson reads from the JSON key list; null until set.
 */
package com.galrator.tv.yst.video.ui.menuviews

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class PanelConsoleData {
    @JSONField(name = "list")
    var consoleList: List<PanelConsole>? = null
}
