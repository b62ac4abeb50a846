/*
 * Turns the currently bound AutoPlayCard into one player Video plus a list of TvPlayableParams,
 * one per playable item. applyCommonData copies the caller's flags into fields, binds the card,
 * clears the cache and notifies the player. getVideo, getVideoItem and updateVideo all go through
 * resolvePlayVideo, which builds the PlayVideo for the card, caches it in playVideoMap and marks
 * it current. buildParamsList chooses a branch by card type: live cards give one param, ad cards
 * go through addAdParams or addCidListParams, and other cards give one param per cid.
 * applyCommonData must run before anything else reads the card, because the card field is
 * lateinit.
 */
package com.galrator.tv.yst.video.datasource

import com.alibaba.fastjson.JSON
import com.bilibili.droid.StringUtil
import com.bilibili.lib.blconfig.ConfigManager
import com.galrator.tv.yst.api.AbstractPlayCard
import com.galrator.tv.yst.api.AutoPlay
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Cid
import com.galrator.tv.yst.api.eg.EgDetail
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.api.video.PlayerForceParams
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.Video

class AutoPlayDataSource(businessType: BusinessType) : CommonPlayerDataSource(businessType) {
    /**
     * Reading this before applyCommonData has run throws UninitializedPropertyAccessException. It
     * is also the key for playVideoMap, so replacing it without clearing the map would leave a
     * stale entry behind.
     */
    private lateinit var mAutoPlayCard: AutoPlayCard
    private var hideDanmaku: Boolean = false
    private var home: Boolean = false
    private var autoNextProjection: Boolean = false
    /**
     * Nullable on purpose: the value, null included, is copied unchanged into each param on the
     * regular card path only, so live and ad params never receive it.
     */
    private var showDanmakuWhenPrepared: Boolean? = null
    private var danmakuSwitchSave: Boolean? = null
    private var hideBufferingViewWhenPreparing: Boolean = false
    private var playerForceParams: PlayerForceParams? = null

    /**
     * Copied into the Video only when resolvePlayVideo first creates it. A cached Video keeps the
     * old value until applyCommonData clears the cache.
     */
    private var progressType = 0

    private var ignorePreviewClip = false

    // 禁播类型
    private var forbiddenPlayTip: Boolean = false

    // 播放同一个videoItem,返回同一个对象，不然每次返回一个新对象，会导致每次都调用一次PlayableParamsChanged
    private var lastPlayableParams: Video.PlayableParams? = null
    /**
     * Taken from data.keepMute and copied into the params of every branch: live, ad, cid-list ad
     * and regular cards.
     */
    private var mute = false
    private var kidRegionNew: Boolean = false

    /**
     * The only key ever used is mAutoPlayCard, and applyCommonData clears the map whenever it
     * rebinds the card, so the map holds at most one entry.
     */
    private val playVideoMap = HashMap<AbstractPlayCard, PlayVideo>()

    /**
     * applyCommonData replaces this with data.extraInfoParam, which may be null. All params built
     * afterwards share that one instance.
     */
    private var extraInfoParam: PlayerExtraInfoParam? = PlayerExtraInfoParam()

    /**
     * Appends exactly one param built from the card's adExt, and does nothing when adExt is null.
     * The order of sources is: an existing local file, then a URL when the video plays by URL,
     * then ids, which also rewrite the card's autoPlay list and cardId.
     */
    private fun addAdParams(tvPlayableParams: ArrayList<TvPlayableParams?>) {
        val adExt = mAutoPlayCard.adExt
        if (adExt != null) {
            val param = TvPlayableParams()

            // A downloaded local file takes precedence over any network address in adExt.video.
            if (TvUtils.fileIsExists(adExt.localVideoPath)) {
                param.setSimpleUrl(adExt.localVideoPath)
                param.setFrom("ad_url")
            } else if (adExt.video != null && adExt.video!!
                    .isUrlPlay()
            ) {
                param.setSimpleUrl(
                    adExt.video?.url?.replace("https://", "http://")
                )
                param.setFrom("ad_url")
            } else {
                param.setAvid(adExt.video?.avid ?: 0L)
                param.setCid(adExt.video?.cid ?: 0L)
                param.setTitle(mAutoPlayCard.title)
                param.cover = AutoPlayUtils.getCover(mAutoPlayCard)

                // Replaces the card's autoPlay with a single empty Cid that the branches below
                // fill in. getVideoItemCount will then see a size of 1, so an ad card reports one
                // item.
                val autoPlay = AutoPlay()
                val cidList: MutableList<Cid> = ArrayList()
                val cid = Cid()
                cidList.add(cid)
                autoPlay.cidList = cidList
                mAutoPlayCard.autoPlay = autoPlay

                // Live ads use roomId as cid and cardId with playurlType 4. UGC ads use avid as
                // cardId with type 1. PGC ads use epId with type 2. If none of these match, from
                // and cid.videoId are left at their defaults.
                if (adExt.isLivePlay()) {
                    param.setRoomId(adExt.video?.roomId ?: 0L)
                    param.setCid(param.getRoomId())
                    mAutoPlayCard.cardId = param.getRoomId()
                    param.setFrom("live")
                    param.playurlType = 4
                    cid.videoId = param.getRoomId()
                } else if (adExt.isUgcAd()) {
                    mAutoPlayCard.cardId = param.getAvid()
                    param.setFrom("vupload")
                    param.playurlType = 1
                    cid.videoId = param.getCid()
                } else if (adExt.isPgcAd()) {
                    param.setSeasonId(adExt.video?.seasonId?.toString())
                    param.setEpId(adExt.video?.epid ?: 0L)
                    // The seasonId string comes from a nullable Long, so a missing id gives null
                    // and the guard leaves cardId as it was; for example, 123 becomes "123", which
                    // gives cardId 123.
                    if (StringUtil.isNumeric(param.getSeasonId())) {
                        mAutoPlayCard.cardId = param.getSeasonId()?.toLong() ?: 0L
                    }
                    param.setFrom("bangumi")
                    param.playurlType = 2
                    cid.videoId = param.getEpId()
                    cid.watchRight = adExt.video?.watchRight ?: 0
                }

                // Runs after the branches so that it picks up any cardId rewritten above.
                param.setCardId(mAutoPlayCard.cardId)
            }

            param.cardType = mAutoPlayCard.cardType
            param.gotoUrl = adExt.gotoUrl
            // Danmaku are hidden unless the ad uses UGC play controls, and the same check also
            // sets effectAdUseUgcPlayControl below.
            param.hideDanmaku = !AutoPlayUtils.isEffectAdUseUgcPlayControl(mAutoPlayCard)
            param.extraInfoParam = extraInfoParam
            param.setFromPage(mAutoPlayCard.fromPage)
            param.playerForceParams = playerForceParams
            param.businessPerfParams = reportData?.perfParams as? BusinessPerfParams
            param.setBusinessType(1)
            param.effectAdUseUgcPlayControl =
                AutoPlayUtils.isEffectAdUseUgcPlayControl(
                    mAutoPlayCard
                )

            // Maps adForm 0 to 1 and 1 to 2; any other value leaves the param's default ad form
            // untouched.
            if (adExt.adForm == 0) {
                param.setAdForm(1)
            } else if (adExt.adForm == 1) {
                param.setAdForm(2)
            }

            param.hideBufferingViewWhenPreparing = hideBufferingViewWhenPreparing
            // Ad params always disable further ads, so the ad itself does not get another ad
            // inserted into it.
            param.disableAd = true
            param.mute = mute

            tvPlayableParams.add(param)
        }
    }

    /**
     * Used only for ad cards that use UGC play controls and have more than one cid. It appends one
     * param per cid with danmaku shown and ads disabled, and nothing when autoPlay or its list is
     * null.
     */
    private fun addCidListParams(tvPlayableParams: ArrayList<TvPlayableParams?>) {
        val adExt = mAutoPlayCard.adExt
        val cidList = mAutoPlayCard.autoPlay?.cidList

        if (cidList != null) {
            var i = 0
            val length = cidList.size
            while (i < length) {
                val cid = cidList[i]
                val param = TvPlayableParams()
                param.mid = mAutoPlayCard.uploader?.upMid ?: 0L
                param.setCardId(mAutoPlayCard.cardId)
                param.setAvid(cid.playurlArgs?.objectId ?: 0L)
                param.cardType = mAutoPlayCard.cardType
                param.videoId = cid.videoId
                param.playurlType = cid.playurlArgs?.playurlType ?: 0
                param.objectId = cid.playurlArgs?.objectId ?: 0L
                param.setCid(cid.playurlArgs?.cid ?: 0L)
                param.setEpWatchRight(cid.watchRight)
                param.setFeeType(cid.feeType)
                param.seasonType = mAutoPlayCard.catalog?.catalogId
                // page is the position in cidList, so the third cid gets page 2; getVideoItem
                // indexes the list by this position.
                param.page = i
                param.epType = cid.tabType
                param.epIndex = cid.title
                param.setFromPage(mAutoPlayCard.fromPage)
                param.setFrom(cid.from)
                param.protocol = mAutoPlayCard.protocol
                param.cover = AutoPlayUtils.getCover(mAutoPlayCard)
                param.verticalCover = mAutoPlayCard.verticalUrl
                param.hideMark = cid.hideMark
                param.epTitle = cid.longTitle
                param.setPageTitle(cid.title)
                param.setTitle(mAutoPlayCard.title)
                param.isVertical = cid.isPortrait
                param.sectionId = cid.playurlArgs?.sectionId
                param.setFromSpmid(reportData?.fromSpmid)
                param.setLiveSpmid(reportData?.liveSpmid)
                param.setSpmid(reportData?.spmid)
                param.setReportFrom(reportData?.from)
                param.setFromAvid(reportData?.fromAvid)
                param.extraInfoParam = extraInfoParam
                param.playerForceParams = playerForceParams
                param.businessPerfParams = reportData?.perfParams as? BusinessPerfParams
                param.hideBufferingViewWhenPreparing = hideBufferingViewWhenPreparing
                param.mute = mute
                param.gotoUrl = adExt?.gotoUrl
                param.setBusinessType(1)
                param.hideDanmaku = false
                param.effectAdUseUgcPlayControl = true
                param.disableAd = true

                if (adExt?.adForm == 0) {
                    param.setAdForm(1)
                } else if (adExt?.adForm == 1) {
                    param.setAdForm(2)
                }

                tvPlayableParams.add(param)
                i++
            }
        }
    }

    /**
     * provider returns a previously built param. A fresh param that is the same video as that
     * param is replaced by it, so the player keeps the same object.
     */
    private fun buildParamsList(provider: PlayVideoParamsSupplier? = null): List<TvPlayableParams?> {
        val tvPlayableParams = ArrayList<TvPlayableParams?>()
        if (AutoPlayUtils.isLive(mAutoPlayCard.cardType)) {
            val param = TvPlayableParams()
            param.mid = mAutoPlayCard.uploader?.upMid ?: 0L
            param.setCid(
                if (mAutoPlayCard.cardType == 15) {
                    mAutoPlayCard.esportExt?.roomId ?: -1L
                } else {
                    mAutoPlayCard.cardId
                }
            )
            param.setRoomId(param.getCid())
            param.setTitle(mAutoPlayCard.title)
            param.setUpId(mAutoPlayCard.uploader?.upMid?.toString())
            param.cover = AutoPlayUtils.getCover(mAutoPlayCard)

            param.setSpmid(reportData?.spmid)
            param.setFromSpmid(reportData?.fromSpmid)
            param.setLiveSpmid(reportData?.liveSpmid)
            param.setFrom(reportData?.from)
            param.hideBufferingViewWhenPreparing = hideBufferingViewWhenPreparing

            // The room status is always built as live (live_status 1), whatever the room's real
            // state is.
            val roomStatus = EgDetail.RoomStatus()
            roomStatus.live_status = 1

            param.roomStatus = roomStatus
            param.msg = mAutoPlayCard.uploader?.upName
            param.type = 1

            param.extraEgId = mAutoPlayCard.cardId
            // This overrides the setFrom(reportData.from) call made above, because the later call
            // wins. For example, cardFrom 4 gives "cloud_projection", and an unlisted value such
            // as 2 gives "live".
            param.setFrom(
                when (mAutoPlayCard.cardFrom) {
                    4 -> "cloud_projection"
                    6 -> "dlna_projection"
                    else -> "live"
                }
            )
            param.setFromPage(mAutoPlayCard.fromPage)
            param.liveFrom = reportData?.lFrom ?: ""
            param.resource = reportData?.lResource ?: ""
            param.resourceId = reportData?.lResourceId ?: ""
            param.drawerName = reportData?.lDrawerName ?: ""
            param.extraInfoParam = extraInfoParam
            param.playerForceParams = playerForceParams
            // Only live projection sets content type 4, playurlType 4 and objectId equal to the
            // room id, along with the outer access credentials.
            if (getContentType() == BusinessType.TYPE_PROJECTION_LIVE) {
                param.mProjectionContentType = 4
                param.playurlType = 4
                param.objectId = param.getRoomId()
                param.outerAccessKey = mAutoPlayCard.mOuterAccessKey
                param.mobileAccessCode = mAutoPlayCard.mobileAccessCode
            }

            param.cardType = mAutoPlayCard.cardType
            param.mute = mute
            param.setFeeType(mAutoPlayCard.liveExt?.feeType ?: 0)
            tvPlayableParams.add(param)
        } else if (AutoPlayUtils.isAd(mAutoPlayCard.cardType)) {
            val effectAdUseUgcPlayControl = AutoPlayUtils.isEffectAdUseUgcPlayControl(mAutoPlayCard)

            // An ad with UGC controls and two or more cids returns early with one param per cid; a
            // size of 0 or 1 falls through to addAdParams. This matches the counts in
            // getVideoItemCount.
            if (effectAdUseUgcPlayControl) {
                val size = mAutoPlayCard.autoPlay?.cidList?.size ?: 0

                if (size > 1) {
                    addCidListParams(tvPlayableParams)
                    return tvPlayableParams
                }
            }

            addAdParams(tvPlayableParams)
        } else {
            val cidList = mAutoPlayCard.autoPlay?.cidList

            if (cidList != null) {
                var i = 0
                val length = cidList.size
                while (i < length) {
                    val cid = cidList[i]
                    val param = TvPlayableParams()

                    param.mid = mAutoPlayCard.uploader?.upMid ?: 0L
                    param.setCardId(mAutoPlayCard.cardId)
                    // Which ids get set depends on the card category. OGV and PUGV use cardId as
                    // seasonId and cid.videoId as epId. UGC, serial, seeding and rank cards use
                    // objectId as avid. Other types leave avid unset.
                    if (AutoPlayUtils.isOGV(mAutoPlayCard.cardType) || AutoPlayUtils.isPUGV(
                            mAutoPlayCard.cardType
                        )
                    ) {
                        param.setSeasonId(mAutoPlayCard.cardId.toString())
                        param.setAvid(cid.aid)
                        param.setEpId(cid.videoId)
                        param.setHighlight(cid.playurlArgs?.highlight ?: 0L)
                    } else if (AutoPlayUtils.isUGC(mAutoPlayCard.cardType)) {
                        param.setAvid(cid.playurlArgs?.objectId ?: 0L)
                    } else if (AutoPlayUtils.isSerial(mAutoPlayCard.cardType)) {
                        param.setAvid(cid.playurlArgs?.objectId ?: 0L)
                        param.showSerialEpTitle =
                            mAutoPlayCard.serialExt?.showEpTitle ?: false
                        param.showSerialEpIndex =
                            mAutoPlayCard.serialExt?.showEpIndex ?: false
                    } else if (AutoPlayUtils.isSeeding(mAutoPlayCard.cardType)
                        || AutoPlayUtils.isRankLevel(mAutoPlayCard.cardType)
                    ) {
                        param.setAvid(cid.playurlArgs?.objectId ?: 0L)
                    }
                    param.cardType = mAutoPlayCard.cardType
                    param.videoId = cid.videoId
                    param.playurlType = cid.playurlArgs?.playurlType ?: 0
                    param.objectId = cid.playurlArgs?.objectId ?: 0L
                    param.setCid(cid.playurlArgs?.cid ?: 0L)
                    param.setEpWatchRight(cid.watchRight)
                    param.setFeeType(cid.feeType)
                    param.seasonType = mAutoPlayCard.catalog?.catalogId
                    param.page = i
                    param.epType = cid.tabType
                    param.epIndex = cid.title
                    param.copyRight = mAutoPlayCard.pgcExt?.record
                    param.setFromPage(mAutoPlayCard.fromPage)
                    param.setFrom(cid.from)
                    param.protocol = mAutoPlayCard.protocol
                    param.cover = AutoPlayUtils.getCover(mAutoPlayCard)
                    param.verticalCover = mAutoPlayCard.verticalUrl
                    param.hideMark = cid.hideMark
                    param.epTitle = cid.longTitle
                    param.setPageTitle(cid.title)
                    param.setTitle(mAutoPlayCard.title)
                    param.isVertical = cid.isPortrait
                    param.hideDanmaku = hideDanmaku
                    param.showDanmakuWhenPrepared = showDanmakuWhenPrepared
                    param.danmakuSwitchSave = danmakuSwitchSave
                    // Only videoType 1 marks the item as positive; any other value, including an
                    // unset one, gives false.
                    param.isPositive = cid.videoType == 1

                    param.mHideBreakPoint = true

                    param.outerAccessKey = mAutoPlayCard.mOuterAccessKey
                    param.mobileAccessCode = mAutoPlayCard.mobileAccessCode

                    // 角标格式
                    param.badgeContent = AutoPlayUtils.convertBadgeContent(mAutoPlayCard)
                    param.isPaid = AutoPlayUtils.isPaid(mAutoPlayCard)

                    // up主信息
                    param.setUpFace(mAutoPlayCard.uploader?.upFace)
                    param.setUpName(mAutoPlayCard.uploader?.upName)
                    param.setUpId(mAutoPlayCard.uploader?.upMid?.toString())

                    // 分区id
                    param.catalogId = mAutoPlayCard.catalog?.catalogId.toString()
                    param.setFnVer(0)
                    param.setExpectedQuality(64)
                    param.setResourceFrom(mAutoPlayCard.pgcExt?.resourceFrom ?: "")
                    // The projection business type is mapped PUGV to 3, PGC to 2 and LIST to 5,
                    // and every other type to 1. setBiz below reuses this same number.
                    param.mProjectionContentType = (
                        // 投屏数据来源类型
                        when (getContentType()) {
                            BusinessType.TYPE_PROJECTION_PUGV -> 3
                            BusinessType.TYPE_PROJECTION_PGC -> 2
                            BusinessType.TYPE_PROJECTION_LIST -> 5
                            else -> 1
                        }
                    )
                    param.mProjectionAutoNext = autoNextProjection
                    param.setBiz(param.mProjectionContentType)

                    param.setFromSpmid(reportData?.fromSpmid)
                    param.setLiveSpmid(reportData?.liveSpmid)
                    param.setSpmid(reportData?.spmid)
                    param.setReportFrom(reportData?.from)
                    param.setFromAvid(reportData?.fromAvid)

                    param.hideBufferingViewWhenPreparing = hideBufferingViewWhenPreparing
                    param.home = home
                    param.extraInfoParam = extraInfoParam
                    param.playerForceParams = playerForceParams
                    param.businessPerfParams = reportData?.perfParams as? BusinessPerfParams
                    // Disables ads only on personalized home cards that have unfinished
                    // first-episode progress for a non-VIP user; see shouldDisableAd.
                    param.disableAd = shouldDisableAd(mAutoPlayCard)
                    param.mute = mute
                    param.setCtrPreloadDuration(cid.ctrPreload)

                    // The provider returns the first param of the list built before, so every cid
                    // is compared with that same object. Only a match keeps the old instance in
                    // the new list.
                    val cache = provider?.invoke()

                    if (cache != null && cache.isSameVideo(param)) {
                        // Only when the remote AB flag is exactly true does the reused param take
                        // the current index. For example, a param first built at page 0 and now
                        // matched at i = 2 keeps page 0 unless the flag is on.
                        if (ConfigManager.ab().get("bugfix_play_index") == true) {
                            cache.page = param.page
                        }
                        // A reused param keeps its own sectionId and the other fields from its
                        // earlier build, so changes to the card made since then do not reach it.
                        tvPlayableParams.add(cache)
                    } else {
                        // 当前切P的sectionId
                        param.sectionId = cid.playurlArgs?.sectionId
                        tvPlayableParams.add(param)
                    }
                    i++
                }
            }
        }
        return tvPlayableParams
    }

    /**
     * Requires data.mPlayCard to be a non-null AutoPlayCard; otherwise the !! or the cast throws.
     * The cache is cleared first so that the next resolvePlayVideo builds a new Video. Progress is
     * multiplied by 1000, so 12 becomes 12000. lastPlayableParams is not reset here.
     */
    fun applyCommonData(data: CommonData) {
        playVideoMap.clear()
        mProgress = data.progress * 1000
         mAutoPlayCard = data.mPlayCard!! as AutoPlayCard //绑定正在播放的carId
                hideDanmaku = data.hideDanmaku
                autoNextProjection = data.autoNextProjection
                showDanmakuWhenPrepared = data.showDanmakuWhenPrepared
                danmakuSwitchSave = data.danmakuSwitchSave
                hideBufferingViewWhenPreparing = data.hideBufferingViewWhenPreparing
                home = data.home
                extraInfoParam = data.extraInfoParam
                playerForceParams = data.playerForceParam
                progressType = data.progressType
                ignorePreviewClip = data.ignorePreviewClip
                forbiddenPlayTip = data.forbiddenPlayTip
                mute = data.keepMute
                kidRegionNew = data.reportData?.kidRegionNew == true

                // Used only for the log line. getOrNull gives null for an itemIndex outside the
                // list, such as -1 or the list size, instead of throwing.
                val targetCidEntity = mAutoPlayCard.autoPlay?.cidList?.getOrNull(data.itemIndex)
                BLog.d(
                    "OgvPlayItemTrace",
                    "dataSource.set cardId=${mAutoPlayCard.cardId}" +
                        ", cardIdentity=${System.identityHashCode(mAutoPlayCard)}" +
                        ", listSize=${mAutoPlayCard.autoPlay?.cidList?.size}" +
                        ", itemIndex=${data.itemIndex}" +
                        ", progress=${data.progress}" +
                        ", requestedCid=${targetCidEntity?.playurlArgs?.cid}" +
                        ", requestedEpid=${targetCidEntity?.videoId}" +
                        ", firstCid=${mAutoPlayCard.autoPlay?.cidList?.firstOrNull()?.playurlArgs?.cid}" +
                        ", firstEpid=${mAutoPlayCard.autoPlay?.cidList?.firstOrNull()?.videoId}"
                )

                // Called only after every field above is set, because the player's next reads
                // rebuild the Video and params from these fields.
                notifyDataSetChanged(true)

                BLog.i(
                    "AutoPlayerDataSource",
                    "setPgcSeason,videoSize:" + mAutoPlayCard.autoPlay?.cidList?.size
                )

    }

    fun getAutoPlayCard(): AutoPlayCard {
        return mAutoPlayCard
    }

    /**
     * Returns null when index is at or past the cached list size. When the stored params equal the
     * last returned object, that object is returned without updating its report fields again.
     */
    override fun getVideoItem(video: Video, index: Int): Video.PlayableParams? {
        val cache = resolvePlayVideo()
        val count = cache.paramsList?.size ?: 0
        if (index >= count) {
            return null
        }
        val params = cache.paramsList?.get(index)
        if (lastPlayableParams == params) {
            return lastPlayableParams
        }
        // Changes the cached params object in place, so the refreshed report fields stay in
        // paramsList. An autoPlay value that is missing or not numeric becomes 0.
        params?.apply {
            setFromSpmid(reportData?.fromSpmid)
            setLiveSpmid(reportData?.liveSpmid)
            setSpmid(reportData?.spmid)
            setAutoPlay(reportData?.autoPlay?.toIntOrNull() ?: 0)
            businessPerfParams = reportData?.perfParams as? BusinessPerfParams
            kidRegionNew = this@AutoPlayDataSource.kidRegionNew
        }
        lastPlayableParams = params
        return lastPlayableParams
    }

    fun isForbiddenPlayTip(): Boolean {
        return forbiddenPlayTip
    }

    /**
     * A negative index gives null; any other index returns the one cached Video, which is why
     * getVideoCount is 1.
     */
    override fun getVideo(index: Int): Video? {
        if (index < 0) {
            return null
        }
        val cache = resolvePlayVideo()
        return cache.video
    }

    override fun getVideoCount(): Int = 1

    /**
     * Live cards report one item. Ad cards report one item, or one per cid when they use UGC play
     * controls with two or more cids. Other cards report one item per cid, and 0 when there is
     * no list.
     */
    override fun getVideoItemCount(video: Video): Int {
        return if (AutoPlayUtils.isLive(mAutoPlayCard.cardType)) {
            1
        } else if (AutoPlayUtils.isAd(mAutoPlayCard.cardType)) {
            val size = mAutoPlayCard.autoPlay?.cidList?.size ?: 0
            if (AutoPlayUtils.isEffectAdUseUgcPlayControl(mAutoPlayCard) && size > 1) size else 1
        } else {
            mAutoPlayCard.autoPlay?.cidList?.size ?: 0
        }
    }

    /**
     * Only changes mProgress. A Video that is already cached keeps the progress it was created
     * with, because a needUpdate rebuild does not reset it.
     */
    fun updateProgress(progress: Int){
        mProgress = progress;
    }

    /**
     * Rebuilds the params of the cached card, reusing an equal first param. With no cache yet,
     * resolvePlayVideo just builds a fresh Video and list.
     */
    override fun updateVideo(){
        resolvePlayVideo(needUpdate = true);
    }

    /**
     * On a cache hit it returns the cached PlayVideo, rebuilding it first only when needUpdate is
     * set. On a miss it builds a new Video from the card and the fields, caches it under the card
     * and marks it current.
     */
    private fun resolvePlayVideo(needUpdate: Boolean = false): PlayVideo {
        var cache = playVideoMap[mAutoPlayCard]
        if (cache != null) {
            if (needUpdate) {
                cache.video.setExtra(mAutoPlayCard)
                // The supplier reads cache.paramsList only when buildParamsList invokes it, which
                // happens before the assignment on this line, so it still sees the old list.
                val paramsSupplier = PlayVideoParamsSupplier(cache)
                cache.paramsList = buildParamsList(paramsSupplier).filterNotNull()
                playVideoMap[mAutoPlayCard] = cache
                setCurrentPlayVideo(cache)
            }
            return cache
        }
        val video = Video()
        video.setDmExtra(mAutoPlayCard.dmExt)
        // dmExt is read as a JSON array, and each entry whose command is "#YST_LOGIN_HINT_FEED#"
        // becomes the login QR, so the last match wins. A parse error is logged and the Video is
        // built anyway.
        try {
            video.getDmExtra()?.let { dmExtra ->
                val tempJsonArray = JSON.parseArray(dmExtra.toString())
                for (cont in tempJsonArray) {
                    val tempDm = JSON.parseObject(cont.toString())
                    if (tempDm.getString("command") == "#YST_LOGIN_HINT_FEED#") {
                        video.setLoginQr(tempDm.toString())
                    }
                }
            }
        } catch (e: Exception) {
            BLog.e("AutoPlayerDataSource", e.toString())
        }
        video.setExtra(mAutoPlayCard)
        video.setId(mAutoPlayCard.cardId.toString())
        video.setType(11)
        video.setProgress(mProgress)
        // 设置进度类型
        video.setProgressType(progressType)
        video.setIgnorePreviewClip(ignorePreviewClip)

        // No provider is passed here, so every param is new; null entries are dropped before
        // caching.
        cache = PlayVideo(video, buildParamsList().filterNotNull())
        playVideoMap[mAutoPlayCard] = cache
        setCurrentPlayVideo(cache)
        return cache
    }

    // 首页个性化卡片上有未看完的首集进度且非会员时，禁用广告
    private fun shouldDisableAd(card: AutoPlayCard): Boolean {
        // Example: a personalized home card with progress on videoId 5 (progress 0, progressEnd
        // 300) whose first cid has videoId 5, for a user who is neither TV VIP nor guest VIP,
        // gives true. Failing any one check gives false.
        if (PlaySource.isMainIndividuation(card.fromPage)) {
            val watchProgress = card.watchProgress
            if (watchProgress != null) {
                if (watchProgress.videoId > 0 && watchProgress.progress >= 0 && watchProgress.progressEnd > 0) {
                    val first = card.autoPlay?.cidList?.firstOrNull()
                    if (first != null && watchProgress.videoId == first.videoId) {
                        if (!AccountHelper.isTvVip() && !AccountHelper.isTvGuestVip()) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    companion object
}
