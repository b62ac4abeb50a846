/*
 * Wraps a single-card layout, a multi-card layout or a list of multi-cards, together with cardType
 * and the launch flags, all read from JSON.
 */
package com.galrator.tv.yst.api.channelStay

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class GuideV2(
        @field:JSONField(name = "card_type")
        var cardType: Int?,// 单卡: 1     多卡: 2
        @field:JSONField(name = "single_card")
        var singleCard: SingleCard?,
        @field:JSONField(name = "multi_card")
        var multiCard: MultiCard? = null,
        @field:JSONField(name = "multi_card_v2")
        var multiCardV2: List<MultiCard>?,
        @field:JSONField(name = "enable_launch")
        var enableLaunch: Int? = null,
        @field:JSONField(name = "guide_show")
        var guideShow: Boolean? = null,// 控制launch 挽留展示
) {
    // no-arg constructor for JSON deserialization
    constructor() : this(null, null, null, null, null, null)
}
