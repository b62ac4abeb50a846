/*
 * Serializable fastjson model for one splash response: request ids, an extra_group flag and the
 * ShowInfo periods. Only the first period decides whether the ad counts as online.
 */
package com.galrator.tv.yst.api.splash

import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.ad.SplashAd
import java.io.Serializable
import java.util.ArrayList

class SplashShow : Serializable {

    @JSONField(name = "splash_request_id")
    var splashRequestId: String? = null

    @JSONField(name = "ott_request_id")
    var trackId: String? = null

    @JSONField(name = "show_periods")
    var showPeriods: ArrayList<ShowInfo>? = null

    @JSONField(name = "extra_group")
    var extraGroup : Boolean? = null

    /**
     * True only when the first period has a splash ad with a non-zero id; a null or empty list
     * gives false.
     */
    fun isOnlineAd(): Boolean {
        val splashContent: SplashAd? = showPeriods?.firstOrNull()?.splashContent
        return splashContent != null && splashContent.id != 0L
    }

    override fun toString(): String {
        return "SplashShow(splashRequestId=$splashRequestId, showPeriods=$showPeriods)"
    }

}
