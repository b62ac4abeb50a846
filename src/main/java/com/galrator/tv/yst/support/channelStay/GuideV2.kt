/*
 * Describes one guide entry as mapped from JSON, with either a single card, a multi card or a list
 * of multi cards, plus launch and show flags.
 */
package com.galrator.tv.yst.support.channelStay

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.channelStay.MultiCard
import com.galrator.tv.yst.api.channelStay.SingleCard

@Keep
class GuideV2(
    @JSONField(name = "card_type")
    var cardType: Int?,
    @JSONField(name = "single_card")
    var singleCard: SingleCard?,
    @JSONField(name = "multi_card")
    var multiCard: MultiCard? = null,
    @JSONField(name = "multi_card_v2")
    var multiCardV2: List<MultiCard>?,
    @JSONField(name = "enable_launch")
    var enableLaunch: Int? = null,
    @JSONField(name = "guide_show")
    var guideShow: Boolean? = null,
){
    /**
     * Builds an instance with every field null, which the JSON mapping can then fill through the
     * var properties.
     */
    constructor():this(null,null,null,null,null, null)
}
