/*
 * Holds one benefit card that fastjson decodes from JSON, nesting a Button and a list of function
 * cards; each property reads the snake_case key named in its JSONField.
 */
package com.galrator.tv.yst.api.svip

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * Null defaults leave any absent key null.
 */
@Keep
data class BenefitCard (
    @field:JSONField(name = "card_type")
    var cardType: Int? = null,

    @field:JSONField(name = "title")
    var title: String? = null,

    @field:JSONField(name = "subtitle")
    var subtitle: String? = null,

    @field:JSONField(name = "svip_rights_card")
    var svipRightsCard: SvipRightsCard? = null,

    @field:JSONField(name = "more_info_button")
    var moreInfoButton: Button? = null,

    @field:JSONField(name = "svip_function_cards")
    var svipFunctionCards: List<SvipFunctionCard>? = null,

    @field:JSONField(name = "svip_benefit_img")
    var svipBenefitImg: String? = null
)
