/*
 * Heading of a MultiCard, decoded by fastjson; index and len stay null when absent, while text and
 * badge color default to empty strings.
 */
package com.galrator.tv.yst.support.guideV2Bean

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class GuideTitle {
    @JSONField(name = "index")
    var index: Int? = null

    @JSONField(name = "len")
    var len: Int? = null

    @JSONField(name = "text")
    var text: String? = ""

    @JSONField(name = "badge_color")
    var badgeColor: String? = ""

    @JSONField(name = "bold")
    var bold: Boolean? = false
}
