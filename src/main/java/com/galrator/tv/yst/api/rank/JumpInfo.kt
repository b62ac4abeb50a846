/*
 * Holds the jump type, target id, text and card id from JSON keys prefixed jump_, and any absent
 * key leaves its field null.
 */
package com.galrator.tv.yst.api.rank

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class JumpInfo(
    @field:JSONField(name = "jump_type") var jumpType: Int? = null,
    @field:JSONField(name = "jump_id") var jumpId: Long? = null,
    @field:JSONField(name = "jump_text") var jumpText: String? = null,
    @field:JSONField(name = "jump_card_id") var jumpCardId: Long? = null
)
