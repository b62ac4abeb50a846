/*
 * Holds the category, search parameters and custom label id read from snake_case JSON keys, and
 * each stays null when its key is absent.
 */
package com.galrator.tv.yst.api.rank

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class EntryJump(
    @field:JSONField(name = "category") var category: Int? = null,
    @field:JSONField(name = "search_params") var searchParams: String? = null,
    @field:JSONField(name = "custom_label_id") var customLabelId: Long? = null
)
