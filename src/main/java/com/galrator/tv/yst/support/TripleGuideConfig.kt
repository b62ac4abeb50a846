/*
 * Holds guide texts and a duration in seconds mapped from snake_case JSON keys; defaults let it be
 * built without arguments.
 */
package com.galrator.tv.yst.support

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class TripleGuideConfig(
    @field:JSONField(name = "start_text")
    var startText: String = "",
    @field:JSONField(name = "btn_text")
    var btnText: String = "",
    @field:JSONField(name = "end_text")
    var endText: String = "",
    @field:JSONField(name = "duration_sec")
    var durationSec: Int = 0,
)
