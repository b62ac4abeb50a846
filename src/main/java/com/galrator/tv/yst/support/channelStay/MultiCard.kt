/*
 * A fastjson-bound group of CardItem entries with a guide title, scenario code, two button texts
 * and a link id. The companion constants name the scenario values 0 and 4. Missing strings stay
 * empty, while missing lists and objects stay null.
 */
package com.galrator.tv.yst.support.channelStay

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class MultiCard {
    companion object {
        const val SCENARIO_ALL = 0
        const val SCENARIO_HOME = 4
    }

    @JSONField(name = "card_items")
    var cardItem: List<CardItem>? = null

    @JSONField(name = "guide_title")
    var guideTitle: GuideTitle? = null

    @JSONField(name = "scenario")
    var scenario: Int? = null

    @JSONField(name = "button_t_a")
    var buttonTa: String? = ""

    @JSONField(name = "button_t_b")
    var buttonTb: String? = ""

    @JSONField(name = "internal_link_id")
    var internalLinkId: String? = ""

}
