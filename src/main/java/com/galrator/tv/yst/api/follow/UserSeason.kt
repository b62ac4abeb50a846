/*
 * Holds per-season user data that fastjson maps from snake_case keys; any key missing from the
 * JSON leaves its field null.
 */
package com.galrator.tv.yst.api.follow

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * The last episode id is an Int but its index is a String, so callers must treat the index as
 * text.
 */
@Keep
data class UserSeason(
    @field:JSONField(name = "attention")
    var attention: String? = null,
    @field:JSONField(name = "last_ep_id")
    var lastEpId: Int? = null,
    @field:JSONField(name = "last_ep_index")
    var lastEpIndex: String? = null,
    @field:JSONField(name = "last_time")
    var lastTime: String? = null,
    @field:JSONField(name = "show_title")
    var showTitle: String? = null
)
