/*
 * Serializable fastjson model for one splash show period: a start and end time, an ad_cb string,
 * and an optional splash ad and inline card. SplashShow holds a list of these.
 */
package com.galrator.tv.yst.api.splash

import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.ad.SplashAd
import com.galrator.tv.yst.api.AutoPlayCard
import java.io.Serializable

class ShowInfo : Serializable {

    private val serialVersionUID: Long = 3061906618177687683L

    var id: Long = 0

    @JSONField(name = "stime")
    var startTime: Long = 0

    @JSONField(name = "etime")
    var endTime: Long = 0

    @JSONField(name = "ad_cb")
    var adCb: String? = null

    /**
     * 开屏广告
     */
    @JSONField(name = "splash_content")
    var splashContent: SplashAd? = null

    @JSONField(name = "inline_card")
    var inlineCard: AutoPlayCard? = null

    /**
     * Leaves out adCb and the nested objects, so logs show only the id and the time window.
     */
    override fun toString(): String {
        return "ShowInfo(id=$id, startTime=$startTime, endTime=$endTime)"
    }
}
