/*
 * CommonData carries a play request's settings (business type, play card, position, danmaku and
 * buffering flags, report data) and can be passed between Android components as a Parcelable. The
 * Parcel constructor reads values in the same order writeToParcel writes them, so both must change
 * together. Only some fields are parceled; the rest hold their defaults in a copy rebuilt from a
 * Parcel. itemCount derives the playable item count by casting mPlayCard to the subtype that mType
 * selects. The nested ReportData is parceled the same way, and AdReportData exposes its fields
 * through IReportInfo getters.
 */
package com.galrator.tv.yst.player.facade.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.bilibili.cm.report.IReportInfo
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AbstractPlayCard
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.api.video.PlayerForceParams
import com.galrator.tv.yst.player.facade.IVideoPreloadProvider
import com.galrator.tv.yst.support.tracer.ApplicationTracer
import com.galrator.tv.yst.ui.transition.TransitionHandler
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.videoplayer.core.api.IPerfParams

@Keep
class CommonData : Parcelable {

    /**
     * Picks the cast itemCount applies to mPlayCard, so it must agree with the card's real type or
     * the cast throws ClassCastException.
     */
    var mType: BusinessType = BusinessType.TYPE_UGC
    var mPlayCard: AbstractPlayCard? = null
    var itemIndex: Int = 0
    var progress: Int = 0
    var hideDanmaku: Boolean = false
    var home: Boolean = false
    var autoNextProjection: Boolean = false
    var roomId: Long = 0
    var ignorePreviewClip: Boolean = false
    var reportData: ReportData? = null
    var mPlayerEventBus: PlayerEventBus? = null
    var mEnableDefaultPreloadStrategy: Boolean = false
    var hideBufferingViewWhenPreparing: Boolean = false
    var extraInfoParam: PlayerExtraInfoParam? = null
    var playerForceParam: PlayerForceParams? = null
    var desc: Int? = null
    var hideBottomProgress: Boolean = false
    var forbiddenPlayTip: Boolean = false
    var progressType: Int = 0
    var userDesireQn: Int = 0
    var keepMute: Boolean = false
    var mVideoPreloadProvider: IVideoPreloadProvider? = null
    var simpleMode: Boolean = false
    /**
     * Tri-state: null means unset, and it is parceled as -1 to keep that distinct from false.
     */
    var showDanmakuWhenPrepared: Boolean? = null
    var danmakuSwitchSave: Boolean? = null
    var listRandomCards: MutableList<Int>? = null

    constructor()

    constructor(parcel: Parcel) : this() {
        // Reads must follow writeToParcel's order exactly; a null type in the parcel falls back to
        // TYPE_UGC.
        mType = parcel.readParcelable<BusinessType>(BusinessType::class.java.classLoader) ?: BusinessType.TYPE_UGC
        mPlayCard = parcel.readParcelable(AbstractPlayCard::class.java.classLoader)
        itemIndex = parcel.readInt()
        progress = parcel.readInt()
        // Booleans travel as one byte, and any nonzero byte reads back as true.
        hideDanmaku = parcel.readByte() != 0.toByte()
        home = parcel.readByte() != 0.toByte()
        autoNextProjection = parcel.readByte() != 0.toByte()
        roomId = parcel.readLong()
        // Only the ReportData fields its own writeToParcel writes survive this round trip.
        reportData = parcel.readParcelable(ReportData::class.java.classLoader)
        mPlayerEventBus = parcel.readParcelable(PlayerEventBus::class.java.classLoader)
        mEnableDefaultPreloadStrategy = parcel.readByte() != 0.toByte()
        hideBufferingViewWhenPreparing = parcel.readByte() != 0.toByte()
        // 1 maps to true, 0 to false, and anything else (writeToParcel uses -1 for null) to null.
        val willPlayDanmaku = parcel.readInt()
        showDanmakuWhenPrepared = when(willPlayDanmaku){
            0->false
            1->true
            else-> null
        }
        val willSaveDanmaku = parcel.readInt()
        danmakuSwitchSave = when(willSaveDanmaku){
            0->false
            1->true
            else-> null
        }
    }

    /**
     * extraInfoParam, playerForceParam, desc, keepMute, userDesireQn, simpleMode,
     * mVideoPreloadProvider, listRandomCards and the other unlisted fields are not written, so the
     * receiving side sees their defaults.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null Parcelable is written as a null marker, which readParcelable turns back into
        // null.
        parcel.writeParcelable(mType, flags)
        parcel.writeParcelable(mPlayCard, flags)
        parcel.writeInt(itemIndex)
        parcel.writeInt(progress)
        parcel.writeByte((if (hideDanmaku) 1 else 0).toByte())
        parcel.writeByte((if (home) 1 else 0).toByte())
        parcel.writeByte((if (autoNextProjection) 1 else 0).toByte())
        parcel.writeLong(roomId)
        parcel.writeParcelable(reportData, flags)
        parcel.writeParcelable(mPlayerEventBus, flags)
        parcel.writeByte((if (mEnableDefaultPreloadStrategy) 1 else 0).toByte())
        parcel.writeByte((if (hideBufferingViewWhenPreparing) 1 else 0).toByte())
        // nullable flags are written as 1 = true, 0 = false, -1 = null
        val willPlayDanmaku = when (showDanmakuWhenPrepared) {
            true -> 1
            false -> 0
            else -> -1
        }
        parcel.writeInt(willPlayDanmaku)
        val willSaveDanmaku = when (danmakuSwitchSave) {
            true -> 1
            false -> 0
            else -> -1
        }
        parcel.writeInt(willSaveDanmaku)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "mType:$mType,mVideoDetail:$mPlayCard,mBangumiSeason:$mPlayCard,mLiveDetail:$mPlayCard"
    }

    /**
     * Recomputed on each read. PGC types count season episodes, UGC types count pages (a video
     * with 3 pages gives 3), list and autoplay types count cids, live is always 1, and other types
     * give 0. A null or mismatched mPlayCard makes the cast throw.
     */
    val itemCount: Int
        get() {
            var count = 0
            when (mType) {
                BusinessType.TYPE_PGC, BusinessType.TYPE_PROJECTION_PGC -> {
                    count = UniformSeasonHelper.getEpisodesSize(mPlayCard as BangumiUniformSeason)
                }

                BusinessType.TYPE_UGC, BusinessType.TYPE_PROJECTION_UGC -> {
                    count = (mPlayCard as BiliVideoDetail).mPageList.size
                }

                BusinessType.TYPE_PROJECTION_LIST, BusinessType.TYPE_AUTOPLAY -> {
                    // A missing autoPlay or cidList yields 0 instead of throwing.
                    count = (mPlayCard as AutoPlayCard).autoPlay?.cidList?.size ?: 0
                }

                BusinessType.TYPE_LIVE -> {
                    count = 1
                }

                else -> {}
            }
            return count
        }

    @Keep
    class ReportData : Parcelable {
        var spmid: String? = null
        var fromSpmid: String? = null
        var scmid: String? = null
        /**
         * Set when the object is constructed, including by the Parcel constructor, which calls
         * this() and never overwrites it. A rebuilt copy therefore holds the receiver's current
         * TransitionHandler value.
         */
        var resourceId: String? = TransitionHandler.getInstance().resource
        var launchTrackId: String? = null
        var internalTrackIdForRecommend: String? = null
        var trackId: String? = null
        var fromAvid: String? = null
        /**
         * Computed at construction, like resourceId, and not parceled. A rebuilt copy holds the
         * session id of the process that reads it.
         */
        var sessionId: String? = ApplicationTracer.initialize(FoundationAlias.getFapp()).sessionId
        /**
         * Replaced by whatever the parcel holds when rebuilt, which may be null.
         */
        var autoPlay: String? = "6"
        var pageType: String? = null
        var adReportData: AdReportData? = null
        var playMode: String? = null
        var hasSearchCopyright: String? = null
        var compilationsType: String = ""
        var compilationsId: String = ""
        var from: String? = null
        var biz: Int = 0
        var lFrom: String? = null
        var lResource: String? = null
        var lResourceId: String? = null
        var lDrawerName: String? = null
        var liveSpmid: String? = null
        var kidRegionNew: Boolean = false
        var isPlayAllContinuous: Boolean = false
        var perfParams: IPerfParams? = null

        constructor()

        /**
         * The order must match writeToParcel. scmid, trackId, launchTrackId, adReportData,
         * perfParams and the other unlisted fields keep their defaults.
         */
        constructor(parcel: Parcel) : this() {
            spmid = parcel.readString()
            fromSpmid = parcel.readString()
            playMode = parcel.readString()
            autoPlay = parcel.readString()
            from = parcel.readString()
            biz = parcel.readInt()
            lFrom = parcel.readString()
            lResource = parcel.readString()
            lResourceId = parcel.readString()
            lDrawerName = parcel.readString()
            liveSpmid = parcel.readString()
            // Both flags are one byte each, nonzero meaning true.
            kidRegionNew = parcel.readByte() != 0.toByte()
            isPlayAllContinuous = parcel.readByte() != 0.toByte()
        }

        /**
         * Writes exactly the fields the Parcel constructor reads, in the same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(spmid)
            parcel.writeString(fromSpmid)
            parcel.writeString(playMode)
            parcel.writeString(autoPlay)
            parcel.writeString(from)
            parcel.writeInt(biz)
            parcel.writeString(lFrom)
            parcel.writeString(lResource)
            parcel.writeString(lResourceId)
            parcel.writeString(lDrawerName)
            parcel.writeString(liveSpmid)
            parcel.writeByte((if (kidRegionNew) 1 else 0).toByte())
            parcel.writeByte((if (isPlayAllContinuous) 1 else 0).toByte())
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "ReportData(spmid=$spmid, fromSpmid=$fromSpmid, launchTrackId=$launchTrackId)"
        }


        companion object {
            class ReportDataCreator : Parcelable.Creator<ReportData> {
                override fun createFromParcel(parcel: Parcel): ReportData {
                    return ReportData(parcel)
                }

                override fun newArray(size: Int): Array<ReportData?> {
                    return arrayOfNulls(size)
                }
            }

            @JvmField
            val CREATOR: ReportDataCreator = ReportDataCreator()
        }
    }

    /**
     * Not Parcelable, and ReportData never writes it, so ad data does not cross a Parcel.
     */
    class AdReportData : IReportInfo {
        var adFrom: String = ""
        var aid: String = ""
        /**
         * Each entry pairs a play time with the URLs listed for it.
         */
        var customPlayUrls: MutableList<CustomPlayUrl>? = null
        var enableBcmReport: Boolean = false
        var endPlayTime: Int = 0
        var startPlayTime: Int = 0
        var cardPos: Int = 0
        /**
         * Lists of URLs, one list per processN or playNs field, kept as plain data here.
         */
        var process0Urls: MutableList<String>? = null
        var process1Urls: MutableList<String>? = null
        var process2Urls: MutableList<String>? = null
        var process3Urls: MutableList<String>? = null
        var process4Urls: MutableList<String>? = null
        var play3sUrls: MutableList<String>? = null
        var play5sUrls: MutableList<String>? = null
        /**
         * Defaults to true, like mIsAd and mAdLoc.
         */
        var isReportDuration: Boolean = true
        var mIsAd: Boolean = true

        var mAdCb: String? = null
        var mSourceId: Long = 0
        var mCreativeId: Long = 0
        var mIp: String? = null
        var mRequestId: String? = null
        var mAdLoc: Boolean = true

        var mResourceId: Long = 0

        /**
         * These getters hand the m-prefixed fields to IReportInfo consumers unchanged.
         */
        override fun getAdCb(): String? = mAdCb

        override fun getCreativeId(): Long = mCreativeId

        override fun getIp(): String? = mIp

        override fun getIsAd(): Boolean = mIsAd

        override fun getIsAdLoc(): Boolean = mAdLoc

        override fun getRequestId(): String? = mRequestId

        override fun getResourceId(): Long = mResourceId

        override fun getSrcId(): Long = mSourceId

        /**
         * Plain holder with no behaviour; urls stays null until set.
         */
        class CustomPlayUrl {
            var playTime: Int = 0
            var urls: MutableList<String>? = null
        }
    }

    companion object {
        /**
         * Delegates to the Parcel constructor, so field order lives only in that constructor and
         * writeToParcel.
         */
        class CommonDataCreator : Parcelable.Creator<CommonData> {
            override fun createFromParcel(parcel: Parcel): CommonData {
                return CommonData(parcel)
            }

            /**
             * Returns an all-null array of the requested size, as Parcelable.Creator expects.
             */
            override fun newArray(size: Int): Array<CommonData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Exposed as a static field so Parcel can locate the creator for CommonData.
         */
        @JvmField
        val CREATOR: CommonDataCreator = CommonDataCreator()
    }
}
