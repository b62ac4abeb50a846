/*
 * Describes one prize by id, name, icon and type, each read by fastjson from its snake_case JSON
 * key.
 */
package com.galrator.tv.yst.api.benefit

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
data class Prize(
    @field:JSONField(name = "prize_id") var prizeId: Long? = null,
    @field:JSONField(name = "prize_name") var prizeName: String? = null,
    @field:JSONField(name = "prize_icon") var prizeIcon: String? = null,
    /** 奖品类型 */
    @field:JSONField(name = "prize_type") var prizeType: Int? = null
)
