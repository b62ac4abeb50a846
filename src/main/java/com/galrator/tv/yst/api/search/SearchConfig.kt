/*
 * Fastjson-mapped search configuration; the field: target puts each JSONField on the backing
 * field, and all values are null by default.
 */
package com.galrator.tv.yst.api.search

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class SearchConfig(
        @field:JSONField(name = "query_template")
        var queryTemplate: String? = null,
        @field:JSONField(name = "query_highline")
        var queryHighline: List<String>? = null,
        @field:JSONField(name = "query_focus")
        var queryFocus:String? = null)
