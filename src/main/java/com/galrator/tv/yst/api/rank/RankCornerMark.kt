/*
 * Corner badge images and link for a rank card.
 */
package com.galrator.tv.yst.api.rank

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * Every field defaults to null when its key is missing.
 */
@Keep
data class RankCornerMark(
    var cover: String? = null,
    @JSONField(name = "seq_cover")
    var seqCover: String? = null,
    @JSONField(name = "link")
    var link: String? = null
)
