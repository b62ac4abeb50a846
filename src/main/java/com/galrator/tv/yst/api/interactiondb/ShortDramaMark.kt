/*
 * Maps a short-drama mark from JSON by fastjson key: a duration, an image, a text, and per-window
 * placement entries in covermarks.
 */
package com.galrator.tv.yst.api.interactiondb

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class ShortDramaMark {
    @JSONField(name = "duration")
    var duration: Int = 0
    @JSONField(name = "img")
    var img: String? = null
    @JSONField(name = "text")
    var text: String? = null
    @JSONField(name = "covermarks")
    var covermarks: List<Size>? = null

    /**
     * One placement per window type; the margins and font size stay 0 when the JSON omits them.
     */
    @Keep
    class Size {
        @JSONField(name = "window_type")
        var windowType: String? = null
        @JSONField(name = "top_margin")
        var topMargin: Int = 0
        @JSONField(name = "right_margin")
        var rightMargin: Int = 0
        @JSONField(name = "font_size")
        var fontSize: Int = 0
    }
}
