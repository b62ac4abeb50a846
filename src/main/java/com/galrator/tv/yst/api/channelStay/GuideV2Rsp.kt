/*
 * Top-level response wrapper for the guide_v2 object, which is null when that key is missing.
 */
package com.galrator.tv.yst.api.channelStay

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class GuideV2Rsp(
        @field:JSONField(name = "guide_v2")
        var guideV2: GuideV2? = null
)
