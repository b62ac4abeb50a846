/*
 * Holds one rank card read from JSON, with @JSONField mapping snake_case keys such as card_type
 * and auto_play onto camelCase properties.
 */
package com.galrator.tv.yst.api.rank

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.AutoPlay
import com.galrator.tv.yst.api.main.EventModel

/**
 * Every property has a default, which gives a no-arg constructor; strings start empty but stay
 * nullable, so an explicit JSON null still gives null.
 */
@Keep
data class RankCardData(
    @JSONField(name = "card_type")
    var cardType: Int = 0,
    @JSONField(name = "card_id")
    var cardId: Long = 0L,
    var title: String? = "",
    var subtitle: String? = "",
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
    var event: EventModel? = null
)
