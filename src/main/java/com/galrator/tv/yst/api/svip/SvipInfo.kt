/*
 * Groups a user card and a benefit card with a background image and a tracking id, bound from
 * snake_case JSON keys; any missing key leaves its field null.
 */
package com.galrator.tv.yst.api.svip

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class SvipInfo(
    @field:JSONField(name = "user_card")
    var userCard: UserCard? = null,
    @field:JSONField(name = "benefit_card")
    var benefitCard: BenefitCard? = null,
    @field:JSONField(name = "background")
    var background: String? = null,
    @field:JSONField(name = "internal_track_id")
    var internalTrackId: String? = null,
)
