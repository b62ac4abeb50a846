/*
 * Describes one login ad parsed from JSON. Numeric flags are stored as nullable Ints. The if
 * methods compare them against MuteStatus and ShowFlag codes, so a null or unlisted value gives
 * false.
 */
package com.galrator.tv.yst.api.ad

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class LoginAdRoot : Serializable {
    @JSONField(name = "ad_type")
    var adType: String? = null

    @JSONField(name = "ad_video_id")
    var adVideoId: String? = null

    @JSONField(name = "ad_video_url")
    var adVideoUrl: String? = null

    @JSONField(name = "cover")
    var cover: String? = null

    @JSONField(name = "creative_id")
    var creativeId: String? = null

    @JSONField(name = "creative_type")
    var creativeType: Int? = null

    @JSONField(name = "duration")
    var duration: Int? = null

    @JSONField(name = "enable_sound")
    var enableSound: Int? = null

    @JSONField(name = "internal_track_id")
    var internalTrackId: String? = null

    @JSONField(name = "play_times")
    var playTimes: Int? = null

    @JSONField(name = "show_ad_mark")
    var showAdMark: Int? = null

    @JSONField(name = "show_gradient")
    var showGradient: Int? = null

    /**
     * bgAd has no JSONField name, so fastjson binds it by its property name.
     */
    var bgAd: String? = null // 背景广告

    /**
     * True only when enable_sound is 0. A value of 1, an unlisted value or null is treated as not
     * muted.
     */
    fun ifMute(): Boolean {
        return enableSound == MuteStatus.MUTE_FLAG.status

    }

    /**
     * True only for show_ad_mark 1, so 0, an unlisted value or null hides the mark.
     */
    fun ifShowAdMark(): Boolean {
        return showAdMark == ShowFlag.SHOW_FLAG.status
    }

    fun ifShowGradient(): Boolean {
        return showGradient == ShowFlag.SHOW_FLAG.status
    }

    /**
     * enableSound and bgAd are not included in this string.
     */
    override fun toString(): String {
        return "LoginAdRoot(adType=$adType, adVideoId=$adVideoId, adVideoUrl=$adVideoUrl, cover=$cover, creativeId=$creativeId, creativeType=$creativeType, duration=$duration, internalTrackId=$internalTrackId, playTimes=$playTimes, showAdMark=$showAdMark, showGradient=$showGradient)"
    }


}
