/*
 * Holds one popular landing card: aid and cid, title, cover, view count and text, publish time and
 * text, and a schema. The Long fields default to 0, and @field: puts each JSONField on the backing
 * field.
 */
package com.galrator.tv.yst.api.popular

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class PopularLandingCard(
    var aid: Long = 0,
    var cid: Long = 0,
    var title: String? = null,
    var cover: String? = null,
    @field:JSONField(name = "view_text")
    var viewText: String? = null,
    @field:JSONField(name = "view_count")
    var viewCount: Long = 0,
    @field:JSONField(name = "pub_time")
    var pubTime: Long = 0,
    @field:JSONField(name = "pub_time_text")
    var pubTimeText: String? = null,
    var schema: String? = null
)
