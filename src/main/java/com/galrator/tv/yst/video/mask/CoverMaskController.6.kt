package com.galrator.tv.yst.video.mask

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.core.AutoPlayCardHelper
import app.core.PlaybackCallback
import app.core.ThumbnailPreviewFeature
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.getSectionId
import com.galrator.tv.yst.video.jump.guide.VipGuideTimingController
import com.galrator.tv.yst.video.service.LivePayGuideService
import com.galrator.tv.yst.video.service.MultiDeviceToastService
import com.galrator.tv.yst.video.service.PreviewTipService
import com.galrator.tv.yst.video.service.blockguide.BlockGuideService
import com.galrator.tv.yst.video.service.kids.KidsModeGuideService
import com.galrator.tv.yst.video.service.vip.VipLiveTryAndSeeService
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.toJSONString
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.RenderContainerMatrixChangedObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.render.IVideoRenderLayer
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class CoverMaskController : RenderContainerMatrixChangedObserver(), IVideoMaskService, LogParamsViewModel.IRegionIdOwner,
    IProgressObserver, PageListShowingListener, PlaybackCallback, PassportObserver {
    private lateinit var playerContainer: PlayerContainer
    private var layoutMode: Int = 0
    private var enabled: Boolean = true

    private val coreServiceClient = PlayerServiceManager.Client<ThumbnailPreviewFeature>()
    private val blockGuideClient = PlayerServiceManager.Client<BlockGuideService>()
    private val vipClient = PlayerServiceManager.Client<VipLiveTryAndSeeService>()
    private val layoutServiceClient = PlayerServiceManager.Client<LivePayGuideService>()
    private val controlClient = PlayerServiceManager.Client<PreviewTipService>()
    private val autoPlayClient = PlayerServiceManager.Client<MultiDeviceToastService>()
    private var seekListener: (Int) -> Unit = { }

    /*
     * Controller
     */
    private var guideEnabled = false
    private var kidsHelper: KidsModeGuideService? = null

    private var guideJumpHelper: VipGuideTimingController? = null

    private fun handleCouponAndLogin(): Boolean {

        val currentCard = playerContainer.videoPlayDirectorService?.getCurrentVideo()?.extra
        var handled = false
        if (currentCard is AutoPlayCard &&
            (AutoPlayUtils.isOGV(currentCard.cardType) || AutoPlayUtils.isClass(currentCard.cardType))
        ) {
            val aid = getSectionId(currentCard)
            val pair = AutoPlayCardHelper.resolveCidAndIndex(playerContainer, currentCard)
            val ep = pair.first
            if (ep != null) {
                // The VIP gate is skipped for users who already have TV VIP.
                val isVip = UniformSeasonHelper.isEpisodeVipOnTv(ep.watchRight) && !TvUtils.isTvVip()
                val isPayed = AutoPlayUtils.isNeedPay(ep)
                val isLoginNeed = UniformSeasonHelper.isEpisodeLoginOnTv(ep.watchRight) &&
                        !BiliAccount.get(FoundationAlias.getFapp()).isLogin()
                val isNeedTicket = AutoPlayUtils.isNeedTicket(ep) && BiliAccount.get(
                    FoundationAlias.getFapp()
                ).isLogin()
                val playableParams =
                    playerContainer.videoPlayDirectorService?.getCurrentPlayableParamsV2() as? TvPlayableParams
                // 存在券，优先投券
                if (isNeedTicket) {
                    val context = playerContainer.context
                    if (context != null) {
                        val request = RouteRequest.Builder(("/coupon_viewing_half_screen").schemeUri())
                            .extras(PlaybackExtrasBinder(currentCard, ep, playableParams))
                            .requestCode(1009)
                            .build()
                        BLRouter.routeTo(request, TvUtils.getWrapperActivity(context))
                        // PlayerViewModel.get needs a FragmentActivity, so the episode index is
                        // recorded only for one; the route above still goes out for other
                        // contexts.
                        if (context is FragmentActivity) {
                            PlayerViewModel.get(context).playerDataRepository.setClickEpIndex(pair.second)
                        }
                    }
                } else if (isLoginNeed) {
                    val map = HashMap<String, String>()
                    map["from"] = "in"
                    map["resource"] = "play"
                    val extra = InfoEyesReportHelper.handleArgs3(map)
                    val seasonId = playableParams?.seasonId
                    val epId = playableParams?.epId?.toString() ?: ""
                    val avId = playableParams?.avid ?: 0L
                    // UGC content gets a "7_" id built from the avid; anything else, including
                    // null params, gets "2_<seasonId>_<epId>", e.g. season 100 and episode 200
                    // give "2_100_200". A missing epId becomes an empty string.
                    val uniqueId = if (playableParams?.isUgc() == true) {
                        "7_${avId}_$ep"
                    } else {
                        "2_${seasonId}_$epId"
                    }
                    val context = playerContainer.context
                    if (context is FragmentActivity) {
                        AccountHelper.login(
                            playerContainer.context as Activity,
                            1006,
                            "ott-player.ott-play.0.0",
                            extra,
                            resourceId = uniqueId,
                        )
                    }
                } else if (isPayed) {
                    showCashierGuide(
                        reuseable = false,
                        localLocation = "ott-platform.ott-recommend.course-cashier.0.show",
                        fromPOP = true,
                    )
                } else if (isVip) {
                    val context = playerContainer.context
                    if (context != null) {
                        showVipGuide(
                            context = playerContainer.context,
                            src = 1006,
                            aId = aid,
                        )
                        if (context is FragmentActivity) {
                            PlayerViewModel.get(context).playerDataRepository.setClickEpIndex(pair.second)
                        }
                    }
                }
                // True whenever any gate applies, even if no page was opened because the context
                // was null or not a FragmentActivity, so callers treat the card as handled either
                // way.
                handled = isVip || isPayed || isLoginNeed || isNeedTicket
            }
        }
        return handled
    }

    private fun handleKidsMode(data: GuideData) {
        val card =
            playerContainer.videoPlayDirectorService.getCurrentVideo()?.extra as? com.galrator.tv.yst.api.AutoPlayCard
        // When the current card cannot show, earlier kids-mode state is cleared rather than left
        // over from the previous item.
        if (!canShowAutoPlayCard(card)) {
            kidsHelper?.clearState()
            return
        }
        if (kidsHelper == null) {
            // Created on first use and then reused. The WeakReference keeps the helper from
            // holding the player container alive.
            kidsHelper = KidsModeGuideService(WeakReference(playerContainer))
        }
        kidsHelper?.onGuideData(data)
    }

    private fun registerRenderObserver() {
        if (!isGuideEnabled()) return
        val layerType: IVideoRenderLayer.Type = playerContainer.renderContainerService.currentLayerType
        // The observer is added only for these surface and texture layer types. Other layers get
        // no matrix-change callbacks and no cover check.
        if (layerType == IVideoRenderLayer.Type.TypeSurfaceView ||
            layerType == IVideoRenderLayer.Type.TypeSurfaceViewWithExternalRender ||
            layerType == IVideoRenderLayer.Type.TypeGLSurfaceView ||
            layerType == IVideoRenderLayer.Type.TypeTextureView
        ) {
            playerContainer.renderContainerService.addRenderContainerChangedObserver(this)
            // Checked once right after registering so the current layout is covered before any
            // change arrives.
            checkCoverMarks()
        }
    }

    private fun attachGuideTiming(data: GuideData) {
        if (guideJumpHelper == null) {
            guideJumpHelper = VipGuideTimingController(this)
        }
        // The timing controller is reused; reset clears the previous item's timing before the new
        // data is attached.
        guideJumpHelper?.reset()
        guideJumpHelper?.attach(
            data,
            playerContainer
        )
    }

    private fun refreshPreviewAndToast() {
        controlClient.service?.updateProgressListener()
        autoPlayClient.service?.bindMultiDeviceListeners()
    }

    private fun showPlayEndGuide(): Boolean {
        val helper = getRenderHelper()
        // Any pending job is cancelled before the container is rebound, so an earlier schedule
        // cannot show a second guide.
        helper.cancelJob()
        helper.setPlayerContainer(playerContainer)
        return helper.showGuide()
    }

    private fun handleVipLiveTryAndSee(data: GuideData?) {
        BLog.i("MaskService", "${::handleVipLiveTryAndSee.name}() called with: data = ${data?.previewPop}")
        val prevewData = data?.previewPop
        val payguideData = data?.guideWindow
        val liveExtData = data?.liveExt
        // the current params are only read as TvPlayableParams when it directly extends Video.PlayableParams
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        val playableParams =
            playerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
        val card =
            playerContainer.videoPlayDirectorService.getCurrentVideo()?.extra as? com.galrator.tv.yst.api.AutoPlayCard

        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        // Non-TV params count as not live, which turns off both the preview and the pay-finish
        // paths.
        val isLive = (playerContainer
            .videoPlayDirectorService
            .currentPlayableParamsV2 as? TvPlayableParams)
            ?.isLive() ?: false

        val isVipTryAndSee = isLive && prevewData != null

        val isPayFinish = isLive && payguideData != null && liveExtData != null

        // Elvis binds tighter than ||, so a null card counts as neither small window nor half
        // screen.
        val isSamllWindow = card?.isSmallWindow() ?: false || card?.isHalfScreen ?: false

        val isAutoFocus = AutoPlayUtils.isAutoFocus(card)

        val isAutoFocusPremium = AutoPlayUtils.isAutoFocusForPremium(card)

        val isAdPlayer = playableParams?.isAd() ?: false
        // Ads never show the mask. Small-window or half-screen cards show it only when auto-focus
        // or premium auto-focus applies.
        val isNeedShow = (isVipTryAndSee || isPayFinish) &&
                !isAdPlayer &&
                !(isSamllWindow && !isAutoFocus && !isAutoFocusPremium)

        BLog.i(
            "MaskService",
            "${::handleVipLiveTryAndSee.name}() called with: " +
                    "isNeedShow = $isNeedShow " +
                    "isLive = $isLive, " +
                    "prevewData = $prevewData, " +
                    "isSmallWindow = $isSamllWindow, " +
                    "isAd = $isAdPlayer, " +
                    "isVipTryAndSee = $isVipTryAndSee, " +
                    "isPayFinish = $isPayFinish, " +
                    "guideWindow = $payguideData, " +
                    "liveExt = $liveExtData, " +
                    "isAutoFocus = $isAutoFocus, " +
                    "isAutoFocusPremium = $isAutoFocusPremium"
        )

        if (isNeedShow) {
            // All three services are bound before use so their clients are filled; the seek
            // listener is set on the preview feature only after its bind.
            playerContainer.playerServiceManager.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(VipLiveTryAndSeeService::class.java),
                vipClient
            )
            playerContainer.playerServiceManager.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(LivePayGuideService::class.java),
                layoutServiceClient
            )
            playerContainer.playerServiceManager.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(ThumbnailPreviewFeature::class.java),
                coreServiceClient
            )
            coreServiceClient.service?.setListener(seekListener)

            // When both preview and pay-finish data exist, the try-and-see preview wins.
            if (isVipTryAndSee) {
                BLog.d(
                    "MaskService",
                    "${::handleVipLiveTryAndSee.name}() isVipTryAndSee = $isVipTryAndSee, previewPop = ${prevewData?.toJSONString()}"
                )
                vipClient.service?.setDataAndShow(
                    data
                )
            } else if (isPayFinish) {
                BLog.d("MaskService", "handlePayFinish")
                // guideEnabled is used once: the first pay-finish after it is set reuses show(),
                // then it is cleared so later calls build a new guide from data.
                if (guideEnabled) {
                    BLog.d(
                        "MaskService",
                        "handleLivePayGuide, islive seek, show original LivePayGuideService"
                    )
                    layoutServiceClient.service?.show()
                    guideEnabled = false
                } else {
                    BLog.d(
                        "MaskService",
                        "handleLivePayGuide, not live seek, show new LivePayGuideService"
                    )
                    layoutServiceClient.service?.showPayGuide(data)
                }
            }
        } else {
            // With nothing to show, all three services are unbound so no stale overlay remains
            // from the previous item.
            playerContainer.playerServiceManager.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(VipLiveTryAndSeeService::class.java),
                vipClient
            )
            playerContainer.playerServiceManager.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(LivePayGuideService::class.java),
                layoutServiceClient
            )
            playerContainer?.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(ThumbnailPreviewFeature::class.java),
                coreServiceClient
            )
        }
    }

    companion object

}
