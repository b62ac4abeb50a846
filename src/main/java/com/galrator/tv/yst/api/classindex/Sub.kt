/*
 * Holds an id, name and numeric type parsed from JSON, with empty or zero defaults for absent
 * keys.
 */
package com.galrator.tv.yst.api.classindex

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class Sub(
    @JSONField(name = "id")
    var id: String? = "",
    @JSONField(name = "name")
    var name: String? = "",
    @JSONField(name = "type")
    var type: Int? = 0
)
