/*
 * Holds ad-report data parsed by fastjson and serves it through the IReportInfo getters. Each
 * @JSONField maps a snake_case JSON key onto a mutable property. Getters for data stored here
 * return those properties, while every other getter forwards to BcmInfoDefaults with this
 * instance, so their results come from that helper. The nested VideoInfo and CustomPlayUrl types
 * hold per-video URL lists, and neither they nor isReserve are read by any getter in this class.
 */
package com.galrator.tv.yst.api.main

import app.core.BcmInfoDefaults
import com.alibaba.fastjson.annotation.JSONField
import com.bilibili.cm.report.IReportInfo

class AdReportInfo : IReportInfo {
    @JSONField(name = "ad_cb")
    var mAdCb: String? = null

    @JSONField(name = "request_id")
    var mRequestId: String? = null

    @JSONField(name = "source_id")
    var mSourceId: Long = 0

    @JSONField(name = "resource_id")
    var mResourceId: Long = 0
    @JSONField(name = "creative_id")
    var mCreativeId: Long = 0

    @JSONField(name = "client_ip")
    var mIp: String? = null

    @JSONField(name = "show_urls")
    var mShowUrls: List<String>? = null

    @JSONField(name = "click_urls")
    var mClickUrls: List<String>? = null

    @JSONField(name = "video_info")
    var videoInfo: VideoInfo? = null

    @JSONField(name = "is_reserve")
    var isReserve = false

    /**
     * 是否是广告，默认为true
     */
    @JSONField(name = "is_ad")
    var mIsAd = true


    /**
     * Also true by default, so unless the JSON sets ad_loc, getIsAdLoc reports true.
     */
    @JSONField(name = "ad_loc")
    var mAdLoc: Boolean = true

    /**
     * Passes this to BcmInfoDefaults because the class stores no ad index; the same pattern covers
     * each getter whose value has no field here.
     */
    override fun getAdIndex(): Long {
        return BcmInfoDefaults.getAdIndex(this)
    }

    override fun getAdCb(): String? {
        return mAdCb
    }

    override fun getAvId(): Long {
        return BcmInfoDefaults.getAvId(this)
    }

    override fun getCardType(): String? {
        return BcmInfoDefaults.getCardType(this)
    }

    override fun getClickUrl(): String? {
        return BcmInfoDefaults.getClickUrl(this)
    }

    /**
     * Kotlin's List and MutableList both compile to java.util.List, so this cast succeeds for any
     * list and passes null through; getShowUrls does the same.
     */
    override fun getClickUrls(): MutableList<String>? {
        return mClickUrls as MutableList<String>?
    }

    override fun getCmFromTrackId(): String? {
        return BcmInfoDefaults.getCmFromTrackId(this)
    }

    override fun getCmMark(): Long {
        return BcmInfoDefaults.getCmMark(this)
    }

    override fun getCreativeId(): Long {
        return mCreativeId
    }

    override fun getCreativeType(): Long {
        return BcmInfoDefaults.getCreativeType(this)
    }

    override fun getFromTrackId(): String? {
        return BcmInfoDefaults.getFromTrackId(this)
    }

    override fun getId(): Long {
        return BcmInfoDefaults.getId(this)
    }

    override fun getIp(): String? {
        return mIp
    }

    override fun getIsAd(): Boolean {
        return mIsAd
    }

    override fun getIsAdLoc(): Boolean {
        return mAdLoc
    }

    override fun getIsButtonShow(): Boolean {
        return BcmInfoDefaults.getIsButtonShow(this)
    }

    override fun getProductId(): Long {
        return BcmInfoDefaults.getProductId(this)
    }

    override fun getReplaceStrategy(): Int {
        return BcmInfoDefaults.getReplaceStrategy(this)
    }

    override fun getRequestId(): String? {
        return mRequestId
    }

    override fun getResourceId(): Long {
        return mResourceId
    }

    override fun getServerType(): Long {
        return BcmInfoDefaults.getServerType(this)
    }

    override fun getShopId(): Long {
        return BcmInfoDefaults.getShopId(this)
    }

    /**
     * Unlike the other list getters this one is non-null, so the cast throws if BcmInfoDefaults
     * returns null.
     */
    override fun getShow1sUrls(): MutableList<String> {
        return BcmInfoDefaults.getShow1sUrls(this) as MutableList<String>
    }

    override fun getShowUrl(): String? {
        return BcmInfoDefaults.getShowUrl(this)
    }

    override fun getShowUrls(): MutableList<String>? {
        return mShowUrls as MutableList<String>?
    }

    override fun getSrcId(): Long {
        return mSourceId
    }

    override fun getTrackId(): String? {
        return BcmInfoDefaults.getTrackId(this)
    }

    override fun getUpMid(): Long {
        return BcmInfoDefaults.getUpMid(this)
    }

    override fun getCardIndex(): Long {
        return BcmInfoDefaults.getCardIndex(this)
    }

    class CustomPlayUrl {
        @JSONField(name = "play_time")
        var playTime: Int = 0

        var urls: MutableList<String>? = null
    }

    class VideoInfo {
        @JSONField(name = "play_3s_urls")
        var play3sUrls: MutableList<String>? = null

        @JSONField(name = "play_5s_urls")
        var play5sUrls: MutableList<String>? = null

        @JSONField(name = "process0_urls")
        var process0Urls: MutableList<String>? = null

        @JSONField(name = "process4_urls")
        var process4Urls: MutableList<String>? = null

        @JSONField(name = "custom_play_urls")
        var customPlayUrls: MutableList<CustomPlayUrl>? = null
    }

}
