/*
 * Holds the parameters for one playable TV item and turns them into the request objects the base
 * player class asks for: resolver params, resolver extras, danmaku, feedback, report, display and
 * download params. Callers set the item, display and projection fields. The getters then combine
 * them with user preferences, device codec support and remote config, and read these again on
 * every call. The codec checks for HEVC, AV1, HDR and Dolby Vision feed the function bitmask, the
 * 4K flags and the HEVC flag sent with each resolve request. The `from` string, roomId and
 * mProjectionContentType classify the item as live, bangumi, UGC or projection, and that class
 * drives the DRM choice, forced HTTPS, auto-quality limits and business type.
 */
package com.galrator.tv.yst.player.datasource

import com.bilibili.base.BiliContext
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.media.resolver.params.ResolveMediaResourceParams
import com.bilibili.lib.media.resolver.params.ResolveResourceExtra
import com.galrator.tv.yst.api.BadgeContent
import com.galrator.tv.yst.api.eg.EgDetail
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.api.video.PlayerForceParams
import com.galrator.tv.yst.memory.IMemoryTrim
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.base.PlayerParamsHelper
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.DisplayOrientation
import tv.danmaku.biliplayerv2.service.FragmentData
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.resolve.DownloadParams
import tv.danmaku.videoplayer.core.api.media.ICodecCapabilities
import tv.danmaku.videoplayer.core.api.media.resource.IVideoSource
import tv.danmaku.videoplayer.core.api.utils.CodecHelper

class TvPlayableParams : Video.PlayableParams() {

    companion object {
        /**
         * DRM kinds returned by resolveDrmType. forceDrmType is honoured only inside
         * DRM_NONE..DRM_BILI, which is 0 to 3.
         */
        const val DRM_NONE = 0

        const val DRM_FAIR_PLAY = 1

        const val DRM_WIDE_VINE = 2

        const val DRM_BILI = 3
    }

    var showSerialEpIndex: Boolean = false
    var showSerialEpTitle: Boolean = false

    var epType: Int? = null
    var epTitle: String? = null
    var epIndex: String? = null
    var cardStyle: Int = 0
    var seasonType: Int? = null

    var bottomMs: List<EgDetail.BottomMs>? = null
    var outerAccessKey: String? = null

    var isVertical: Boolean = false

    var qn: Int? = null
    var type: Int? = null
    var protocol: Int? = null
    /**
     * Sent to the resolver as-is unless the fragment data is TYPE_FRAGMENT, in which case its
     * arcType is mapped instead. A value of 5 makes isHighFragment true.
     */
    var playurlType: Int = 0
    var objectId: Long = 0
    var speed: Float? = null

    var resource: String? = null

    var resourceId: String? = null

    var link: String? = null

    var longTitle: String? = null

    var authorFace: String? = null

    var totalTitle: String? = null

    var videoId: Long = 0

    var cover: String? = null

    var catalogId: String? = null

    var drawerName: String? = null

    var author: String? = null

    /**
     * When non-null and within 0..3, resolveDrmType returns it at once and skips the config, live
     * and player-type rules.
     */
    var forceDrmType: Int? = null

    var mid: Long = 0

    var sectionId: String? = null

    /**
     * Its codecId short-circuits the HEVC and AV1 checks and the resolver's HEVC flag. A positive
     * quality becomes the forced quality and turns off auto quality.
     */
    var playerForceParams: PlayerForceParams? = null

    var tid: Int? = null

    var home: Boolean = false

    var page: Int = 0

    var liveFrom: String? = null
    /**
     * Live line index sent with resolve requests. updateParamsForRetry advances it on each retry
     * of a live item.
     */
    var liveLineIndex: Int = 0
    var pageList: List<BiliVideoDetail.Page>? = null

    var duration: Long = 0

    var bvId: String = ""

    var hideDanmaku: Boolean = false

    var mute: Boolean = false

    var gotoUrl: String? = null

    var copyRight: String? = null

    var isPositive: Boolean = false

    var isPaid: Boolean = false

    var danmakuAssist: List<Long>? = null

    var seekIconUrl2: String? = null

    var seekIconUrl1: String? = null

    var msg: String? = null

    var kidRegionNew: Boolean = false

    /**
     * isEg is true only when this is set and differs from roomId. getEgId reports 0 when it is
     * null.
     */
    var extraEgId: Long? = null

    var roomStatus: EgDetail.RoomStatus? = null

    var mode: Int? = null

    var interact: Video.InteractParams? = null

    var displayRotate: Float = 0f

    var hideBufferingViewWhenPreparing: Boolean = false

    var disableAd: Boolean = false

    var isPreviewVideo: Boolean = false

    var isGlobalPreviewEnd: Boolean = false

    var isLivePreviewEnd: Boolean = false

    var isPreviewFromGuest: Boolean = false

    var isFromSponsorPreview: Boolean = false

    /**
     * -1 means unset. A sponsor preview counts as restricted only when this is positive and equals
     * expectedQuality.
     */
    var sponsorQn: Int = -1

    /**
     * Seeded in init from the memory-trim singleton, or false when there is none. setMemDegrade
     * can change it later.
     */
    private var memDegrade: Boolean = false
    var verticalCover: String? = null

    // 投屏相关参数
    override fun setProjectionSimpleUrl(projectionSimpleUrl: Boolean) {
        this.projectionSimpleUrl = projectionSimpleUrl
    }

    var targetQuality: Int = 0

    var showDanmakuWhenPrepared: Boolean? = null
    var danmakuSwitchSave: Boolean? = null

    /**
     * Projection kind, read only when from names a projection source: 1 UGC, 2 bangumi, 3 PUGV, 4
     * live, 5 auto list, 21 from outside, as matched by the isProjection methods.
     */
    var mProjectionContentType: Int = 0
    var mProjectionAutoNext: Boolean = false
    var mobileAccessCode: String? = null

    var mHideBreakPoint: Boolean? = null
    var hideMark: Boolean? = null

    /**
     * Starts non-null. Only its fromOutSide flag is read here, and only on the first play.
     */
    var extraInfoParam: PlayerExtraInfoParam? = PlayerExtraInfoParam()

    var cardType: Int? = null
    var badgeContent: BadgeContent? = null
    var businessPerfParams: BusinessPerfParams? = null

    var effectAdUseUgcPlayControl: Boolean = false

    private var projectionSimpleUrl: Boolean = false

    override fun disableAd(): Boolean {
        return disableAd
    }

    override fun useLocalAd(): Boolean {
        // The inverse of disableAd, so disabling ads also turns off local ads.
        return !disableAd
    }

    init {
        memDegrade = IMemoryTrim.instance?.isDegradePlay() ?: false
    }

    override fun isSupportDash2hls(): Boolean {
        return PlayerParamsHelper.isSupportDash2Hls(isLive())
    }

    override fun isSupportHevc(): Boolean {
        // The forced codec wins first: H265 forces true, and H264 or AV1 force false. The user's
        // codec setting comes next, where -1 means automatic and 1 means HEVC. Then device decoder
        // support is checked, and last the online switch.
        if (playerForceParams?.codecId == IVideoSource.Codec.CODEC_H265) {
            return true
        }
        if (playerForceParams?.codecId == IVideoSource.Codec.CODEC_H264 || playerForceParams?.codecId == IVideoSource.Codec.CODEC_AV1) {
            return false
        }
        val application = BiliContext.application()
        val settingCodecProfile = TvPreferenceHelper.getSettingsCodecFormat(application)
        if (settingCodecProfile != -1) {
            return settingCodecProfile == 1
        }
        if (!CodecHelper.isSupportH265(application)) {
            return false
        }
        return TvUtils.isEnableH265Online()
    }

    override fun isSupportHdr(): Boolean {
        val isSupportHevc = isSupportHevc()
        // support force hdr
        if (isSupportHevc && (resolve4kSupportFlags() and 2) != 0 && BLConfigManager.getBoolean("force_hdr", false)) {
            return true
        }
        val hdrWhiteListInLab = BLConfigManager.getBoolean("enable_hdr_v2", true)
        val hdrDeviceSupport =
            PlayerParamsHelper.isDeviceSupportHdr(BiliContext.application())
        BLog.d(
            "BiliPlayerV2",
            "isSupportHdr(), hdrWhitelist: $hdrWhiteListInLab, deviceSupport: $hdrDeviceSupport"
        )
        return hdrWhiteListInLab && hdrDeviceSupport
    }

    override fun isSupportDolbyVision(): Boolean {
        val isSupportHevc = isSupportHevc()
        // Same forcing path as HDR, using force_dv. Without it, enable_dv must be on and the top
        // activity's window must report Dolby Vision. With no top activity, a null window manager
        // is passed.
        if (isSupportHevc && (resolve4kSupportFlags() and 2) != 0 && BLConfigManager.getBoolean("force_dv", false)) {
            return true
        }
        if (!BLConfigManager.getBoolean("enable_dv", false)) {
            return false
        }
        val topActivity = ActivityStackManager.getInstance().topActivity
        // dolby vision avaliable
        return CodecHelper.isSupportDolbyVision(topActivity?.windowManager)
    }

    /**
     * 是否是支持av1编码格式
     */
    override fun isSupportAv1(): Boolean {
        // AV1 is considered only for player type 2. The order mirrors isSupportHevc, with the user
        // setting value 2 meaning AV1.
        if (playerType != 2) {
            return false
        }
        if (playerForceParams?.codecId == IVideoSource.Codec.CODEC_AV1) {
            return true
        }
        // 只要设置了h264、hevc这两种编码格式, av1 一定不开
        if (playerForceParams?.codecId == IVideoSource.Codec.CODEC_H264 || playerForceParams?.codecId == IVideoSource.Codec.CODEC_H265) {
            return false
        }

        // 以下是用户自选的
        val application = BiliContext.application()
        val settingCodecProfile = TvPreferenceHelper.getSettingsCodecFormat(application)
        if (settingCodecProfile != -1) {
            return settingCodecProfile == 2
        }

        if (!CodecHelper.isSupportAV1(application)) {
            return false
        }

        return TvUtils.isEnableAV1Online()
    }

    private fun isSupport8KEnabled(): Boolean {
        // 8K needs HEVC, a lab 4K state other than 0, and device 8K support.
        if (!isSupportHevc()) {
            return false
        }
        val labLevel = TvPreferenceHelper.getLab4KState(BiliContext.application())
        return labLevel != 0 && TvUtils.isSupport8K()
    }

    /**
     * 是否是支持sdr增强
     */
    private fun isSdrEnhanceEnabled(): Boolean {
        if (!TvUtils.isSupport4K()) {
            return false
        }

        return BLConfigManager.getBoolean("enable_sdr_enhance", true)
    }

    private fun shouldDisableIpHost(): Boolean {
        // An explicit disableIPHost always wins. Only player type 1 disables the IP host by
        // default, unless enable_sys_ip_host is on.
        if (disableIPHost) {
            return true
        }
        if (playerType != 1) {
            return false
        }
        return !BLConfigManager.getBoolean("enable_sys_ip_host", false)
    }

    private fun shouldForceSafeConnection(): Boolean {
        // Checked in order: the field flag, the global force_https config, player type 1 (never
        // forced), projection (always forced), then the AB flag for bangumi only.
        if (forceSafeConnection) {
            return true
        }
        if (BLConfigManager.getBoolean("force_https", false)) {
            return true
        }
        if (playerType == 1) {
            return false
        }
        if (isProjection()) {
            return true
        }
        // 走ab
        return if (isBangumi()) {
            ConfigManager.ab().get("player.force_https") == true
        } else {
            false
        }
    }

    // 获取FnVal
    private fun resolveFnValue(): Int {
        // Starts at 16. Player type 1 keeps 16 only when dash-to-HLS is supported, otherwise 0.
        // Other players OR in one bit per capability. For example, HDR plus Dolby only gives 16 |
        // 64 | 256 = 336.
        var fnVal = 16
        if (playerType == 1) {
            if (!isSupportDash2hls()) {
                fnVal = 0
            }
        } else {
            if (isSupportHdr()) {
                fnVal = fnVal or 64
            }
            if (isSupportDolby()) {
                fnVal = fnVal or 256
            }
            if (isSupport8KEnabled()) {
                fnVal = fnVal or 1024
            }
            if (isSupportAv1()) {
                fnVal = fnVal or 2048
            }
            if (isSupportDolbyVision()) {
                fnVal = fnVal or 512
            }
            if (isSdrEnhanceEnabled()) {
                fnVal = fnVal or (1 shl 17)
            }
        }
        BLog.d("BiliPlayerV2", "getFnVal(), fnVal: $fnVal")
        return fnVal
    }

    // 获取playScene
    private fun resolvePlayScene(): Int {
        // Maps fromPage to a play scene. For example, 7 gives 4 and 26 or 27 give 3. Any unlisted
        // page stays 0.
        var playScene = 0
        when (fromPage) {
            7 -> {
                playScene = 4
            }
            23 -> {
                playScene = 2
            }
            15 -> {
                playScene = 1
            }
            26, 27 -> {
                playScene = 3
            }
            30 -> {
                playScene = 5
            }
        }
        return playScene
    }

    // 获取DrmType
    private fun resolveDrmType(): Int {
        // tv force set
        if (forceDrmType != null && forceDrmType!! >= DRM_NONE && forceDrmType!! < DRM_BILI + 1) {
            return forceDrmType!!
        }
        // player force set
        var drmType = -1
        when (BLConfigManager.getInt("drm_type", 0)) {
            1 -> drmType = DRM_NONE
            2 -> drmType = DRM_BILI
            3 -> drmType = DRM_WIDE_VINE
        }
        // 进一步限制
        if (isLive() || isProjectionLive()) {
            if (!BLConfigManager.getBoolean("enable_live_drm", true)) {
                drmType = DRM_NONE
            } else if (drmType != DRM_NONE) {
                drmType = DRM_BILI
            }
        }
        // no set, use default
        if (drmType == -1) {
            drmType =
                if (CodecHelper.getWidevineCapability() == ICodecCapabilities.WidevineCapability.Support_All) {
                    DRM_WIDE_VINE
                } else {
                    DRM_BILI
                }
        }
        // Players other than type 2 get no DRM for live, and Widevine is downgraded to BILI. For
        // example, config 3 on player type 1 for a VOD item returns DRM_BILI.
        if (playerType != 2) {
            if (isLive() || isProjectionLive()) {
                drmType = DRM_NONE
                return drmType
            }
            if (drmType == DRM_WIDE_VINE) drmType = DRM_BILI
        }
        return drmType
    }

    /**
     * Bit 1 is 4K AVC, bit 2 is 4K HEVC and bit 4 is 4K AV1. Lab state 0 reports none, state 1
     * reports all three (7), and any other state probes each codec against device 4K support.
     */
    private fun resolve4kSupportFlags(): Int {
        val lab4KState = TvPreferenceHelper.getLab4KState(BiliContext.application())
        return when (lab4KState) {
            0 -> {
                0
            }
            1 -> {
                7
            }
            else -> {
                var flags = if (TvUtils.isSupport4KAVC()) 0x1 else 0x0
                if (isSupportAv1() && TvUtils.isSupport4KAV1()) {
                    flags = flags or 0x4
                }
                if (isSupportHevc() && TvUtils.isSupport4K()) {
                    flags = flags or 0x2
                }
                flags
            }
        }
    }

    override fun getResolveMediaResourceParams(
        data: FragmentData?,
        cause: PlayCause?
    ): ResolveMediaResourceParams {
        // Local copies shadow the fields of the same name, so the field targetQuality is not read
        // or changed here.
        val playerForceParams = playerForceParams
        val targetQuality =
            if (cause == PlayCause.NORMAL || cause == PlayCause.CUT_IN_PLAY) {
                playerForceParams?.quality ?: expectedQuality
            } else {
                expectedQuality
            }
        return ResolveMediaResourceParams(
            data?.aid?.toLongOrNull() ?: avid,
            data?.cid?.toLongOrNull() ?: cid,
            0,
            targetQuality,
            TvPreferenceHelper.isOpenDolby(FoundationAlias.getFapp()),
            isSupportDolby(),
            from,
            fnVer,
            resolveFnValue(),
            liveLineIndex,
            data?.epId?.toLongOrNull() ?: epId,
            data?.seasonId ?: seasonId,
            mProjectionAutoNext,
            resourceFrom
        ).also {
            it.setSimpleUrl(simpleUrl)
            it.setSpmid(spmid)
            it.setFromSpmid(fromSpmid)
            it.setAdType(data?.adType?.value ?: 0)
            it.setIsPortrait(isVertical)
            it.setPlayScene(resolvePlayScene())
            // The fn value, play scene and DRM type are recomputed on each call, so config changes
            // take effect on the next resolve.
            it.setDrmType(resolveDrmType())
        }
    }

    override fun getResolveResourceExtra(data: FragmentData?): ResolveResourceExtra {
        return ResolveResourceExtra(0L, data?.aid?.toLongOrNull() ?: avid).also {
            it.setSpmid(spmid)
            it.setFromSpmid(fromSpmid)
            it.setEnableSafeConnection(shouldForceSafeConnection())
            it.setRequestFromDLNA(isRequestFromDLNA)
            it.setUnicomFree(isUnicomFree)
            it.setRequestFromNewPlayer(true)
            it.setDisableIPHost(shouldDisableIpHost())
            it.setSeasonId(seasonId)
            val forceCodec = playerForceParams
            // A known forced codec decides the HEVC flag directly, true only for H265. Without
            // one, live on player type 1 never asks for HEVC.
            if (forceCodec != null && forceCodec.codecId != IVideoSource.Codec.CODEC_UNKNOWN) {
                it.setSupportH265(forceCodec.codecId == IVideoSource.Codec.CODEC_H265)
            } else {
                if (isLive() && playerType == 1) {
                    it.setSupportH265(false)
                } else {
                    it.setSupportH265(isSupportHevc())
                }
            }
            it.setFrom(3)
            it.setProjectionContentType(mProjectionContentType)
            it.setOuterAccessKey(outerAccessKey)
            it.setIsPaid(isPaid)
            it.setPlayurlType(
                if (data != null && data.fragmentType == FragmentType.TYPE_FRAGMENT) {
                    when (data.arcType) {
                        3 -> 1
                        4 -> 2
                        10 -> 3
                        else -> 1
                    }
                } else {
                    playurlType
                }
            )
            it.setObjectId(objectId)
            it.setFlag4k(resolve4kSupportFlags())
            // Elvis binds tighter than &&, so this reads as (fromOutSide ?: false) && firstPlay.
            it.setFromOutSide(extraInfoParam?.fromOutSide ?: false && firstPlay)
            it.setProtocol(if (from == "cloud_projection") 2 else 1)
            it.setHighlight(highlight)
            it.setSourceType(
                when (fromPage) {
                    11 -> 1
                    27 -> 3
                    26 -> 4
                    else -> 2
                }
            )
            it.setIsPreviewVideo(isPreviewRestricted(it.sourceType))
            it.setGlobalPreviewEnd(isGlobalPreviewEnd)
            it.setIsPreviewFromGuest(isPreviewFromGuest)
            it.setLivePreviewEnd(isLivePreviewEnd)
            it.setResourceFrom(resourceFrom)
        }
    }

    private fun isPreviewRestricted(type: Int): Boolean {
        // Source types 3 and 4 are restricted for anyone who is neither a TV VIP nor a TV guest
        // VIP, regardless of isPreviewVideo.
        if (type == 3 || type == 4) {
            return !AccountHelper.isTvVip() && !AccountHelper.isTvGuestVip()
        }
        if (isFromSponsorPreview) {
            // For example, sponsorQn 80 with expectedQuality 80 restricts a preview. With
            // expectedQuality 64, or sponsorQn -1, it is not restricted.
            return isPreviewVideo && sponsorQn == expectedQuality && sponsorQn > 0
        }
        return isPreviewVideo
    }

    override fun isUrlAd(): Boolean {
        return from == "ad_url"
    }

    override fun isEsport(): Boolean {
        return from == "ESPORT"
    }

    fun isLiveDMOn(): Boolean {
        return (isLive() || isProjectionLive()) && AutoPlayUtils.isLiveDMOn()
    }

    override fun isLive(): Boolean {
        // A positive roomId makes any item live, whatever from says.
        return from == "live" || roomId > 0
    }

    override fun isBangumi(): Boolean {
        return from == "bangumi"
    }

    override fun isUgc(): Boolean {
        return from == "vupload"
    }

    fun isTVShow(): Boolean {
        return catalogId == "7"
    }

    override fun isEffectAdUseUgcPlayControl(): Boolean {
        return effectAdUseUgcPlayControl
    }

    override fun isAd(): Boolean {
        return businessType == 1
    }

    override fun isLocalOnly(): Boolean {
        return forceLocalOnly
    }

    override fun getLogDescription(): String {
        return "title: $title($epIndex-$epTitle-$pageTitle), " +
            "aid: $avid, cid: $cid, epId: $epId, roomId: $roomId, " +
            "simpleUrl: $simpleUrl, expectQn: $expectedQuality"
    }

    override fun updateParamsForRetry() {
        if (isLive()) {
            liveLineIndex = (liveLineIndex + 1) % 5
        }
    }

    override fun isProjection(): Boolean {
        return (from == "cloud_projection" || from == "dlna_projection" || from == "mirror_projection")
    }

    override fun getProjectionParams(): Video.ProjectionParams? {
        // Built on each call from the two nullable danmaku flags.
        return Video.ProjectionParams(showDanmakuWhenPrepared, danmakuSwitchSave)
    }

    override fun isProjectionUgc(): Boolean {
        return isProjection() && mProjectionContentType == 1
    }

    fun isProjectionPugv(): Boolean {
        return isProjection() && mProjectionContentType == 3
    }

    override fun isProjectionFromOut(): Boolean {
        return isProjection() && mProjectionContentType == 21
    }

    override fun isProjectionBangumi(): Boolean {
        return isProjection() && mProjectionContentType == 2
    }

    fun isProjectionLive(): Boolean {
        return isProjection() && mProjectionContentType == 4
    }

    override fun isProjectionAutoList(): Boolean {
        return isProjection() && mProjectionContentType == 5
    }

    override fun isProjectionAutoNext(): Boolean {
        return mProjectionAutoNext
    }

    override fun isProjectionSimpleUrl(): Boolean {
        return projectionSimpleUrl
    }

    override fun keepMute(): Boolean {
        return mute
    }

    override fun getInteractParams(): Video.InteractParams? {
        return interact
    }

    override fun supportAutoQn(): Boolean {
        // 使用 playerForceParams 恒定 quality 时不支持自动档
        return !isLive() && !isProjection() &&
                (playerForceParams?.quality ?: 0) <= 0
    }

    override fun getForceQuality(): Int {
        return playerForceParams?.quality ?: 0
    }

    override fun isSupportPlaySpeed(): Boolean? {
        // Lab state 0 disables speed and 1 enables it. Any other state returns null.
        return when (TvPreferenceHelper.getLabSpeedState(BiliContext.application())) {
            0 -> false // 禁用
            1 -> true // 恒开
            else -> null
        }
    }

    override fun getFlagOfPlayFrom(): Int {
        // Projection live is tested first and gives 4. Other projection gives 2, live gives 3 and
        // everything else gives 1.
        return when {
            isProjectionLive() -> 4
            else -> if (isProjection()) {
                2
            } else {
                if (isLive()) 3 else 1
            }
        }
    }

    override fun getDanmakuResolveParams(): Video.DanmakuResolveParams {
        return Video.DanmakuResolveParams(
            avid,
            cid,
            null,
            epId,
            seasonId?.toLong() ?: 0L,
            page,
            from ?: "",
            link ?: "",
            false,
            getFlagOfPlayFrom(),
            hideDanmaku || (playerForceParams?.hideDanmaku ?: false)
        )
    }

    override fun getFeedbackParams(): Video.FeedbackParams {
        return Video.FeedbackParams().also {
            it.setAId(avid)
            it.setCId(cid)
            it.setSpmid(spmid ?: "")
            it.setFromSpmid(fromSpmid ?: "")
        }
    }

    override fun getReportCommonParams(): Video.ReportCommonParams {
        return Video.ReportCommonParams().also {
            it.setAvid(avid)
            it.setCid(cid)
            it.setJumpFrom(jumpFrom ?: "")
            it.setSpmid(spmid ?: "")
            it.setFromSpmid(fromSpmid ?: "")
            it.setPlayType("1")
            it.setPlayStatus("0")
            it.setType(3)
            it.setPage(page)
            it.setFromAutoPlay(fromAutoPlay)
            it.setListPlay(false)
        }
    }

    fun isSameVideo(params: TvPlayableParams): Boolean {
        // Compares only the six identifiers. Titles, quality and display fields are ignored.
        return avid == params.avid && cid == params.cid && epId == params.epId &&
            epIndex == params.epIndex && videoId == params.videoId && objectId == params.objectId
    }

    override fun getDownloadParams(): DownloadParams? {
        // Non-null only when the item resolves from the local cache. Null from and link become
        // empty strings.
        return if (needResolveFromLocalCache) {
            DownloadParams().also {
                it.avid = avid
                it.from = from ?: ""
                it.page = page
                it.link = link ?: ""
            }
        } else {
            null
        }
    }

    override fun getDisplayParams(): Video.DisplayParams {
        return Video.DisplayParams().also {
            it.setTitle(title ?: "")
            it.setMid(mid)
            it.setCover(cover ?: "")
            it.setAuthor(author ?: "")
            it.setFrom(from ?: "")
            it.setAvid(avid)
            it.setCid(cid)
            it.setDisplayRotate(displayRotate)
            it.setDisplayOrientation(
                if (isVertical) {
                    DisplayOrientation.VERTICAL
                } else {
                    DisplayOrientation.LANDSCAPE
                }
            )
            it.setSeekIconUrl1(seekIconUrl1)
            it.setSeekIconUrl2(seekIconUrl2)
            it.setDanmakuAssist(danmakuAssist)
            it.setHideBufferingViewWhenPreparing(hideBufferingViewWhenPreparing)
            it.setMobileAccessCode(mobileAccessCode)
            it.setCardType(cardType)
        }
    }

    override fun isMemDegrade(): Boolean {
        return memDegrade
    }

    override fun setMemDegrade(memDegrade: Boolean) {
        this.memDegrade = memDegrade
    }

    override fun isEg(): Boolean {
        // True only when extraEgId is set and differs from roomId. Null returns false.
        extraEgId?.let {
            if (roomId != it) {
                return true
            }
        }
        return false
    }

    override fun getEgId(): Long {
        return extraEgId ?: 0L
    }

    override fun isP2PUploadEnabled(): Boolean {
        return TvPreferenceHelper.isP2PUploadEnabled(FoundationAlias.getFapp())
    }

    fun getPlayerBusinessType(): BusinessType {
        // The first match wins, so a projection item with roomId > 0 maps to TYPE_LIVE. Anything
        // unmatched maps to TYPE_UGC.
        return when {
            isBangumi() -> {
                BusinessType.TYPE_PGC
            }

            isUgc() -> {
                BusinessType.TYPE_UGC
            }

            isLive() -> {
                BusinessType.TYPE_LIVE
            }

            isProjectionBangumi() -> {
                BusinessType.TYPE_PROJECTION_PGC
            }

            isProjectionUgc() -> {
                BusinessType.TYPE_PROJECTION_UGC
            }

            isProjectionPugv() -> {
                BusinessType.TYPE_PROJECTION_PUGV
            }

            isProjectionLive() -> {
                BusinessType.TYPE_PROJECTION_LIVE
            }

            isProjectionAutoList() -> {
                BusinessType.TYPE_PROJECTION_LIST
            }

            else -> {
                BusinessType.TYPE_UGC
            }
        }
    }

    override fun isSupportDolby(): Boolean {
        return PlayerParamsHelper.isSupportDolby(BiliContext.application())
    }

    override fun id(): String {
        // Live items use roomId. Others use a non-empty simpleUrl, else cid.
        return if (isLive()) {
            roomId.toString()
        } else {
            if (!simpleUrl.isNullOrEmpty()) simpleUrl.toString() else cid.toString()
        }
    }

    fun isHighFragment(): Boolean {
        return playurlType == 5
    }

    override fun isProjectionLiveOrLive(): Boolean {
        return isLive() || isProjectionLive()
    }

    override fun getMaxAutoQn(support4k: Boolean, maxAccepetQn: Int): Int {
        // Top-speed mode uses its own config value, 64 by default, and ignores the other inputs.
        if (TopSpeedHelper.isTopSpeedLocal()) {
            return ConfigManager.config().get("ijkplayer.topspeed_max_auto_qn")
                ?.toInt() ?: 64
        }
        // With 4K, the config value (default 112) is raised to at least maxAccepetQn and then
        // capped at 120. A result of 120 drops to 112 when abr_enable_max_4k is off. For example,
        // 112 with maxAccepetQn 125 gives 125, then 120, and stays 120 while the flag is on.
        return if (support4k) {
            (if (isUgc()) {
                (ConfigManager.config()
                    .get("ijkplayer.abr_max_auto_qn_ugc")
                    ?.toInt() ?: 112)
            } else {
                ConfigManager.config().get("ijkplayer.abr_max_auto_qn")?.toInt()
                    ?: 112
            }).coerceAtLeast(maxAccepetQn).coerceAtMost(120)
                .let { qn ->
                    if (qn < 120) qn else {
                        if (BLConfigManager.getBoolean("abr_enable_max_4k", true)) qn else 112
                    }
                }
        } else {
            (if (isUgc()) {
                (ConfigManager.config()
                    .get("ijkplayer.max_auto_qn_ugc")
                    ?.toInt() ?: 112)
            } else {
                ConfigManager.config().get("ijkplayer.max_auto_qn")?.toInt()
                    ?: 112
            }).coerceAtLeast(maxAccepetQn)
        }
    }

    override fun getMinAutoQn(support4k: Boolean, minAccepetQn: Int): Int {
        // Picks one of four config keys by 4K support and UGC, each defaulting to 32. minAccepetQn
        // is not applied.
        return if (support4k) {
            if (isUgc()) {
                ConfigManager.config()
                    .get("ijkplayer.abr_min_auto_qn_ugc")
                    ?.toInt() ?: 32
            } else {
                ConfigManager.config().get("ijkplayer.abr_min_auto_qn")
                    ?.toInt() ?: 32
            }
        } else {
            if (isUgc()) {
                ConfigManager.config()
                    .get("ijkplayer.min_auto_qn_ugc")
                    ?.toInt() ?: 32
            } else {
                ConfigManager.config().get("ijkplayer.min_auto_qn")
                    ?.toInt() ?: 32
            }
        }
    }
}
