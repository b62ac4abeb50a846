/*
 * Read from JSON. index and len stay null when their keys are absent, while text, badgeColor and
 * bold fall back to empty or false.
 */
package com.galrator.tv.yst.api.channelStay

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * 卡片顶部的title
 */
@Keep
class GuideTitle {

    @JSONField(name = "index")
    var index: Int? = null
    @JSONField(name = "len")
    var len: Int? = null
    @JSONField(name = "text")
    var text: String? = "" // 导语 "领了~快点点击领取吧？"
    @JSONField(name = "badge_color")
    var badgeColor: String? = "" // 导语 色值 ' #FFFFFF  #000001'
    @JSONField(name = "bold")
    var bold: Boolean? = false // 用于字体加重 1：加重 ，0: 正常
}
