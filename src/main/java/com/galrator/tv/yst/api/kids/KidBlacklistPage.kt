/*
 * Paging state read from JSON; hasMore stays null when the key is absent, making the page
 * unusable.
 */
package com.galrator.tv.yst.api.kids

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class KidBlacklistPage(
    var size: Int = 0,
    @field:JSONField(name = "next_cursor") var nextCursor: String? = null,
    @field:JSONField(name = "has_more") var hasMore: Boolean? = null
)
