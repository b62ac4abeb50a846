/*
 * Holds an ad response parsed by fastjson, including nested video, button, exit-text and
 * custom-time types, and passes its ids and tracking URL lists to reporting code through
 * IReportInfo. Every field is a mutable var with a null, zero or false default, so a key missing
 * from the JSON keeps that default. Helper methods read the parsed state: hasContent checks
 * mCreativeType against the companion constants, fail drives isContinueRequest and
 * isMaxRequestDaily, and adType drives isYiAd and isBiAd.
 */
package com.galrator.tv.yst.api.entity

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.bilibili.cm.report.IReportInfo

@Keep
class PauseAdEntity : IReportInfo {

    companion object {
        /**
         * Values that Button.belong is compared against.
         */
        const val BUTTON_BELONG_POSITIVE = 1
        const val BUTTON_BELONG_AD = 2

        /**
         * Values that mCreativeType is compared against in hasContent.
         */
        const val CREATIVE_TYPE_DEFAULT = 0L
        const val CREATIVE_TYPE_REPERTORY = -1L
        const val CREATIVE_TYPE_NOREPERTORY = -2L
        const val CREATIVE_TYPE_VIDEO = 1L
        const val CREATIVE_TYPE_PICTURE = 2L
    }

    @JSONField(name = "ad_type")
    var adType: String? = null

    @JSONField(name = "creative_content")
    var mCreativeContent: String? = null

    @JSONField(name = "notify_info")
    var backTip: String? = null

    @JSONField(name = "mark_info")
    var adMark: String? = null

    /**
     * Has no JSONField, so fastjson binds it by the property name fail. Its value selects the
     * outcome of isContinueRequest and isMaxRequestDaily.
     */
    var fail: Int = 0

    @JSONField(name = "num_daily_max")
    var numDailyMax: Boolean = false

    @JSONField(name = "num_pause_max")
    var numPauseMax: Boolean = false

    @JSONField(name = "pause_request_duration")
    var requestInterval: Int = 0

    @JSONField(name = "num_pause_set_max")
    var pauseMaxRequestTime: Int = 0

    @JSONField(name = "ad_cb")
    var mAdCb: String? = null

    @JSONField(name = "creative_id")
    var mCreativeId: Long = 0

    @JSONField(name = "client_ip")
    var mClientIp: String? = null

    @JSONField(name = "is_ad")
    var mIsAd: Boolean = false

    @JSONField(name = "is_ad_loc")
    var mIsAdLoc: Boolean = false

    @JSONField(name = "request_id")
    var mRequestId: String? = null

    @JSONField(name = "resource_id")
    var mResourceId: Long = 0

    @JSONField(name = "source_id")
    var mSourceId: Long = 0

    @JSONField(name = "show_urls")
    var mShowUrls: List<String>? = null

    @JSONField(name = "click_urls")
    var mClickUrls: List<String>? = null

    @JSONField(name = "video_info")
    var videoInfo: VideoInfo? = null

    @JSONField(name = "creative_type")
    var mCreativeType: Long = 0L

    @JSONField(name = "video_show_times")
    var videoShowTimes: Long = 0L

    @JSONField(name = "img_show_time")
    var imgShowTime: Long = 0L

    @JSONField(name = "img_load_time")
    var imgLoadTime: Long = 0L

    @JSONField(name = "first_empty_loop_time")
    var firstEmptyLoopTime: Long = 0L

    @JSONField(name = "video_prepare_load_time")
    var videoPrepareLoadTime: Long = 0L

    @JSONField(name = "loop")
    var loop: Boolean = false

    @JSONField(name = "buttons")
    var buttons: List<Button>? = null

    @JSONField(name = "video_play_custom_time")
    var customTimes: List<CustomTime>? = null

    @JSONField(name = "video_play_3_s")
    var videoPlay3s: List<String>? = null

    @JSONField(name = "video_play_5_s")
    var videoPlay5s: List<String>? = null

    @JSONField(name = "video_process_0")
    var videoProcess0: List<String>? = null

    @JSONField(name = "video_process_4")
    var videoProcess4: List<String>? = null

    /**
     * These overrides return the m-prefixed parsed fields unchanged, so reporting code reads
     * exactly what the JSON supplied, including nulls.
     */
    override fun getAdCb(): String? = mAdCb

    override fun getIp(): String? = mClientIp

    override fun getClickUrls(): List<String>? = mClickUrls

    override fun getShowUrls(): List<String>? = mShowUrls

    override fun getCreativeId(): Long = mCreativeId

    override fun getCreativeType(): Long = mCreativeType

    override fun getSrcId(): Long = mSourceId

    override fun getResourceId(): Long = mResourceId

    override fun getRequestId(): String? = mRequestId

    override fun getIsAd(): Boolean = mIsAd

    override fun getIsAdLoc(): Boolean = mIsAdLoc

    /**
     * Not an equals override, so it does not affect hashing or equality. It compares only the
     * three displayed text fields and ignores ids and URLs. Two entities whose three text fields
     * are all null count as equal here.
     */
    fun equalsShow(other: Any?): Boolean {
        if (other !is PauseAdEntity) {
            return false
        }
        return other.backTip == backTip && other.adMark == adMark && other.mCreativeContent == mCreativeContent
    }

    /**
     * Returns false for REPERTORY, and also for DEFAULT, NOREPERTORY and any unknown type, which
     * fall into else. For example, type 2 with an empty content string gives false because the
     * length check fails. Type 1 needs only a non-null videoInfo.
     */
    fun hasContent(): Boolean {
        return when (mCreativeType) {
            CREATIVE_TYPE_REPERTORY -> {
                return false
            }
            CREATIVE_TYPE_VIDEO -> {
                return videoInfo != null
            }
            CREATIVE_TYPE_PICTURE -> {
                return mCreativeContent != null && (mCreativeContent?.length ?: 0) > 0
            }
            else -> false
        }
    }

    /**
     * Compares adType as an exact, case-sensitive string. A null adType makes both this check and
     * isBiAd false.
     */
    fun isYiAd(): Boolean = adType == "ypf"

    fun isBiAd(): Boolean = adType == "sy"

    /**
     * Both conditions must hold. For example, fail = 1 with numDailyMax = true returns false, and
     * fail = 2 with numDailyMax = false returns false.
     */
    fun isMaxRequestDaily(): Boolean {
        if (fail != 2) return false
        return this.numDailyMax
    }

    /**
     * Only fail = 0 returns true. Any other value, including 2, returns false.
     */
    fun isContinueRequest(): Boolean = fail == 0

    /**
     * mAdCb is printed as its first character only, and an empty string when it is null or empty.
     * customTimes and the video_play/process URL lists are left out of the output.
     */
    override fun toString(): String {
        return "PauseAdEntity(adType=$adType" +
                ", mCreativeContent=$mCreativeContent" +
                ", backTip=$backTip" +
                ", adMark=$adMark" +
                ", fail=$fail" +
                ", numDailyMax=$numDailyMax" +
                ", numPauseMax=$numPauseMax" +
                ", requestInterval=$requestInterval" +
                ", pauseMaxRequestTime=$pauseMaxRequestTime" +
                ", mAdCb=${mAdCb?.firstOrNull() ?: ""}" +
                ", mCreativeId=$mCreativeId" +
                ", mClientIp=$mClientIp" +
                ", mIsAd=$mIsAd" +
                ", mIsAdLoc=$mIsAdLoc" +
                ", mRequestId=$mRequestId" +
                ", mResourceId=$mResourceId" +
                ", mSourceId=$mSourceId" +
                ", mShowUrls=${mShowUrls}" +
                ", videoInfo=${videoInfo}" +
                ", mCreativeType=${mCreativeType}" +
                ", videoShowTimes=${videoShowTimes}" +
                ", imgShowTime=${imgShowTime}" +
                ", imgLoadTime=${imgLoadTime}" +
                ", firstEmptyLoopTime=$firstEmptyLoopTime" +
                ", videoPrepareLoadTime=$videoPrepareLoadTime" +
                ", loop=$loop" +
                ", buttons=${buttons}" +
                ")"
    }

    @Keep
    class VideoInfo {
        @JSONField(name = "aid")
        var aid: Long = 0

        @JSONField(name = "cid")
        var cid: Long = 0

        @JSONField(name = "qn")
        var qn: Int = 0

        @JSONField(name = "enable_sound")
        var enableSound: Boolean = false

        @JSONField(name = "fallback_cover")
        var fallbackCover: String? = null

        @JSONField(name = "firsti")
        var firsti: String? = null

        /**
         * firsti is left out of this output.
         */
        override fun toString(): String {
            return "VideoInfo(aid=$aid, cid=$cid, qn=$qn, enableSound=$enableSound, fallbackCover=$fallbackCover)"
        }
    }

    @Keep
    class CustomTime {
        @JSONField(name = "play_time")
        var playTime: Long = 0

        @JSONField(name = "urls")
        var urls: List<String>? = null
    }

    @Keep
    class Button {
        @JSONField(name = "style_version")
        var styleVersion: Int = 0

        /**
         * Compared against BUTTON_BELONG_POSITIVE (1) or BUTTON_BELONG_AD (2).
         */
        @JSONField(name = "belong")
        var belong: Int = 0

        @JSONField(name = "schema")
        var schema: String? = null

        @JSONField(name = "exit_text")
        var exitTexts: List<ExitText>? = null

        override fun toString(): String {
            return "Button(styleVersion=$styleVersion, belong=$belong, schema=$schema, exitTexts=$exitTexts)"
        }
    }

    @Keep
    class ExitText {
        @JSONField(name = "text")
        var text: String? = null

        @JSONField(name = "icon")
        var icon: String? = null

        @JSONField(name = "key_code")
        var keyCode: List<Int>? = null

        @JSONField(name = "action")
        var action: String? = null

        /**
         * Both flags compare action exactly and case-sensitively. A null action, or any other
         * action, makes both false.
         */
        val isExit get() = action == "exit"

        val isGotoSchema get() = action == "gotoSchema"

        override fun toString(): String {
            return "ExitText(text=$text, icon=$icon, keyCode=$keyCode, action=$action)"
        }
    }
}
