/*
 * A fastjson-bound single card with a corner mark, image, two button texts, a link and a link id.
 * Unlike CardItem's non-null Boolean that defaults to false, cashierLink stays null when its key
 * is absent.
 */
package com.galrator.tv.yst.support.channelStay

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class SingleCard {
    @JSONField(name = "corner_mark")
    var cornerMark: CornerMark? = null

    @JSONField(name = "is_cashier_link")
    var cashierLink: Boolean? = null

    @JSONField(name = "guide_img")
    var guideImg: String? = null

    @JSONField(name = "button_t_a")
    var buttonTa: String? = ""

    @JSONField(name = "button_t_b")
    var buttonTb: String? = ""

    @JSONField(name = "jump_link_b")
    var jumpLinkB: String? = ""

    @JSONField(name = "internal_link_id")
    var internalLinkId: String? = ""
}
