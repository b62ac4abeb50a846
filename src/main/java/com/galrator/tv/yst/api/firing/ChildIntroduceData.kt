/*
 * Pairs image strings with Button entries; both lists stay null when their JSON keys are absent.
 */
package com.galrator.tv.yst.api.firing

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class ChildIntroduceData(
    @JSONField(name = "imgs")
    var imgs: List<String>? = null,

    @JSONField(name = "buttons")
    var buttons: List<Button>? = null,
)
