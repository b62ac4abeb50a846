/*
 * Maps JSON keys catalog_id and catalog_name onto nullable fields that stay null when absent.
 */
package com.galrator.tv.yst.api.follow

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class Catalog(
        @field:JSONField(name = "catalog_id")
        var catalogId: Int? = null,

        @field:JSONField(name = "catalog_name")
        var catalogName: String? = null
)
