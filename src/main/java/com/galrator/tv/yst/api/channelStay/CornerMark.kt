package com.galrator.tv.yst.api.channelStay

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * 卡片的角标
 */
@Keep
class CornerMark {

    @JSONField(name = "badge_color")
    var badgeColor: String? = null// 色值 #FFFFFF  #000001
    /**
     * Null when absent, which is distinct from 0 meaning no badge.
     */
    @JSONField(name = "badge_type")
    var badgeType: Int? = null // 0 无 1 次数 2 文本
    /**
     * Non-null, so an absent key reads as normal weight.
     */
    @JSONField(name = "bold")
    var bold: Boolean = false// 用于字体加重 1：加重 ，0: 正常
    @JSONField(name = "cover")
    var cover: String? = null // 组合后的资源完整链接
    @JSONField(name = "link")
    var link: String? = null // 跳转链接
    @JSONField(name = "title")
    var title: String? = null // 角标标题
}
