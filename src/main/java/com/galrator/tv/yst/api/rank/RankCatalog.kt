/*
 * fastjson maps the JSON keys catalog_id and catalog_name onto these fields; absent keys keep the
 * defaults 0 and "".
 */
package com.galrator.tv.yst.api.rank

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class RankCatalog(
    @field:JSONField(name ="catalog_id" )
    var catalogId: Long = 0,
    @field:JSONField(name ="catalog_name" )
    var catalogName: String? = "",
)
