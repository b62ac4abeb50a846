/*
 * Maps a short benefit entry with logo and text; absent keys stay null.
 */
package com.galrator.tv.yst.api.charge

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class ChargeBenefitSummary(
    @field:JSONField(name = "logo")
    var logo: String? = null,
    @field:JSONField(name = "text")
    var text: String? = null
)
