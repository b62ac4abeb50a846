/*
 * Holds two info strings and a mutable list of cover strings; covers is null, not empty, when the
 * key is absent.
 */
package com.galrator.tv.yst.api.rank

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class OgvCollection(
    @field:JSONField(name = "base_info") var baseInfo: String? = null,
    @field:JSONField(name = "sub_info") var subInfo: String? = null,
    @field:JSONField(name = "covers") var covers: MutableList<String>? = null
)
