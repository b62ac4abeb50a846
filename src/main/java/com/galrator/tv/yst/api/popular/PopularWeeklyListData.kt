/*
 * Holds one weekly list response, with its current_number and the cards in it, as parsed by
 * fastjson.
 */
package com.galrator.tv.yst.api.popular

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class PopularWeeklyListData(
    @field:JSONField(name = "current_number")
    var currentNumber: Long = 0,
    var cards: List<PopularLandingCard>? = null
)
