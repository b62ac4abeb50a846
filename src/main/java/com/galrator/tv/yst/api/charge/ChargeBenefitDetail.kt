/*
 * Maps one detailed benefit entry from the JSON keys logo, title and subtitle; any absent key
 * leaves its property null.
 */
package com.galrator.tv.yst.api.charge

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class ChargeBenefitDetail(
    @field:JSONField(name = "logo")
    var logo: String? = null,
    @field:JSONField(name = "title")
    var title: String? = null,
    @field:JSONField(name = "subtitle")
    var subtitle: String? = null
)
