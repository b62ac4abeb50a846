/*
 * JSON model of one line; toHelp reads a missing spans list as empty.
 */
package com.galrator.tv.yst.ui.topic.kidplaylist

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class KidPlaylistHelpLineResponse {
    @JSONField(name = "spans")
    var spans: List<KidPlaylistHelpSpanResponse>? = null
}
