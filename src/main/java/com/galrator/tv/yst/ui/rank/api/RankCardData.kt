/*
 * Holds one rank card as fastjson reads it from JSON. Snake_case keys such as "card_type" are
 * mapped to camelCase fields. Any field missing from the JSON keeps its default, which is 0, an
 * empty string or null. The card can carry both a single mark from "cornermark" and a list from
 * "cornermarks".
 */
package com.galrator.tv.yst.ui.rank.api

import com.galrator.tv.yst.api.rank.RankLabel
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.AutoPlay

@Keep
data class RankCardData(
    @JSONField(name = "card_type")
    var cardType: Int = 0,
    @JSONField(name = "card_id")
    var cardId: Long = 0L,
    var title: String? = "",
    @JSONField(name = "horizontal_url")
    var horizontalUrl: String? = "",
    @JSONField(name = "vertical_url")
    var verticalUrl: String? = "",
    @JSONField(name = "cornermark")
    var cornerMark: RankCornerMark? = null,
    @JSONField(name = "cornermarks")
    var cornermarks: List<CornerMarks>? = null,
    var labels: List<RankLabel>? = null,
    @JSONField(name = "auto_play")
    var autoPlay: AutoPlay? = null,
)
