/*
 * Groups a guide title, two button labels and a list of CardItem entries for one scenario, all
 * decoded by fastjson from the named keys.
 */
package com.galrator.tv.yst.support.guideV2Bean

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class MultiCard {
    @JSONField(name = "scenario")
    var scenario: Int? = null

    @JSONField(name = "guide_title")
    var guideTitle: GuideTitle? = null

    @JSONField(name = "button_t_a")
    var buttonTa: String? = ""

    @JSONField(name = "button_t_b")
    var buttonTb: String? = ""

    @JSONField(name = "internal_link_id")
    var internalLinkId: String? = ""

    /**
     * Stays null, not an empty list, when card_items is absent.
     */
    @JSONField(name = "card_items")
    var cardItem: MutableList<CardItem>? = null

    companion object {
        /**
         * Value 4; compare it with scenario, which is null when the key is missing.
         */
        const val SCENARIO_HOME: Int = 4
    }
}
