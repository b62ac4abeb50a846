/*
 * Holds the benefits section of a charge response: a nullable summary list and a nullable details
 * list.
 */
package com.galrator.tv.yst.api.charge

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class ChargeBenefit(
    @field:JSONField(name = "summary")
    var summary: List<ChargeBenefitSummary>? = null,
    @field:JSONField(name = "details")
    var details: List<ChargeBenefitDetail>? = null
)
