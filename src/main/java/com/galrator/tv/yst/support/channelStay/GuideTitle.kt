/*
 * A fastjson-bound guide title made of text with index, len, badge colour and bold values. A
 * missing index or len stays null, and missing strings stay empty.
 */
package com.galrator.tv.yst.support.channelStay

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
