/*
 * Fastjson-bound help section whose items list stays null when the payload omits it.
 */
package com.galrator.tv.yst.ui.topic.kidplaylist

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class KidPlaylistHelpSectionResponse {
    @JSONField(name = "items")
    var items: List<KidPlaylistHelpItem>? = null
}
