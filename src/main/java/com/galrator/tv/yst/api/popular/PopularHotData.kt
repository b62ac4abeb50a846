/*
 * Holds one page of popular cards. @field: places each JSONField on the backing field, and missing
 * keys leave false and 0.
 */
package com.galrator.tv.yst.api.popular

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class PopularHotData(
    var cards: List<PopularLandingCard>? = null,
    @field:JSONField(name = "has_more")
    var hasMore: Boolean = false,
    @field:JSONField(name = "next_page_no")
    var nextPageNo: Int = 0
)
