/*
 * Tier section of a charge panel, holding title, description and benefit, each left null when its
 * JSON key is absent.
 */
package com.galrator.tv.yst.api.charge

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class ChargeTierPanel(
    @JSONField(name = "title") var title: String? = null,
    @JSONField(name = "description") var description: String? = null,
    @JSONField(name = "benefit") var benefit: ChargeBenefit? = null,
)
