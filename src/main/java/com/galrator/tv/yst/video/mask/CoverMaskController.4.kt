package com.galrator.tv.yst.video.mask

import android.view.ViewTreeObserver
import app.core.AutoPlayCardHelper
import app.core.LongIntCache
import app.core.MultiDeviceParamHelper
import app.core.PlaybackCallback
import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.lib.account.AccountHistory
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.interactiondb.InteractionDolbyService
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.safeToLong
import com.galrator.tv.yst.video.IVideoActivityParams
import com.galrator.tv.yst.video.service.MultiDeviceToastService
import com.galrator.tv.yst.video.service.blockguide.BlockGuideService
import com.galrator.tv.yst.video.ui.widgets.cross_share_live.CrossShareLiveManager
import com.galrator.tv.yst.video.ui.widgets.flexible.FlexiblePreloader
import com.galrator.tv.yst.video.ui.widgets.flexible.FlexibleWidgetController
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlWidget
import com.vallevan.lib.util.orFalse
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.RenderContainerMatrixChangedObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class CoverMaskController : VideoMaskService, PageListShowingListener, PlaybackCallback, RenderContainerMatrixChangedObserver(), LogParamsViewModel.IRegionIdOwner,
    IProgressObserver, PassportObserver {

    private lateinit var mPlayerContainer: PlayerContainer
    private var guideCall: BiliCall<GeneralResponse<GuideData>>? = null

    private var coverWidget: LogoRenderLayer? = null

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {

    }

    private var layoutObserver: ViewTreeObserver? = null

    private var regionId: String? = null

    private var mediaResource: MediaResource? = null

    private var lastEpId = 0L

    private val blockGuideClient = PlayerServiceManager.Client<BlockGuideService>()
    private val autoPlayClient = PlayerServiceManager.Client<MultiDeviceToastService>()

    private val decouplingClient = PlayerServiceManager.Client<DecouplingPlayerControl>()

    private var attached = false

    private fun requestGuide() {
        // Without a context nothing is requested, and the card keeps its current guide data.
        val ctx = mPlayerContainer.context ?: return
        val playableParams =
            mPlayerContainer.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
                ?: return
        // URL ads never request guide data, and no callback runs for them.
        if (playableParams.isUrlAd) {
            return
        }

        val epId = playableParams.epId
        val avid = playableParams.avid
        val cid = playableParams.cid
        // The first match wins, so a class card is sent as "pugv" even if it is also bangumi or
        // live.
        val pageType = when {
            AutoPlayUtils.isClass(playableParams.cardType) -> "pugv"

            playableParams.isBangumi || playableParams.isProjectionBangumi -> "pgc"

            playableParams.isLive || playableParams.isProjectionLive -> "live"

            playableParams.isProjectionPugv -> "pugv"

            else -> "ugc"
        }
        val fromProjection = if (playableParams.isProjection) 1 else 0
        // A null seasonId is sent as 0.
        val month =
            playableParams.seasonId?.safeToLong() ?: 0L
        val quality = mPlayerContainer.playerCoreService?.currentQuality ?: 0
        val fromPage = playableParams.fromPage
        // fromPage maps to the id sent to the server, e.g. 27 gives 7. Any unlisted page sends 2.
        val fromSpmId = when (fromPage) {
            11 -> {
                1
            }

            27 -> {
                7
            }

            26 -> {
                8
            }

            31 -> {
                11
            }

            32 -> {
                12
            }

            else -> {
                2
            }
        }

        val extraCard = mPlayerContainer.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        extraCard?.let {
            if (AutoPlayUtils.isOGV(it.cardType) && PlayControl186Config.isOgvPurchaseExperiment()) {
                // For OGV cards in the purchase experiment the card id is cached as 1 while the
                // request is pending. Success stores 2 and error stores 3.
                LongIntCache.put(it.cardId, 1)
                // The old purchase entry is cleared and the widget refreshed, so no entry is shown
                // until the response arrives.
                it.purchaseEntry = null
                decouplingClient.service?.getControlWidget()?.let {
                    if (it is PlayerControlWidget) {
                        it.refreshPurchaseEntry()
                    }
                }
            }
        }

        val callback = object : BiliApiDataCallback<GuideData>() {
            override fun onDataSuccess(data: GuideData?) {
                // The card and params are read again when the response arrives, so the data lands
                // on whatever video is current then, which may not be the one requested.
                val card =
                    mPlayerContainer.videoPlayDirectorService?.currentVideo?.extra
                val localPlayableParams =
                    mPlayerContainer.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
                if (card is AutoPlayCard) {
                    card.apply {
                        this.crossShareList = data?.crossComponentsList
                        // triggerType 3 goes into both the demand and the live lists. addAll
                        // appends, so a second response for the same card adds to the entries
                        // already there.
                        this.flexibleListDemand.addAll(data?.guideComponentsList?.filter { it.triggerType == 1 || it.triggerType == 3 }
                            ?: emptyList())
                        this.flexibleListLive.addAll(data?.guideComponentsList?.filter { it.triggerType == 2 || it.triggerType == 3 }
                            ?: emptyList())
                        this.likeFollowList.addAll(data?.interactionComponentsList?.filter { it.triggerType == 1 || it.triggerType == 3 }
                            ?: emptyList())
                        BLog.i(
                            "flexible",
                            "flexibleListDemand=${flexibleListDemand.size}, " +
                                    "flexibleListLive=${flexibleListLive.size}, " +
                                    "likeFollowList=${likeFollowList.size}"
                        )
                        FlexiblePreloader.instance.preload(mPlayerContainer)
                        CrossShareLiveManager.instance.bind(this, mPlayerContainer)
                        FlexibleWidgetController.instance.refresh(mPlayerContainer)
                        val dataVoucher =
                            AutoPlayCardHelper.findCid(mPlayerContainer, this)
                        // These fields are written only when findCid returns a pair. With no match
                        // the guide page, text, pic and pop time are not updated.
                        dataVoucher?.first?.guidePage = data?.guidePage ?: 0
                        dataVoucher?.first?.guideText = data?.guideText
                        dataVoucher?.first?.guidePic = data?.guidePic
                        dataVoucher?.first?.startPopTime = data?.startPopTime ?: 0
                        dataVoucher?.first?.guideTextLeft = data?.guideTextLeft
                        this.pop = data?.pop
                        this.vipGuide = data?.vipGuide
                        this.closeEndVipGuide = data?.closeEndVipGuide.orFalse()
                        this.vipGuideV2 = data?.vipGuideV2
                        this.multiDevice = data?.multiDevice
                        this.previewPop = data?.previewPop
                        this.widgetInfo = data?.widgetInfo
                        this.vipGuidePic = data?.vipGuidePic
                        this.seasonGuidePic = data?.seasonGuidePic
                        this.defaultGuide = data?.defaultGuide
                        this.guideStyle =
                            data?.guideStyle
                        this.guideVersion = data?.guideVersion
                        // Unlike the plain assignments above, these four fields keep their
                        // previous value when the response omits them.
                        data?.watchRight?.let {
                            this.watchRight = it
                        }
                        data?.epExt?.let {
                            this.epExt = it
                        }
                        data?.liveExt?.let {
                            this.guideLiveExt = it
                        }
                        data?.insideInfo?.let {
                            this.guideInsideInfo = it
                        }
                        this.guideControl = data?.guideControl
                        // This is true only when the response enables the strategy and also
                        // carries a non-empty pic or text.
                        this.guideStrategy = data?.guideStrategy() == true && (data.guidePic?.isNotEmpty() == true || data.guideText?.isNotEmpty() == true)
                        if (AutoPlayUtils.isOGV(this.cardType) && PlayControl186Config.isOgvPurchaseExperiment()) {
                            LongIntCache.put(
                                this.cardId,
                                2
                            )
                            purchaseEntry = data?.purchaseEntry
                            decouplingClient.service?.getControlWidget()?.let {
                                if (it is PlayerControlWidget) {
                                    it.refreshPurchaseEntry()
                                    it.updatePurchaseGuide()
                                }
                            }
                        } else if (data?.purchaseEntry != null) {
                            val mPageFromSpmId = localPlayableParams?.fromPage
                            val flag =
                                PlaySource.isMainIndividuation(
                                    mPageFromSpmId
                                ) || mPageFromSpmId == 31 || mPageFromSpmId == 8
                            // The entry is replaced for class cards, for the listed pages in
                            // experiment group 1 or above, or when the card already holds a
                            // different entry. Otherwise it stays as it was.
                            if (AutoPlayUtils.isClass(this.cardType) || (flag && PlayControl186Config.isExpGroup1OrAbove(
                                    this
                                )) || (purchaseEntry != null && purchaseEntry != data.purchaseEntry)
                            ) {
                                this.purchaseEntry = data.purchaseEntry
                                decouplingClient.service?.getControlWidget()?.let { vpm ->
                                    if (vpm is PlayerControlWidget) {
                                        vpm.refreshPurchaseEntry()
                                    }
                                }
                            }
                        }
                        val localSpmid = localPlayableParams?.spmid
                        val isHighAndEnterCinema =
                            localSpmid?.contains("ott-platform.ott-region") == true
                        // For this spmid userRightsPop is left unchanged, so an earlier value
                        // stays on the card.
                        if (!isHighAndEnterCinema) {
                            this.userRightsPop = data?.userRightsPop
                        }

                        decouplingClient.service?.refreshGuide()
                        // The widget is enabled only outside the small window.
                        if (data?.widgetInfo != null && !this.isSmallWindow) {
                            continuousClient.service?.setWidgetEnabled(true)
                            continuousClient.service?.setWidgetInfo(data.widgetInfo)
                        }
                        // A sponsor preview takes the second branch. Neither branch runs while the
                        // secondary service is showing, so a visible preview is not replaced.
                        if (data?.previewPopSponsor == null && secondaryClient.service?.isShowing() != true) {
                            if (data?.previewPop != null) {
                                data.previewPop?.hightQuality?.let { hightQuality ->
                                    if (!TvUtils.isTvVip() && !AccountHelper.isTvGuestVip()) {
                                        // Non-VIP users store the allowed time in the "premium"
                                        // prefs, keyed by durationVersion. It is rewritten only
                                        // when that version string changes.
                                        TVSharedPreferenceHelper.getInstance("premium").also {
                                            val version = it.optString(hightQuality.durationVersion, null)
                                            if (version != hightQuality.durationVersion) {
                                                it.edit().clear()
                                                it.edit()
                                                    .putString(hightQuality.durationVersion, hightQuality.durationVersion)
                                                    .putLong("canOnlyUseTime", hightQuality.totalDuration).commit()
                                            }
                                        }
                                    } else {
                                        // For VIPs a missing or non-numeric previewEndHideDuration
                                        // stores 0.
                                        TVSharedPreferenceHelper.getInstance().edit()
                                            .putLong(
                                                "canOnlyUseTime",
                                                data.previewPop?.previewEndHideDuration?.toLongOrNull()
                                                    ?: 0L
                                            ).commit()
                                    }
                                }
                                secondaryClient.service?.setPreviewPop(data.previewPop)
                                secondaryClient.service?.setPreviewEnabled(
                                    true
                                )
                            } else if (localPlayableParams?.fromPage == 27) {
                                secondaryClient.service?.setPreviewEnabled(false)
                                secondaryClient.service?.hidePreview()
                            }
                        } else if (secondaryClient.service?.isShowing() != true) {
                            secondaryClient.service?.setPreviewPopSponsor(data?.previewPopSponsor)
                            secondaryClient.service?.setPreviewEnabled(true)
                        }
                    }
                }
                localPlayableParams?.internalLinkId = data?.internalLinkId
                refreshMaskState()
                notifyGuideObservers(data)
                updateGuideOverlay(data)
                updateGuideTips(data)
                updateGuidePopups(data)
                updateGuideEntrance(data)
            }

            override fun onError(throwable: Throwable?) {

                val extraCard =
                    mPlayerContainer.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
                extraCard?.let {
                    if (AutoPlayUtils.isOGV(it.cardType) && PlayControl186Config.isOgvPurchaseExperiment()) {
                        LongIntCache.put(it.cardId, 3)
                        it.purchaseEntry = null
                        decouplingClient.service?.getControlWidget()?.let {
                            if (it is PlayerControlWidget) {
                                it.refreshPurchaseEntry()
                            }
                        }
                    }
                }
                refreshMaskState()
                notifyGuideObservers(null)
                updateGuideTips(null)
                updateGuidePopups(null)
                updateGuideEntrance(null)
            }
        }

        val qnExtras = mPlayerContainer.playerCoreService?.mediaResource?.qnExtras
        val mPlayLogFbf = mPlayerContainer.playerCoreService.mediaResource?.preview ?: 0
        // JSON array of the quality extras, or empty when there are none
        val mPlayLogBf = buildString {
            append("[")
            qnExtras?.forEach {
                append(it.toJsonObject().toString())
                append(",")
            }
            // With extras this drops the trailing comma, so two extras give "[a,b]". With none it
            // drops the "[" instead and leaves "]".
            deleteCharAt(length - 1)
            append("]")
            // This clears the lone "]" left when there are no extras, so an empty string is sent
            // rather than "[]".
            if (qnExtras.isNullOrEmpty()) {
                clear()
            }
        }
        val videoPlayDirectorService = mPlayerContainer.videoPlayDirectorService
        val currentParams = if (videoPlayDirectorService != null) {
            // This throws before any request is made when TvPlayableParams's direct superclass is
            // not Video.PlayableParams. It checks the class, not the current instance.
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e(
                    "BiliPlayerV2",
                    "error playable params ,clazz:${TvPlayableParams::class.java}"
                )
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
        } else {
            null
        }
        val currentCard = mPlayerContainer.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val mCardTitle =
            if (AutoPlayUtils.isSerial(currentCard?.cardType) && currentCard != null) currentCard.cardId.toString() else ""
        // When the media resource gives no source, "bilibili" is sent.
        val resourceFrom = mPlayerContainer.playerCoreService?.mediaResource?.resourceFrom ?: "bilibili"
        val guideService = ServiceGenerator.createService(InteractionDolbyService::class.java)

        guideCall = guideService.getGuide(
            avid,
            cid,
            epId,
            pageType,
            BiliAccount.get(ctx).accessKey,
            fromProjection,
            month,
            quality,
            fromSpmId,
            playableParams.spmid ?: "",
            mPlayLogBf,
            mPlayLogFbf,
            if (currentParams?.isPreviewVideo == true) 1 else 0,
            if (currentParams?.isGlobalPreviewEnd == true) 1 else 0,
            mCardTitle,
            if (BLRouter.get(IVideoActivityParams::class.java)?.fromOut == true) 1 else 0,
            playableParams.internalLinkId2,
            0,
            MultiDeviceParamHelper.format(mPlayerContainer.playerCoreService?.mediaResource?.multiDevices ?: ""),
            resourceFrom,
            AccountHistory.get(ctx).exitLoginAccount(),
            currentCard?.isSmallWindow ?: false,
            0,
            if (currentParams?.isLivePreviewEnd == true) 1 else 0,
            playableParams.upId ?: ""
        )
        // The response is handled by the callback above. onError sends null to the observers and
        // skips the overlay update.
        guideCall?.enqueue(callback)
        // fromOut is reset after queuing, so it is sent as 1 for only one request. Later requests
        // send 0 until it is set again.
        BLRouter.get(IVideoActivityParams::class.java)?.fromOut = false
    }

    companion object
}
