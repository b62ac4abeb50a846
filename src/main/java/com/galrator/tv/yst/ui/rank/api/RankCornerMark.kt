/*
 * Holds the cover, seq_cover and link strings, each null unless the JSON supplies it.
 */
package com.galrator.tv.yst.ui.rank.api

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class RankCornerMark(
    var cover: String? = null,
    @JSONField(name = "seq_cover")
    var seqCover: String? = null,
    @JSONField(name = "link")
    var link: String? = null
)
