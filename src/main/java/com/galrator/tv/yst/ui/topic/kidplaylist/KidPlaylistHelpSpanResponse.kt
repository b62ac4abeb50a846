/*
 * Fastjson-bound text fragment and opacity, both nullable because the payload may omit either
 * field.
 */
package com.galrator.tv.yst.ui.topic.kidplaylist

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class KidPlaylistHelpSpanResponse {
    @JSONField(name = "text")
    var text: String? = null

    @JSONField(name = "opacity")
    var opacity: Float? = null
}
