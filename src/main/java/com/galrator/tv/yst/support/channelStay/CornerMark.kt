/*
 * A fastjson-bound corner-mark badge with its colour, type, cover, link, title and bold flag.
 * Every key missing from the input stays null, except bold, which defaults to false.
 */
package com.galrator.tv.yst.support.channelStay

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class CornerMark {
    @JSONField(name = "badge_color")
    var badgeColor: String? = null

    @JSONField(name = "badge_type")
    var badgeType: Int? = null

    @JSONField(name = "bold")
    var bold: Boolean = false

    @JSONField(name = "cover")
    var cover: String? = null

    @JSONField(name = "link")
    var link: String? = null

    @JSONField(name = "title")
    var title: String? = null
}
