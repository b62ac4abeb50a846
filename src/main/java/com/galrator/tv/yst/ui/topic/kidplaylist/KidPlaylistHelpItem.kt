/*
 * JSON model of one help block: a type tag plus either an image URL or lines of spans.
 */
package com.galrator.tv.yst.ui.topic.kidplaylist

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class KidPlaylistHelpItem {
    @JSONField(name = "type")
    var type: String? = null

    @JSONField(name = "image_url")
    var image: String? = null

    @JSONField(name = "lines")
    var lines: List<KidPlaylistHelpLineResponse>? = null
}
