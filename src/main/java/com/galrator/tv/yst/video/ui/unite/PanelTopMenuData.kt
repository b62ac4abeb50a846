/*
 * Holds the buttons list and an integer play_type, both read from JSON by fastjson.
 */
package com.galrator.tv.yst.video.ui.unite

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class PanelTopMenuData {

    @JSONField(name = "buttons")
    public var buttons: List<PlayerPanelTopMenu>? = null

    @JSONField(name = "play_type")
    public var playType: Int = 0
}
