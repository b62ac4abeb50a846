/*
 * Wraps the Popup list, which stays empty when the popup key is absent.
 */
package com.galrator.tv.yst.api.firing

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class FiringEntity(
    @JSONField(name = "popup")
    var popup: List<Popup>? = emptyList(),
)
