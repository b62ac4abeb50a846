/*
 * Describes one season search condition, binding id, resource id, source id and title from JSON
 * keys; strings default to empty and numbers to zero.
 */
package com.galrator.tv.yst.api.classindex

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class SeasonSearchCondType(
    @JSONField(name = "id")
    var id: String? = "",
    @JSONField(name = "resource_id")
    var resourceId: Int? = 0,
    @JSONField(name = "src_id")
    var srcId: Int? = 0,
    @JSONField(name = "title")
    var title: String? = ""
)
