/*
 * Groups a titled list of ranking entries; the JSON key items fills rankOgvList.
 */
package com.galrator.tv.yst.api.rank

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class RankOgv(
    @field:JSONField(name = "title")
    var title: String? = "",
    @field:JSONField(name = "items")
    var rankOgvList: List<RankOgvItem>? = null,
)
