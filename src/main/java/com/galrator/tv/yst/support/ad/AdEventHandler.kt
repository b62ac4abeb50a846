/*
 * Forwards ad event reports for inline cards, splash, paster and pause ads, and playback progress
 * to whatever IBiliAdEventReport.instance returns for the type argument. Each method passes its
 * arguments straight through. When instance returns null, the safe call drops the report without
 * doing anything. The string constants are event identifiers that callers pass in as eventId or
 * eventFrom.
 */
package com.galrator.tv.yst.support.ad

import android.os.Bundle

object AdEventHandler {
    const val EVENT_FROM_INLINE_ACCOUNT = "OTT_account"
    const val EVENT_FROM_INLINE_CLICK = "OTT_inline_click"
    const val EVENT_FROM_INLINE_FOLLOW = "OTT_follow"
    const val EVENT_FROM_INLINE_GOTO_PAGE = "OTT_inline_jump"
    /**
     * The live stay constants follow the same second-based naming as the video play ones, plus a
     * custom-time variant.
     */
    const val EVENT_LIVE_STAY_0S = "live_stay_0s"
    const val EVENT_LIVE_STAY_10S = "live_stay_10s"
    const val EVENT_LIVE_STAY_15S = "live_stay_15s"
    const val EVENT_LIVE_STAY_3S = "live_stay_3s"
    const val EVENT_LIVE_STAY_5S = "live_stay_5s"
    const val EVENT_LIVE_STAY_CUSTOM_TIME = "live_stay_custom_time"
    const val EVENT_VIDEO_PLAY = "video_play"
    /**
     * The _NP constants map to video_process0 through video_process4, which are separate strings
     * from the second-based video_play events.
     */
    const val EVENT_VIDEO_PLAY_0P = "video_process0"
    const val EVENT_VIDEO_PLAY_0S = "video_play_0s"
    const val EVENT_VIDEO_PLAY_10S = "video_play_10s"
    const val EVENT_VIDEO_PLAY_15S = "video_play_15s"
    const val EVENT_VIDEO_PLAY_1P = "video_process1"
    const val EVENT_VIDEO_PLAY_2P = "video_process2"
    const val EVENT_VIDEO_PLAY_3P = "video_process3"
    const val EVENT_VIDEO_PLAY_3S = "video_play_3s"
    const val EVENT_VIDEO_PLAY_4P = "video_process4"
    const val EVENT_VIDEO_PLAY_5S = "video_play_5s"
    /**
     * This constant and EVENT_VIDEO_PLAY_CUSTOM_TIME hold the same string, so a receiver gets
     * identical event ids from either one.
     */
    const val EVENT_VIDEO_PLAY_CUSTOM_SECOND = "video_play_custom_time"
    const val EVENT_VIDEO_PLAY_CUSTOM_TIME = "video_play_custom_time"
    const val EVENT_VIDEO_PLAY_TIME = "video_playtime"
    const val EVENT_VIDEO_SKIP = "skip"

    /**
     * T only picks the instance to fetch. The payload t may be null and is forwarded unchanged
     * along with reserve.
     */
    fun <T> inlineClick(t: T?, eventFrom: String, isPaster: Boolean, reserve: Bundle? = null) {
        IBiliAdEventReport.instance<T>()?.inlineClick(t, eventFrom, isPaster, reserve)
    }

    /**
     * Because reserve has a default but isPaster follows it, a caller skipping reserve must pass
     * isPaster by name.
     */
    fun <T> inlineExposure(t: T?, reserve: Bundle? = null, isPaster: Boolean) {
        IBiliAdEventReport.instance<T>()?.inlineExposure(t, reserve, isPaster)
    }

    /**
     * The playSecond variant that takes a Bundle. The overload below takes a status code instead.
     */
    fun <T> playSecond(t: T?, eventId: String, extraParamsString: Bundle?, extraParams: List<String>?) {
        IBiliAdEventReport.instance<T>()?.playSecond(t, eventId, extraParamsString, extraParams)
    }

    /**
     * Unlike the other splash methods, this one requires a non-null payload and takes the click
     * area and press time instead of a Bundle.
     */
    fun <T> splashClick(t: T, clickArea: Int, downTime: Long) {
        IBiliAdEventReport.instance<T>()?.splashClick(t, clickArea, downTime)
    }

    fun <T> splashExposure(t: T?) {
        IBiliAdEventReport.instance<T?>()?.splashExposure(t)
    }

    /**
     * Has no payload, so instance is fetched with Any. pasterAdUi and the request and cache
     * reports below do the same.
     */
    fun splashInventoryExposure(requestId: String?) {
        IBiliAdEventReport.instance<Any>()?.splashInventoryExposure(requestId)
    }

    /**
     * Overload with eventFrom and canReport. Here isPaster is nullable and defaults to true,
     * whereas the overload above requires it.
     */
    fun <T> inlineExposure(t: T?, reserve: Bundle? = null, eventFrom: String, canReport: Boolean, isPaster: Boolean? = true) {
        IBiliAdEventReport.instance<T>()?.inlineExposure(t, reserve, eventFrom, canReport, isPaster)
    }

    /**
     * status defaults to -1 when the caller has none to report.
     */
    fun <T> playSecond(t: T?, eventId: String, params: List<String>?, status: Int = -1) {
        IBiliAdEventReport.instance<T>()?.playSecond(t, eventId, params, status)
    }

    fun <T> splashClick(t: T?, arg: Bundle?) {
        IBiliAdEventReport.instance<T>()?.splashClick(t, arg)
    }

    fun <T> splashExposure(t: T?, arg: Bundle?) {
        IBiliAdEventReport.instance<T>()?.splashExposure(t, arg)
    }

    fun <T> splashInventoryExposure(t: T?, arg: Bundle?) {
        IBiliAdEventReport.instance<T>()?.splashInventoryExposure(t, arg)
    }

    /**
     * Forwards to the implementation's qrExposure with a Bundle. qrExposure below sends the
     * payload alone.
     */
    fun <T> linkQrExposure(t: T?, param: Bundle) {
        IBiliAdEventReport.instance<T>()?.qrExposure(t, param)
    }

    fun <T> livePlay(t: T?) {
        IBiliAdEventReport.instance<T?>()?.livePlay(t)
    }

    fun <T> onlineSplashFail(t: T?, duration: Int) {
        IBiliAdEventReport.instance<T>()?.onlineSplashFail(t, duration)
    }

    fun <T> onlineSplashPlay(t: T?, status: Boolean, ssp: String?) {
        IBiliAdEventReport.instance<T>()?.onlineSplashPlay(t, status, ssp)
    }

    fun <T> pasterAdExposure(t: T?, arg: Bundle?) {
        IBiliAdEventReport.instance<T>()?.pasterAdExposure(t, arg)
    }

    fun <T> pasterAdInventory(t: T?, arg: Bundle?) {
        IBiliAdEventReport.instance<T>()?.pasterAdInventory(t, arg)
    }

    /**
     * ssp defaults to null, so callers without it can omit the argument.
     */
    fun <T> pasterAdSecond(t: T?, eventId: String, params: List<String>?, arg: Bundle?, ssp: String? = null) {
        IBiliAdEventReport.instance<T>()?.pasterAdSecond(t, eventId, params, arg, ssp)
    }

    fun pasterAdUi(eventId: String, processId: String?, errorCode: String?, logExtra: Bundle?, isClick: Boolean) {
        IBiliAdEventReport.instance<Any>()?.pasterAdUi(eventId, processId, errorCode, logExtra, isClick)
    }

    fun <T> pauseAdExposure(t: T?, isPaster: Boolean) {
        IBiliAdEventReport.instance<T>()?.pauseAdExposure(t, isPaster)
    }

    fun <T> playComplete(t: T?) {
        IBiliAdEventReport.instance<T>()?.playComplete(t)
    }

    fun <T> playDuration(t: T?, time: Int) {
        IBiliAdEventReport.instance<T>()?.playDuration(t, time)
    }

    fun <T> playPercent(t: T?, percentParams: List<String>?) {
        IBiliAdEventReport.instance<T>()?.playPercent(t, percentParams)
    }

    fun <T> qrExposure(t: T?) {
        IBiliAdEventReport.instance<T?>()?.qrExposure(t)
    }

    fun reportCacheSuccess(json: String?, url: String?) {
        IBiliAdEventReport.instance<Any>()?.reportCacheSuccess(json, url)
    }

    fun requestShowFail() {
        IBiliAdEventReport.instance<Any>()?.requestShowFail()
    }

    /**
     * The bid code is forwarded unchanged with the success report.
     */
    fun requestShowSuccess(adBidCode: Int) {
        IBiliAdEventReport.instance<Any>()?.requestShowSuccess(adBidCode)
    }

    fun <T> splashPlayComplete(t: T?, playTime: Long) {
        IBiliAdEventReport.instance<T>()?.splashPlayComplete(t, playTime)
    }

    fun <T> splashPlaySecond(t: T?, eventId: String, arg: Bundle?) {
        IBiliAdEventReport.instance<T?>()?.splashPlaySecond(t, eventId, arg)
    }
}
