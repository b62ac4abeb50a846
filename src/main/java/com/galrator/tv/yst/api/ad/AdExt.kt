/*
 * Holds the extra ad data attached to a card and exposes it to reporting code through IReportInfo.
 * fastjson fills instances from the JSON keys named in @JSONField, or from the property name where
 * none is given. Objects then travel between components either as a Parcel or through Java
 * serialization. The Parcel path carries only a subset of fields: writeToParcel writes them, and
 * the private readFrom, called by each CREATOR on a fresh instance, reads them back in the same
 * order. The nested AdTag and AdVideo follow the same pattern, and small predicates derive display
 * and reporting choices from adFrom, video.type, localVideoPath, jumpUrl, linkAds and adTag.
 */
package com.galrator.tv.yst.api.ad

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.alibaba.fastjson.annotation.JSONField
import com.bilibili.cm.report.IReportInfo
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.support.ad.adStyleV186
import java.io.Serializable

/**
 * Java serialization writes every field of this object, whereas the Parcel route keeps only the
 * fields listed in writeToParcel, so the two copies can differ.
 */
class AdExt() : IReportInfo, Parcelable, Serializable {
    /**
     * getShowUrls returns this list itself rather than a copy; like mClickUrls, it is not written
     * to the Parcel.
     */
    @JSONField(name = "show_urls")
    var mShowUrls: MutableList<String>? = null

    @JSONField(name = "click_urls")
    var mClickUrls: MutableList<String>? = null

    /**
     * Returned unchanged by getAdCb and written first in the Parcel.
     */
    @JSONField(name = "ad_cb")
    var mAdCb: String? = null

    /**
     * 创意 id
     */
    @JSONField(name = "creative_id")
    var mCreativeId: Long = 0

    /**
     * clientIp
     */
    @JSONField(name = "client_ip")
    var mIp: String? = null

    /**
     * 是否是广告卡
     */
    @JSONField(name = "is_ad")
    var mIsAd: Boolean = true

    /**
     * Defaults to true, so JSON without "ad_loc" leaves it true; getIsAdLoc reports it, and the
     * Parcel stores it as one byte.
     */
    @JSONField(name = "ad_loc")
    var mAdLoc: Boolean = true

    /**
     * request id
     */
    @JSONField(name = "request_id")
    var mRequestId: String? = null

    @JSONField(name = "resource_id")
    var mResourceId: Long = 0

    @JSONField(name = "ad_tag_style")
    var adTag: AdTag? = null
    // 二维码跳转的页面地址
    @JSONField(name = "jump_url")
    var jumpUrl: String? = null
    /**
     * 引流弹窗倒计时
     */
    @JSONField(name = "referral_pop_time")
    var referralPopTime: Long = 0L
    // 引流倒计时开始的时间
    @JSONField(name = "referral_pop_active_time")
    var referralPopActiveTime: Long = 0L

    var video: AdVideo? = null

    @JSONField(name = "interaction_component")
    var interactionComponent: GuideData.InteractionComponent? = null

    /**
     * A non-empty value alone makes isUriAd true; this field is carried through the Parcel.
     */
    var localVideoPath: String? = null

    var splashRequestId: String? = null

    var feedPage: Int = 0

    var feedCurPos = 0

    var feedPosition: Int = 0

    var ottRequestId: String? = null

    var inlineRequestId: String? = null

    var splashTrackId: String? = null

    var titlePositionSwitch: Boolean = false

    /**
     * getReportId uses this only when adFrom is "ypf", falling back to an empty string if it is
     * null.
     */
    @JSONField(name = "ad_id")
    var adId: String? = null

    var adForm: Int = 0

    /**
     * The only input to isBiliAd and isYPFAd, which are exact opposites: null or any value other
     * than "ypf" counts as the first. It is not parcelled, so a Parcel copy always reads as
     * isBiliAd.
     */
    @JSONField(name = "ad_from")
    var adFrom: String? = null

    var adSubType: String? = null

    @JSONField(name = "referral_act_img")
    var referralEffectUrl: String? = null

    @JSONField(name = "referral_bg_img")
    var referralBgUrl: String? = null

    @JSONField(name = "blue_link_ad")
    var linkAds: MutableList<LinkAd>? = null

    @JSONField(name = "restriction_config")
    var linkConfig: LinkAdConfig? = null

    /**
     * canGotoPage is true exactly when this is neither null nor empty.
     */
    @JSONField(name = "ott_jump_url")
    var gotoUrl: String? = null

    @JSONField(name = "source_id")
    var mSourceId: Long = 0

    @JSONField(name = "referral_top_text")
    var topText: String? = null

    @JSONField(name = "referral_bottom_text")
    var bottomText: String? = null

    /**
     * Nullable, but the Parcel writes null and false alike as byte 0, so a rebuilt copy holds
     * false instead of null.
     */
    @JSONField(name = "is_shop")
    var shop: Boolean? = false

    @JSONField(name = "shop_from")
    var shopFrom: Int? = 0

    var up_mid: String? = ""

    var item_id: String? = ""

    var item_url: String? = ""

    @JSONField(name = "sales_type")
    var salesType: String? = ""

    /**
     * A null value is parcelled as 0L and comes back as 0.
     */
    @JSONField(name = "card_index")
    var pos: Long? = 0

    var feedId: String = ""

    @JSONField(name = "from_track_id")
    var from_track_id: String? = null

    @JSONField(name = "cm_from_track_id")
    var cm_from_track_id: String? = null

    /**
     * Picks the id by ad source. For example, adFrom null with mCreativeId 123 gives "123", while
     * adFrom "ypf" with adId null gives "".
     */
    fun getReportId(): String {
        return if (isBiliAd()) {
            getCreativeId().toString()
        } else {
            adId ?: ""
        }
    }

    /**
     * Reads values in the order writeToParcel wrote them. Any field not listed keeps its
     * constructor default, so mShowUrls, video, adId and adFrom come back null and mSourceId comes
     * back 0.
     */
    private fun readFrom(parcel: Parcel) = apply {
        mAdCb = parcel.readString()
        mCreativeId = parcel.readLong()
        mIp = parcel.readString()
        mIsAd = parcel.readByte() != 0.toByte()
        mAdLoc = parcel.readByte() != 0.toByte()
        mRequestId = parcel.readString()
        mResourceId = parcel.readLong()
        // Uses AdTag's class loader to locate AdTag.CREATOR, and yields null when writeParcelable
        // was given null.
        adTag = parcel.readParcelable(AdTag::class.java.classLoader)
        jumpUrl = parcel.readString()
        referralPopActiveTime = parcel.readLong()
        referralPopTime = parcel.readLong()
        localVideoPath = parcel.readString()
        shop = parcel.readByte() != 0.toByte()
        from_track_id = parcel.readString()
        cm_from_track_id = parcel.readString()
        up_mid = parcel.readString()
        item_id = parcel.readString()
        item_url = parcel.readString()
        pos = parcel.readLong()
    }

    /**
     * Keep in step with readFrom: same fields, same order, same types.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mAdCb)
        parcel.writeLong(mCreativeId)
        parcel.writeString(mIp)
        parcel.writeByte(if (mIsAd) 1 else 0)
        parcel.writeByte(if (mAdLoc) 1 else 0)
        parcel.writeString(mRequestId)
        parcel.writeLong(mResourceId)
        // Writes AdTag's class name and then its own reduced field set, or a null marker when
        // adTag is null.
        parcel.writeParcelable(adTag, flags)
        parcel.writeString(jumpUrl)
        parcel.writeLong(referralPopActiveTime)
        parcel.writeLong(referralPopTime)
        parcel.writeString(localVideoPath)
        // Maps null to 0, matching the byte test in readFrom.
        parcel.writeByte(if (shop == true) 1 else 0)
        parcel.writeString(from_track_id)
        parcel.writeString(cm_from_track_id)
        parcel.writeString(up_mid)
        parcel.writeString(item_id)
        parcel.writeString(item_url)
        parcel.writeLong(pos ?: 0L)
    }

    fun canGotoPage(): Boolean {
        return !TextUtils.isEmpty(gotoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR produces the static CREATOR field that Android looks up to
     * rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<AdExt> {
        override fun createFromParcel(parcel: Parcel): AdExt {
            return AdExt().readFrom(parcel)
        }

        override fun newArray(size: Int): Array<AdExt?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * isPgcAd, isUgcAd and isLivePlay test video.type for 2, 1 and 4 respectively, and each
     * returns false when video is null.
     */
    fun isPgcAd(): Boolean {
        return video?.type == 2
    }

    fun isUgcAd(): Boolean {
        return video?.type == 1
    }

    fun isLivePlay(): Boolean {
        return video?.type == 4
    }

    /**
     * Elvis binds tighter than ||, so this reads as !localVideoPath.isNullOrEmpty() ||
     * (video?.isUrlPlay() ?: false). For example, an empty path with a video whose url is
     * non-empty and type is 21 gives true, while an empty path with a null video gives false.
     */
    fun isUriAd(): Boolean {
        return !localVideoPath.isNullOrEmpty() || video?.isUrlPlay() ?: false
    }

    fun hasInlineQrCode(): Boolean {
        return !jumpUrl.isNullOrEmpty()
    }

    fun hasLinkQrCode(): Boolean {
        return !linkAds.isNullOrEmpty()
    }

    /**
     * All three must hold: video.type is not 2, adTag has a non-empty fullPlayText, and
     * adStyleV186() returns false. A null adTag makes the middle test fail.
     */
    fun hasFullPlayTag(): Boolean {
        return !isPgcAd() && !adTag?.fullPlayText.isNullOrEmpty() && !adStyleV186()
    }

    fun isBiliAd(): Boolean {
        return adFrom != "ypf"
    }

    fun isYPFAd(): Boolean {
        return adFrom == "ypf"
    }

    /**
     * These overrides only call the IReportInfo defaults, so whatever those return is reported for
     * this ad.
     */
    override fun getIsButtonShow(): Boolean {
        return super.getIsButtonShow()
    }

    override fun getAdIndex(): Long {
        return super.getAdIndex()
    }

    override fun getCardIndex(): Long {
        return super.getCardIndex()
    }

    override fun getCardType(): String? {
        return super.getCardType()
    }

    override fun getClickUrl(): String? {
        return super.getClickUrl()
    }

    override fun getCmFromTrackId(): String? {
        return super.getCmFromTrackId()
    }

    override fun getCmMark(): Long {
        return super.getCmMark()
    }

    override fun getCreativeType(): Long {
        return super.getCreativeType()
    }

    override fun getFromTrackId(): String? {
        return super.getFromTrackId()
    }

    override fun getId(): Long {
        return super.getId()
    }

    override fun getProductId(): Long {
        return super.getProductId()
    }

    override fun getReplaceStrategy(): Int {
        return super.getReplaceStrategy()
    }

    override fun getServerType(): Long {
        return super.getServerType()
    }

    override fun getShopId(): Long {
        return super.getShopId()
    }

    override fun getShow1sUrls(): List<String>? {
        return super.getShow1sUrls()
    }

    override fun getShowUrl(): String? {
        return super.getShowUrl()
    }

    override fun getTrackId(): String? {
        return super.getTrackId()
    }

    override fun getUpMid(): Long {
        return super.getUpMid()
    }

    /**
     * From here on, the overrides return this object's own fields, so the values set by JSON or
     * the Parcel reach the report.
     */
    override fun getAdCb(): String? {
        return mAdCb
    }

    override fun getAvId(): Long {
        return super.getAvId()
    }

    override fun getClickUrls(): List<String>? {
        return mClickUrls
    }

    override fun getCreativeId(): Long {
        return mCreativeId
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

    override fun getRequestId(): String? {
        return mRequestId
    }

    override fun getResourceId(): Long {
        return mResourceId
    }

    override fun getShowUrls(): List<String>? {
        return mShowUrls
    }

    override fun getSrcId(): Long {
        return mSourceId
    }

    /**
     * Prints only localVideoPath and video, leaving the ids and URLs out of logs.
     */
    override fun toString(): String {
        return "AdExt(localVideoPath=$localVideoPath, video=$video)"
    }

    /**
     * Only Serializable and not Parcelable, so it is never part of AdVideo's Parcel.
     */
    class CustomPlayUrl : Serializable {
        @com.alibaba.fastjson.annotation.JSONField(name = "play_time")
        var playTime: Int = 0
        var urls: List<String>? = null
    }

    /**
     * The Parcel keeps avid, cid, url, the 3s and 5s lists and the process lists. type is not
     * written, so a rebuilt copy has type 0 and isUrlPlay returns false on it.
     */
    class AdVideo() : Parcelable, Serializable {
        var avid: Long = 0
        var cid: Long = 0
        var url: String? = null

        @com.alibaba.fastjson.annotation.JSONField(name = "play_3s_urls")
        var play3sUrls: List<String>? = null

        @com.alibaba.fastjson.annotation.JSONField(name = "play_5s_urls")
        var play5sUrls: List<String>? = null

        @com.alibaba.fastjson.annotation.JSONField(name = "custom_play_urls")
        var customPlayUrls: List<CustomPlayUrl>? = null

        @com.alibaba.fastjson.annotation.JSONField(name = "play_7s_urls")
        var play7sUrls: List<String>? = null

        @com.alibaba.fastjson.annotation.JSONField(name = "play10s_urls")
        var play10sUrls: List<String>? = null

        @com.alibaba.fastjson.annotation.JSONField(name = "play15s_urls")
        var play15sUrls: List<String>? = null

        @com.alibaba.fastjson.annotation.JSONField(name = "season_id")
        var seasonId: Long = 0

        @com.alibaba.fastjson.annotation.JSONField(name = "ep_id")
        var epid: Long = 0

        @com.alibaba.fastjson.annotation.JSONField(name = "content_type")
        var type: Int = 0

        @com.alibaba.fastjson.annotation.JSONField(name = "process0_urls")
        var process0Urls: List<String>? = null

        @com.alibaba.fastjson.annotation.JSONField(name = "process1_urls")
        var process1Urls: List<String>? = null

        @com.alibaba.fastjson.annotation.JSONField(name = "process2_urls")
        var process2Urls: List<String>? = null

        @com.alibaba.fastjson.annotation.JSONField(name = "process3_urls")
        var process3Urls: List<String>? = null

        @com.alibaba.fastjson.annotation.JSONField(name = "process4_urls")
        var process4Urls: List<String>? = null

        var likes: String? = null

        @com.alibaba.fastjson.annotation.JSONField(name = "room_id")
        var roomId: Long = 0

        @com.alibaba.fastjson.annotation.JSONField(name = "watch_right")
        var watchRight: Int = 0

        /**
         * Needs both a non-empty url and type 21. For example, url "a" with type 1 gives false.
         */
        fun isUrlPlay(): Boolean {
            return !url.isNullOrEmpty() && type == 21
        }

        /**
         * createStringArrayList returns null for a list written as null, so null lists survive the
         * round trip as null.
         */
        private fun readFrom(parcel: Parcel) = apply {
            avid = parcel.readLong()
            cid = parcel.readLong()
            url = parcel.readString()
            play3sUrls = parcel.createStringArrayList()
            play5sUrls = parcel.createStringArrayList()
            process0Urls = parcel.createStringArrayList()
            process1Urls = parcel.createStringArrayList()
            process2Urls = parcel.createStringArrayList()
            process3Urls = parcel.createStringArrayList()
            process4Urls = parcel.createStringArrayList()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(avid)
            parcel.writeLong(cid)
            parcel.writeString(url)
            parcel.writeStringList(play3sUrls)
            parcel.writeStringList(play5sUrls)
            parcel.writeStringList(process0Urls)
            parcel.writeStringList(process1Urls)
            parcel.writeStringList(process2Urls)
            parcel.writeStringList(process3Urls)
            parcel.writeStringList(process4Urls)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AdVideo> {
            override fun createFromParcel(parcel: Parcel): AdVideo {
                return AdVideo().readFrom(parcel)
            }

            override fun newArray(size: Int): Array<AdVideo?> {
                return arrayOfNulls(size)
            }
        }

        override fun toString(): String {
            return "AdVideo(avid=$avid, cid=$cid, url=$url)"
        }
    }

    /**
     * Only text and type are parcelled, so fullPlayIcon, fullPlayText and icon are null on a copy
     * rebuilt from a Parcel.
     */
    class AdTag() : Parcelable, Serializable {

        var text: String? = null
        var type: Long? = null

        @com.alibaba.fastjson.annotation.JSONField(name = "icon_fullscreen")
        var fullPlayIcon: String? = null

        @com.alibaba.fastjson.annotation.JSONField(name = "text_4_detail_page")
        var fullPlayText: String? = null

        var icon: String? = null

        private fun readFrom(parcel: Parcel) = apply {
            text = parcel.readString()
            // writeValue records null or a boxed Long, so the safe cast keeps a missing type as
            // null.
            type = parcel.readValue(Long::class.java.classLoader) as? Long
        }

        /**
         * With true, it sets text and fullPlayText to the same fixed label, so hasFeedTag is true.
         * With false, every field stays null.
         */
        constructor(isShowFullPlayTag: Boolean) : this() {
            if (isShowFullPlayTag) {
                text = "\u5e7f\u544a"
                fullPlayText = "\u5e7f\u544a"
            }
        }

        fun hasFeedTag(): Boolean {
            return !text.isNullOrEmpty()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
            parcel.writeValue(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AdTag> {
            override fun createFromParcel(parcel: Parcel): AdTag {
                return AdTag().readFrom(parcel)
            }

            override fun newArray(size: Int): Array<AdTag?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * JSON-only settings that default to 0 when a key is absent; they are not parcelled.
     */
    class LinkAdConfig : Serializable {
        @com.alibaba.fastjson.annotation.JSONField(name = "days_window")
        var conditionTime: Long = 0L

        @com.alibaba.fastjson.annotation.JSONField(name = "block_days")
        var forbidTime: Long = 0L

        @com.alibaba.fastjson.annotation.JSONField(name = "close_threshold")
        var closeTime: Long = 0L
    }
}

// 顶部悬浮广播位 & 顶部视频播放悬浮广播位
const val AD_SUB_TYPE_TOPLIVE     = "161"
/**
 * Kept as strings, the same type as adSubType.
 */
const val AD_SUB_TYPE_TOPVIDEO    = "162"
