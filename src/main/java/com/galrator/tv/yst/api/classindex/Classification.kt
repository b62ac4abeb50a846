/*
 * Describes one classification with its sub-entries and type, parsed by fastjson from snake_case
 * keys; indexLabel is marked @Transient, so it stays in memory and is kept out of serialization.
 */
package com.galrator.tv.yst.api.classindex

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.zone.IndexLabel

@Keep
data class Classification(
    @JSONField(name = "id")
    var id: String? = "",
    @JSONField(name = "name")
    var name: String? = "",
    @JSONField(name = "sub_list")
    var subList: List<Sub>? = emptyList(),
    @JSONField(name = "type")
    var type: Int? = 0,

    @Transient
    var indexLabel: IndexLabel? = null
)
