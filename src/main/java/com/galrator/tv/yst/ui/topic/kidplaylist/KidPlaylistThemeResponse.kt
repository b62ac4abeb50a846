/*
 * Fastjson-bound model of one playlist theme: id, title, an all-added flag, the add-all button,
 * and cards kept as untyped JSON so each can be parsed separately.
 */
package com.galrator.tv.yst.ui.topic.kidplaylist

import androidx.annotation.Keep
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.annotation.JSONField

@Keep
class KidPlaylistThemeResponse {
    @JSONField(name = "theme_id")
    var id: Long = 0

    @JSONField(name = "title")
    var title: String? = null

    @JSONField(name = "cards")
    var cards: JSONArray? = null

    @JSONField(name = "all_added")
    var allAdded: Boolean? = null

    @JSONField(name = "add_all_btn")
    var button: KidPlaylistButtonResponse? = null
}
