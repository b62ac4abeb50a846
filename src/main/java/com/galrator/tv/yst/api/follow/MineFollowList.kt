/*
 * Holds the user's follow count and list; an absent count key keeps the default 0.
 */
package com.galrator.tv.yst.api.follow

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class MineFollowList(
    @field:JSONField(name = "follow_count")
    var followCount: Int? = 0,
    @field:JSONField(name = "follow_list")
    var followList: List<Follow>? = null
)
