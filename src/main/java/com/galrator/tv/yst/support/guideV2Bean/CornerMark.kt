/*
 * Describes a corner badge on a card, decoded by fastjson and shared by CardItem and SingleCard.
 */
package com.galrator.tv.yst.support.guideV2Bean

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class CornerMark {
    @JSONField(name = "title")
    var title: String? = null

    @JSONField(name = "badge_color")
    var badgeColor: String? = null

    @JSONField(name = "badge_type")
    var badgeType: Int? = null

    @JSONField(name = "cover")
    var cover: String? = null

    @JSONField(name = "link")
    var link: String? = null

    /**
     * Non-null and false by default, while every other field stays null when its key is absent.
     */
    @JSONField(name = "bold")
    var bold: Boolean = false
}
