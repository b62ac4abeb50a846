/*
 * Holds a version string and a list of MaterialItem entries, both null until parsed.
 */
package com.galrator.tv.yst.api.main

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class MaterialRes {
    @JSONField(name = "ver")
    var ver: String? = null

    @JSONField(name = "list")
    var list: MutableList<MaterialItem>? = null
}
