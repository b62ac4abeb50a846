/*
 * Holds one guide card with image, corner badge, two button labels, a second jump link and a
 * cashier flag, decoded by fastjson from the named keys.
 */
package com.galrator.tv.yst.support.guideV2Bean

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class SingleCard {
    @JSONField(name = "corner_mark")
    var cornerMark: CornerMark? = null

    /**
     * Defaults to null, while the other strings here default to empty.
     */
    @JSONField(name = "guide_img")
    var guideImg: String? = null

    @JSONField(name = "internal_link_id")
    var internalLinkId: String? = ""

    @JSONField(name = "button_t_a")
    var buttonTa: String? = ""

    @JSONField(name = "button_t_b")
    var buttonTb: String? = ""

    @JSONField(name = "jump_link_b")
    var jumpLinkB: String? = ""

    /**
     * Nullable and null by default, unlike CardItem's isCashierLink, so a missing key stays
     * distinguishable from false.
     */
    @JSONField(name = "is_cashier_link")
    var cashierLink: Boolean? = null
}
