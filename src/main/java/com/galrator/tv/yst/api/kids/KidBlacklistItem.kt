/*
 * One blacklist entry that fastjson parses from snake_case keys; keys that are absent leave empty
 * strings or a null content.
 */
package com.galrator.tv.yst.api.kids

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class KidBlacklistItem(
    @JSONField(name = "blacklist_id")
    var id: String = "",
    @JSONField(name = "title")
    var title: String = "",
    @JSONField(name = "cover")
    var cover: String = "",
    @JSONField(name = "content")
    var content: KidBlacklistContent? = null,
)
