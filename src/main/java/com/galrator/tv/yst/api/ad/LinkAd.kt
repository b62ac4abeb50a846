/*
 * Holds one link ad parsed by fastjson, with each property bound to a snake_case JSON key. Keys
 * missing from the JSON leave the Kotlin defaults in place.
 */
package com.galrator.tv.yst.api.ad

import com.alibaba.fastjson.annotation.JSONField

class LinkAd {
    @JSONField(name = "ad_id")       var adId: Long = 0
    @JSONField(name = "ad_content")  var name: String? = null
    @JSONField(name = "ad_image")    var cover: String? = null
    /**
     * Without ad_duration and ad_start_time, duration stays 30000 and startTime stays 10000.
     */
    @JSONField(name = "ad_duration") var duration: Long = 30000
    @JSONField(name = "ad_start_time") var startTime: Long = 10000
    @JSONField(name = "ad_link_icon") var linkIcon: String? = null
    @JSONField(name = "top_tip_text") var topTipText: String? = null
    @JSONField(name = "bottom_tip_text") var bottomTipText: String? = null
    @JSONField(name = "style_type") var styleType = 1 // 内容样式 1=默认样式
    @JSONField(name = "qrcode_url") var qrcodeStr: String? = null
    @JSONField(name = "qrcode_icon") var qrcodeIcon: String? = null
    @JSONField(name = "qrcode_bottom_text") var qrcodeBottomText: String? = null
    /**
     * Without these keys, countdownTime stays 30 and needReport stays true, so reporting is on by
     * default.
     */
    @JSONField(name = "auto_close_countdown_sec") var countdownTime: Long = 30
    @JSONField(name = "need_report") var needReport = true
}
