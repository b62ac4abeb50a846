package com.galrator.tv.yst.video.mask

import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref
import app.core.FlexiblePlayerService
import app.core.PlaybackCallback
import app.core.ThumbFollowService
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.api.video.UpEvent
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.video.jump.guide.VipGuideTimingController
import com.galrator.tv.yst.video.service.ContinuousService
import com.galrator.tv.yst.video.service.LivePayGuideService
import com.galrator.tv.yst.video.service.LoginQrService
import com.galrator.tv.yst.video.service.MultiDeviceToastService
import com.galrator.tv.yst.video.service.PreviewPopService
import com.galrator.tv.yst.video.service.PreviewTipService
import com.galrator.tv.yst.video.service.OgvContinuousPlayService
import com.galrator.tv.yst.video.service.RecOgvV2Service
import com.galrator.tv.yst.video.service.RecommendOgvService
import com.galrator.tv.yst.video.service.VideoHighlightsSliceService
import com.galrator.tv.yst.video.service.blockguide.BlockGuideLoginService
import com.galrator.tv.yst.video.service.blockguide.BlockGuideService
import com.galrator.tv.yst.video.service.kids.KidsModeGuideService
import com.galrator.tv.yst.video.service.vip.VipLiveTryAndSeeService
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.RenderContainerMatrixChangedObserver
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.core.AutoPlayCardHelper
import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Cid
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.RequestCodePool
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.datasource.AutoPlayDataSource
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.IVideoItemChangeListener
import tv.danmaku.biliplayerv2.service.IVideoItemCompletionListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.Video
import android.util.DisplayMetrics
import android.view.WindowManager
import app.core.DimenRes2
import com.bilibili.lib.foundation.Foundation
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.media.resource.Cover
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import app.core.LongIntCache
import app.core.MultiDeviceParamHelper
import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.lib.account.AccountHistory
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.interactiondb.InteractionDolbyService
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.util.safeToLong
import com.galrator.tv.yst.video.IVideoActivityParams
import com.galrator.tv.yst.video.ui.widgets.cross_share_live.CrossShareLiveManager
import com.galrator.tv.yst.video.ui.widgets.flexible.FlexiblePreloader
import com.galrator.tv.yst.video.ui.widgets.flexible.FlexibleWidgetController
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlWidget
import com.vallevan.lib.util.orFalse
import tv.danmaku.videoplayer.core.api.log.PlayerLog
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.video.jump.CashierRouter
import app.core.ThumbnailPreviewFeature
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.util.getSectionId
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.toJSONString
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.service.render.IVideoRenderLayer
import android.content.Context
import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.OnlineParamsHelper
import com.galrator.tv.yst.video.service.kids.GuideClickTracker
import com.galrator.tv.yst.video.service.kids.KidsModeGuideReporter
import com.vallevan.lib.util.nullOr
import tv.danmaku.biliplayerv2.ControlContainerType
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.core.CopyRightWidget
import app.core.DimenRes6
import com.bilibili.lib.account.subscribe.Topic
import com.galrator.tv.yst.api.main.CashierDesk
import com.galrator.tv.yst.player.facade.data.CommonData
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import app.core.ActivityUtils2
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService
import com.bilibili.base.MainThread
import tv.danmaku.biliplayerv2.PlayerSharingType
import tv.danmaku.biliplayerv2.service.FragmentType
/**
 * One object implements several observer interfaces, so it can be registered with the render
 * container, progress reporting, playback callbacks and account topics. playerContainer is
 * lateinit and almost every member reads it, so bindPlayerContainer must come before any listener
 * fires.
 */
class CoverMaskController :
    RenderContainerMatrixChangedObserver(),
    VideoMaskService,
    LogParamsViewModel.IRegionIdOwner,
    IProgressObserver,
    PageListShowingListener,
    PlaybackCallback,
    PassportObserver {

    private lateinit var playerContainer: PlayerContainer
    private lateinit var lazyHolder: Lazy<*>
    /**
     * Media of the current item. It is set in onStart and at state 3, cleared at state 7, and
     * re-read by checkCoverMarks on the main thread. While it is null, shouldHideWatermark returns
     * false and showCoverMark does nothing.
     */
    private var mediaResource: MediaResource? = null
    /**
     * When set, updateRenderLayer hides the logo of an internal-resource card while the player is
     * not on top, and onStop removes this controller from its observers.
     */
    var upEvent: UpEvent? = null
    private var widgetToken: FunctionWidgetToken? = null
    /**
     * Hidden by clear2, and so also by hideMaskWidget, updateMaskView when the cover is not
     * visible, and resetOnItemChange; nothing happens while it is null.
     */
    private var widgetToken2: FunctionWidgetToken? = null
    private var guideWidget: PlayEndMaskHelper? = null
    /**
     * The pending guide request. requestGuide replaces it on every call, and state 7 cancels it
     * together with the other per-item helpers.
     */
    private var guideCall: BiliCall<GeneralResponse<GuideData>>? = null
    /**
     * Set true through setPaused when the user seeks in the thumbnail preview. The next pay-finish
     * case in handleVipLiveTryAndSee then calls show() on the existing LivePayGuideService and
     * sets this back to false, instead of passing new guide data.
     */
    private var guideEnabled = false
    /**
     * While true, updateRenderLayer keeps the logo even when the player is not on top, and
     * checkCoverMarks does not hide logos when the cover mark is missing.
     */
    private var finished = false
    /**
     * Exposed through isDismissed and isAvailable. performDismiss sets it, and a SIGN_IN account
     * topic clears it in onChange.
     */
    private var dismissed = false
    /**
     * Created on the first attachGuideTiming and reset on each later one and at state 7. While it
     * has a pending guide, pre-completion does not open the end-of-item VIP guide.
     */
    private var guideJumpHelper: VipGuideTimingController? = null
    /**
     * Created by handleKidsMode only for landscape fullscreen play. State 7 clears its state, item
     * change clears its last params, and onKidsModeResult can dismiss its guide.
     */
    private var kidsHelper: KidsModeGuideService? = null
    private var enabled = true
    /**
     * Logo layer in the render container. It exists only while updateRenderLayer decides the logo
     * should show, so null means no layer is attached and the setImageUrl calls are skipped.
     */
    private var coverWidget: LogoRenderLayer? = null
    /**
     * Set by markAttached and cleared each time jumpToVipCashier routes to the half-screen
     * cashier.
     */
    private var attached = false
    /**
     * Last nonzero video size reported by onPreChanged. It is cleared at state 3 so the size of an
     * old item is never used, and updateCoverMarkLayout does nothing while it is null.
     */
    private var coverSize: LogoRenderLayer.VideoSize? = null
    /**
     * Read once from remote config, with true as the default. When true, the logo view is measured
     * and laid out by hand after its image loads in showCoverMark.
     */
    private val forceMaskLayout = BLConfigManager.getBoolean("enable_force_mask_layout", true)
    /**
     * True from render start until the item changes. handleBlockGuideLogin2 passes it to the
     * buffer-login pop.
     */
    private var completionHandled = false
    /**
     * Episode for which refreshMaskLayout last dispatched EVENT_RESOLVE_ERROR; 0 means none.
     */
    private var lastEpId = 0L
    private var isFullscreenShown = false

    private var currentTag: String? = null
    /**
     * Returned by getSubtitle and passed as the region to the half-screen cashier request in
     * jumpToVipCashier.
     */
    override var regionId: String? = null
    /**
     * Returned by getTitle and used as the track id in both cashier routes.
     */
    override var launchTrackId: String? = null

    /**
     * Service clients. coreServiceClient, vipClient and layoutServiceClient are bound and unbound
     * by handleVipLiveTryAndSee, and blockGuideClient and blockGuideAuxClient follow the pops in
     * the guide data. The clients named in onStart are bound there only when the business service
     * type is 0. onStop unbinds that group under the same condition and unbinds the
     * guide-dependent ones every time.
     */
    private val coreServiceClient: PlayerServiceManager.Client<ThumbnailPreviewFeature> = PlayerServiceManager.Client()
    private val blockGuideClient: PlayerServiceManager.Client<BlockGuideService> = PlayerServiceManager.Client()
    private val blockGuideAuxClient: PlayerServiceManager.Client<BlockGuideLoginService> = PlayerServiceManager.Client()
    private val vipClient: PlayerServiceManager.Client<VipLiveTryAndSeeService> = PlayerServiceManager.Client()
    private val layoutServiceClient: PlayerServiceManager.Client<LivePayGuideService> = PlayerServiceManager.Client()
    private val controlClient: PlayerServiceManager.Client<PreviewTipService> = PlayerServiceManager.Client()
    private val autoPlayClient: PlayerServiceManager.Client<MultiDeviceToastService> = PlayerServiceManager.Client()
    private val mediaClient: PlayerServiceManager.Client<OgvContinuousPlayService> = PlayerServiceManager.Client()
    private val danmakuClient: PlayerServiceManager.Client<RecOgvV2Service> = PlayerServiceManager.Client()
    private val entranceV3Client: PlayerServiceManager.Client<RecommendOgvService> = PlayerServiceManager.Client()
    private val controlClient2: PlayerServiceManager.Client<LoginQrService> = PlayerServiceManager.Client()
    private val decouplingClient: PlayerServiceManager.Client<DecouplingPlayerControl> = PlayerServiceManager.Client()
    private val fServiceClient: PlayerServiceManager.Client<ContinuousService> = PlayerServiceManager.Client()
    private val cashierClient: PlayerServiceManager.Client<VideoHighlightsSliceService> = PlayerServiceManager.Client()
    private val commandClient: PlayerServiceManager.Client<PreviewPopService> = PlayerServiceManager.Client()
    private val dataClient: PlayerServiceManager.Client<FlexiblePlayerService> = PlayerServiceManager.Client()
    private val okClient: PlayerServiceManager.Client<ThumbFollowService> = PlayerServiceManager.Client()

    /**
     * View tree observer of the render layer that prepareMaskLayout added layoutListener to. While
     * it is alive it is reused, so the listener is added at most once per observer.
     */
    private var layoutObserver: ViewTreeObserver? = null
    private var layoutMode = 0


    /**
     * The state observer of the version the program uses (states 3 and 7, see mStateObserver).
     */
    private val playerStateObserver: PlayerStateObserver get() = mStateObserver

    private val progressTracker = ProgressTracker()
    private val cacheObserver: PlayerEventReceiver get() = mEventObserver

    companion object {
        const val TAG: String = "MaskService"
    }


    /**
     * Whether the cover guide is visible. State 3 sets it true, render start keeps it only for a
     * VIP OGV half-screen card, item change and setLayoutDelay set it false. updateMaskView hides
     * the second widget whenever it is false.
     */
    private var mMaskVisible = false

    private var mGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var mGuideShown = false

    /**
     * Backed by mGuideShown. showCashierOverlay and showVipCashierGuide set it, and once it is
     * set, pre-completion skips both the course cashier and the VIP guide.
     */
    var isShown by this::mGuideShown

    var isDismissed by this::dismissed

    private var mPlayEndWidget: PlayEndMaskHelper? = null

    private var mShowTime: Long = 0L

    private var mFirstRender = true

    private val mVipServiceClient = PlayerServiceManager.Client<VipLiveTryAndSeeService>()

    /**
     * Another name for controlClient, so these calls reach the same PreviewTipService bound in
     * onStart.
     */
    private val mMaskServiceClient get() = controlClient

    private val mSettingClient = PlayerServiceManager.Client<MultiDeviceToastService>()

    /**
     * Another name for danmakuClient, the RecOgvV2Service client.
     */
    private val mProgressServiceClient get() = danmakuClient

    private val mSecondaryClient = PlayerServiceManager.Client<OgvContinuousPlayService>()

    /**
     * Passed through seekListener to ThumbnailPreviewFeature in handleVipLiveTryAndSee. Every
     * reported seek sets guideEnabled, whatever the progress value is.
     */
    private var mUserSeekEventListener: ((Int) -> Unit) = { progress ->
        BLog.d(TAG, "mUserSeekEventListener() called with: progress = $progress")
        setPaused(true)
    }

    /**
     * Built on first access with a reference to this controller. startListener hands it to the
     * event center in onStart and onStop.
     */
    private val mItemStartListener by lazy { VideoItemStartListener(this) }

    /**
     * Registered in onStart for states 3, 4, 5 and 7, though only 3 and 7 have branches here.
     */
    private val mStateObserver: PlayerStateObserver = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
            when (state) {
                7 -> {
                    // State 7 drops everything tied to the ending item: the stored media, the
                    // pending guide request, the VIP timing, the end-mask job and the kids-mode
                    // state.
                    mediaResource = null
                    guideCall?.cancel()
                    guideJumpHelper?.reset()
                    playEndMaskHelper?.cancelJob()
                    kidsHelper?.clearState()
                }

                3 -> {
                    // The resource is stored before onMediaPrepared, because updateRenderLayer and
                    // shouldHideWatermark read the field and not the core service.
                    mediaResource = playerContainer.getPlayerCoreService().mediaResource
                    // The mask is marked visible before render start runs, because render start
                    // keeps the VIP cover only if isCoverVisible is still true.
                    clearMaskState()
                    setPercentCover(false)
                    onMediaPrepared()
                }
            }
        }
    }

    /**
     * Runs when the first video frame renders. It decides the cover guide and the highlight-slice
     * range for the new item, then refreshes the mask layout.
     */
    private val mRenderStartListener: IRenderStartObserver = object : IRenderStartObserver {
        override fun onVideoRenderStart(playCause: PlayCause) {
            super.onVideoRenderStart(playCause)
            // From here on, the buffer-login pop is told that playback has started, until
            // onVideoItemWillChange sets this back to false.
            setPending(true)
            val playerCoreService = playerContainer.getVideoPlayDirectorService()
            val dataSource = playerCoreService?.getPlayerDataSource()
            val currentVideo = playerContainer.getVideoPlayDirectorService()?.getCurrentVideo()
            val extra = currentVideo?.extra
            val commonDataSource = playerContainer.getVideoPlayDirectorService()?.getPlayerDataSource() as? CommonPlayerDataSource
            val reportData = commonDataSource?.reportData
            // Any fromSpmid except the detail-page value is stored in PlayRouteHelper.
            // jumpToVipCashier prefers that stored value over the data source's own when it
            // reports.
            if (reportData?.fromSpmid != "ott-platform.ott-detail.0.0") {
                PlayRouteHelper.setReportFromSpmid(reportData?.fromSpmid)
            }
            if (extra is AutoPlayCard) {
                // The card records "1" when the media resource is a preview and "2" otherwise.
                extra.isPreview = if (AutoPlayUtils.isVideoPreview(playerContainer.getPlayerCoreService().mediaResource)) "1" else "2"
            }
            if (extra is AutoPlayCard && AutoPlayUtils.isOGV(extra.cardType)) {
                // Only OGV cards reach here. The episode comes from findCid, and when no episode
                // is found the cover visibility is left as it was.
                val episode = AutoPlayCardHelper.findCid(playerContainer, extra).first as Cid?
                if (episode != null) {
                    // isVip holds only when the episode needs TV VIP and the user is not a TV VIP.
                    val isVip = UniformSeasonHelper.isEpisodeVipOnTv(episode.watchRight) && !TvUtils.isTvVip()
                    if (dataSource != null && dataSource is AutoPlayDataSource) {
                        val isDetail = dataSource.getAutoPlayCard().isDetail
                        val isVipHalfScreen = TvUtils.getVipHalfScreenParams().first
                        // Three things must hold: the VIP half-screen setting is on, the mask is
                        // still visible from state 3, and the card is not a detail card. For
                        // example, a non-VIP user on a VIP episode in a feed card keeps the cover,
                        // and setLayoutDelay hides it later.
                        val showCoverGuide = isVipHalfScreen && isCoverVisible() && !isDetail
                        if (isVip && showCoverGuide) {
                            setCoverVisible(true)
                            // Schedules the cover to hide after the configured duration, but only
                            // if this card is still current then.
                            setLayoutDelay(extra.cardId)
                        } else {
                            // Any other OGV case hides the cover. A data source that is not
                            // AutoPlayDataSource leaves it unchanged.
                            setCoverVisible(false)
                        }
                    }
                }
            } else {
                setCoverVisible(false)
            }
            // Highlight slicing is switched off on every render start and switched back on only
            // when the conditions below hold.
            cashierClient.getService()?.setWorking(false)
            if (extra == null || extra is AutoPlayCard) {
                if (PlaySource.isMainIndividuation((extra as? AutoPlayCard)?.fromPage) && extra is AutoPlayCard) {
                    val currentVideoPointer = extra.watchProgress
                    // Watch progress is usable only with a positive video id, a nonnegative start
                    // and a positive end.
                    if (currentVideoPointer != null && currentVideoPointer.videoId > 0 && currentVideoPointer.progress >= 0 && currentVideoPointer.progressEnd > 0) {
                        // The range applies only when the card's first cid is the video of the
                        // saved progress and the user is not a TV VIP (guest VIP included). For
                        // example, progress 30000 to 90000 for video 42 becomes the slice range
                        // when cidList starts with 42.
                        val isCurrentVideo = (extra.autoPlay?.cidList?.firstOrNull())?.videoId == currentVideoPointer.videoId
                        if (isCurrentVideo && !isTvVipUser()) {
                            cashierClient.getService()?.setWorking(true)
                            cashierClient.getService()?.setRange(currentVideoPointer.progress, currentVideoPointer.progressEnd)
                        }
                    }
                }
            }
            // Hides the second widget if the cover was turned off above, then reruns
            // refreshMaskLayout.
            updateMaskView()
        }

        override fun onAudioRenderStart(playCause: PlayCause) {
            super.onAudioRenderStart(playCause)
        }
    }

    private var mPercentHasShown = true

    private val mPlayMessageObserver = ProgressTracker()

    /**
     * One object serves as both completion and change listener; onStart adds it to both lists and
     * onStop removes it from both.
     */
    private val mVideoItemListener = object : IVideoItemCompletionListener, IVideoItemChangeListener {
        // Returns true when this controller opened a guide, login or cashier instead of the
        // default completion. Otherwise it returns the interface default. Checks run in this
        // order: the VIP guide jump strategy, then the detail-card branch, then the feed branch.
        override fun onVideoItemPreCompletion(videoPointer: CurrentVideoPointer, video: Video): Boolean {
            mMaskServiceClient.getService()?.setPreviewShowing(false)
            val extra = video.extra
            // Jump strategy 1 shows the play-end guide, unless the report data marks play-all
            // continuous, in which case false is returned.
            if (extra is AutoPlayCard && extra.vipGuide?.jumpStrategy == 1) {
                val commonDataSource = playerContainer.getVideoPlayDirectorService().getPlayerDataSource() as? CommonPlayerDataSource
                val isPlayAllContinuous = commonDataSource?.reportData?.isPlayAllContinuous == true
                return if (isPlayAllContinuous) {
                    false
                } else {
                    showPlayEndGuide()
                }
            }
            // Despite its name, this flag is the card's isDetail value. Data sources that are not
            // AutoPlayDataSource count as false.
            val isCoverVisible = if (playerContainer.getVideoPlayDirectorService().getPlayerDataSource() is AutoPlayDataSource) {
                val dataSource = playerContainer.getVideoPlayDirectorService().getPlayerDataSource() as AutoPlayDataSource
                dataSource.getAutoPlayCard().isDetail
            } else {
                false
            }
            if (isCoverVisible) {
                // On detail cards only preview items go on to the coupon, login, pay or VIP
                // routes; full items use the default.
                if (!(extra is BangumiUniformSeason && UniformSeasonHelper.isPreview(extra) || (extra is AutoPlayCard && AutoPlayUtils.isVideoPreview(playerContainer.getPlayerCoreService().mediaResource)))) {
                    return super.onVideoItemPreCompletion(videoPointer, video)
                }
                val handle = handleCouponAndLogin()
                if (handle) {
                    widgetToken?.let { playerContainer.getFunctionWidgetService().hideWidget(it) }
                    return handle
                }
            } else {
                val currentVideo = playerContainer.getVideoPlayDirectorService().getCurrentVideo()
                val currentCard = currentVideo?.extra as? AutoPlayCard
                // False when there is no AutoPlayCard or findCid gives no episode.
                val isNeedPay = currentCard?.let { AutoPlayCardHelper.findCid(playerContainer, it).first as Cid? }?.let { AutoPlayUtils.isNeedPay(it) } ?: false
                val isPreview = if (extra is BangumiUniformSeason && UniformSeasonHelper.isPreview(extra)) {
                    true
                } else {
                    if (extra is AutoPlayCard) {
                        AutoPlayUtils.isVideoPreview(playerContainer.getPlayerCoreService().mediaResource)
                    } else {
                        false
                    }
                }
                val isClass = AutoPlayUtils.isClass(currentCard?.cardType)
                // The course cashier opens only for a paid preview of a class card from the main
                // individuation page, only once per shown flag, and only when showCountGroup is 1.
                if (isPreview && isNeedPay && currentCard != null && PlaySource.isMainIndividuation(currentCard.fromPage, true) && isClass && !isShown) {
                    if (currentCard.vipGuide?.showCountGroup == 1L) {
                        // Request code 2890 comes back through mEventObserver, which then
                        // completes the item.
                        showCashierOverlay(true, 2890, "ott-platform.ott-recommend.course-cashier.0.show", false)
                        widgetToken?.let { playerContainer.getFunctionWidgetService().hideWidget(it) }
                        return true
                    }
                }
                // The end-of-item VIP guide needs all of these: it has not been shown yet, the
                // card has a vipGuide, the card came from the main individuation page, no timed
                // guide is pending, and the card does not close the end guide.
                if (!isShown && extra is AutoPlayCard && extra.vipGuide != null && PlaySource.isMainIndividuation(extra.fromPage) && guideJumpHelper?.hasPendingGuide() != true && !extra.closeEndVipGuide) {
                    widgetToken?.let { playerContainer.getFunctionWidgetService().hideWidget(it) }
                    val params = playerContainer.getVideoPlayDirectorService()?.getCurrentPlayableParamsV2() as? TvPlayableParams
                    val avid = params?.avid
                    val cid = params?.cid
                    // Maps fromPage to an entry code: 11 gives 1, 26 gives 8, 27 gives 7, and
                    // anything else gives 2.
                    val fromType: Int = when (params?.fromPage) {
                        11 -> 1
                        26 -> 8
                        27 -> 7
                        else -> 2
                    }
                    val jumpPageKey = extra.vipGuide?.jumpPages?.getOrNull(0)
                    // A first jump page of half_login opens login for logged-out users with
                    // request code 1011. mEventObserver completes the item when that result
                    // arrives.
                    if (jumpPageKey == "half_login") {
                        val context = playerContainer.getContext()
                        if (context is FragmentActivity) {
                            if (BiliAccount.get(context).isLogin) {
                                return super.onVideoItemPreCompletion(videoPointer, video)
                            }
                            val jsonObj = hashMapOf<String, String>()
                            jsonObj["from"] = "in"
                            jsonObj["resource"] = "play"
                            val args = InfoEyesReportHelper.handleArgs3(jsonObj)
                            val context = playerContainer.getContext()
                            if (context is FragmentActivity) {
                                val commonDataSource = (playerContainer.getVideoPlayDirectorService()?.getPlayerDataSource() as? CommonPlayerDataSource)?.reportData
                                val spaceId = params?.seasonId
                                val episodeId = params?.epId?.toString() ?: ""
                                // For UGC the source is "7_avid_cid", for example avid 100 and cid
                                // 200 give "7_100_200". Otherwise it is "2_seasonId_epId".
                                val trackId = if (params?.isUgc == true) "7_$avid" + "_$cid" else "2_$spaceId" + "_$episodeId"
                                AccountHelper.login(
                                    playerContainer.getContext() as Activity,
                                    1011,
                                    "ott-player.ott-play.0.0",
                                    args,
                                    fromSpmid = commonDataSource?.fromSpmid ?: "",
                                    spmid = commonDataSource?.spmid ?: "",
                                    spmId = "ott-platform.ott-recommend.tv-recommend.content.show",
                                    ogvTitle = extra.vipGuide?.text ?: "",
                                    guestLoginDuration = extra.vipGuide?.loginDuration ?: 0,
                                    situation = 1,
                                    source = trackId,
                                    entry = fromType.toString()
                                )
                            }
                        }
                        return true
                    } else if (TvUtils.isTvVip()) {
                        return super.onVideoItemPreCompletion(videoPointer, video)
                    } else {
                        // Non-VIP users get the VIP cashier with request code 1011 and isShown
                        // set, so a second completion does not open it again.
                        showVipCashierGuide(playerContainer.getContext(), 1011, extra.vipGuide, fromType = fromType)
                        return true
                    }
                }
            }
            return super.onVideoItemPreCompletion(videoPointer, video)
        }

        // Clears the preview, entrance and mask widgets of the previous item before the next one
        // starts, and ends the render-started flag.
        override fun onVideoItemWillChange(previousVideoPointer: CurrentVideoPointer?, currentVideoPointer: CurrentVideoPointer, video: Video) {
            setPercentCover(true)
            setPending(false)
            mMaskServiceClient.getService()?.reset()
            mediaClient.getService()?.resetWidgets()
            mProgressServiceClient.getService()?.reset()
            resetOnItemChange()
            kidsHelper?.clearLastParams()
        }

        override fun onVideoItemCompletion(videoPointer: CurrentVideoPointer, video: Video) {
            super.onVideoItemCompletion(videoPointer, video)
        }
    }

    private val mEventObserver = object : PlayerEventReceiver {
        override fun onEvent(code: Int, vararg data: Any) {
            // activity result forwarded to the player
            if (code != 10047) {
                return
            }
            // The payload must be an Int request code, an Int result code, and a third element
            // that is null or an Intent. Anything else is ignored, so a wrong shape never reaches
            // the casts below.
            if (!(data[0] is Int && data[1] is Int) || data[2] != null && data[2] !is Intent) {
                return
            }
            val requestCode = data[0] as Int
            val resultCode = data[1] as Int
            val result = data[2] as? Intent
            // Request code 19984 is always consumed by onKidsModeResult, so the other branches
            // never see it.
            if (!onKidsModeResult(requestCode, resultCode)) {
                when {
                    // A super-preview result completes the item when the card came from the main
                    // individuation header. Otherwise the media cache is cleared, the tip and
                    // controls are hidden, and the item reloads, with the flag true when
                    // resultCode is -1 (Activity.RESULT_OK).
                    RequestCodePool.SuperPreview.isSuperPreviewRequestCode(requestCode) -> {
                        val currentVideo = playerContainer.getVideoPlayDirectorService().getCurrentVideo()
                        val extra = currentVideo?.extra as? AutoPlayCard
                        val isPreviewFromHeader = PlaySource.isMainIndividuation(extra?.fromPage, true)
                        if (isPreviewFromHeader) {
                            playerContainer.getVideoPlayDirectorService().doCompletion()
                        } else {
                            IMediaCacheManager.Factory.INSTANCE.clear()
                            pauseAutoPlay()
                            playerContainer.getControlContainerService().hide()
                            playerContainer.getVideoPlayDirectorService()
                                .reloadCurrentVideoItem(resultCode == -1)
                        }
                    }
                    // On success the preview tip service is reset, and nothing else changes.
                    requestCode == 1002 -> if (resultCode == -1) {
                        mMaskServiceClient.getService()?.reset()
                    }
                    // A network-switch result from a user who is neither TV VIP nor guest VIP
                    // dispatches the cancel event. Any other result reloads only on -1 or 200.
                    requestCode == 1004 -> {
                        val networkSwitch = result?.getBooleanExtra("is_network_switch", false) == true
                        BLog.i(TAG, "onActResult() called with: networkSwitch:$networkSwitch，data:$data")
                        if (networkSwitch && !AccountHelper.isTvVip() && !AccountHelper.isTvGuestVip()) {
                            playerContainer.getVideoPlayDirectorService()?.getPlayerEventBus()?.dispatchEvent(BaseV2ExtraEvent.EVENT_NETWORK_SWITCH_OPEN_VIP_CANCEL)
                        } else if (resultCode == -1 || resultCode == 200) {
                            playerContainer.getVideoPlayDirectorService()?.reloadCurrentVideoItem(true)
                        }
                    }
                    // Both codes reload the current item; the reload flag is true only for
                    // Activity.RESULT_OK.
                    requestCode == 1006 || requestCode == 1009 -> {
                        playerContainer.getVideoPlayDirectorService()
                            ?.reloadCurrentVideoItem(resultCode == -1)
                    }
                    requestCode == 1011 -> {
                        playerContainer.getVideoPlayDirectorService()?.doCompletion()
                    }
                    // Reloads only when the result is OK and the user is now a TV VIP, then resets
                    // the preview tip.
                    requestCode == 12342 -> if (resultCode == -1 && TvUtils.isTvVip()) {
                        playerContainer.getVideoPlayDirectorService()?.reloadCurrentVideoItem(true)
                        mMaskServiceClient.getService()?.reset()
                    }
                    requestCode == 2889 -> {
                        if (resultCode == -1) {
                            playerContainer.getVideoPlayDirectorService()
                                .reloadCurrentVideoItem(true)
                        }
                    }
                    requestCode == 2890 -> {
                        playerContainer.getVideoPlayDirectorService().doCompletion()
                    }
                    // The item completes unless the completion-action setting is 2; that setting
                    // defaults to 0 when missing.
                    requestCode == 2891 -> {
                        if (playerContainer.getPlayerSettingService().getInt("pref_player_completion_action_key3", 0) != 2) {
                            playerContainer.getVideoPlayDirectorService().doCompletion()
                        }
                    }
                }
            }
        }
    }


    /**
     * Created lazily by getRenderHelper. State 7 cancels its job, and showPlayEndGuide cancels it
     * again before each show.
     */
    private var playEndMaskHelper: PlayEndMaskHelper? = null
    private var maskEnabled = true


    private fun refreshMaskLayout() {
        prepareMaskLayout()
        // Stage one covers play that is not fullscreen, preview, small-window or list-card.
        if (!AutoPlayCardHelper.isFullScreenPlay(playerContainer)
            && !AutoPlayUtils.isVideoPreview(playerContainer.playerCoreService.mediaResource)
            && !AutoPlayCardHelper.isSmallWindowPlay(playerContainer)
            && !AutoPlayCardHelper.isListCardPlay(playerContainer)
        ) {
            if (AutoPlayCardHelper.isPreviewTipSupported(playerContainer)) {
                // Height for the tip layout: the px_300 dimension, or -1 when there is no context.
                val showHeight = playerContainer.context?.resources?.getDimension(DimenRes2.px_300)
                    ?.toInt() ?: -1
                val layoutParams = IFunctionContainer.LayoutParams(-1, showHeight)
                layoutParams.setLayoutType(8)
                layoutParams.setFunctionType(0)
                layoutParams.touchEnable(false)
                if (!playerContainer.controlContainerService.isShowing) {
                    controlClient.service?.tryShowWidget()
                }
                val playerParams = playerContainer.videoPlayDirectorService.currentPlayableParamsV2
                val tvPlayableParams = playerParams as? TvPlayableParams
                val epId = tvPlayableParams?.epId ?: 0L
                val currentVideo = playerContainer.videoPlayDirectorService.currentVideo
                if (currentVideo?.extra is AutoPlayCard) {
                    // Trace for epId 5: with lastEpId 0, the event is dispatched and 5 is stored.
                    // The next call with 5 resets lastEpId to 0, so the call after that dispatches
                    // again.
                    if (lastEpId == 0L || lastEpId != epId) {
                        lastEpId = epId
                        playerContainer.videoPlayDirectorService.playerEventBus?.dispatchEvent(BaseV2ExtraEvent.EVENT_RESOLVE_ERROR)
                        return
                    }
                }
                lastEpId = 0L
                return
            }
            // Without preview-tip support the tip is marked not showing and its widget is hidden.
            controlClient.service?.setPreviewShowing(false)
            controlClient.service?.hideWidget()
            return
        }
        if (!AutoPlayCardHelper.isFullScreenPlay(playerContainer)
            && !AutoPlayCardHelper.isDetailPagePlay(playerContainer)
            && !AutoPlayCardHelper.isHalfScreenPlay(playerContainer)
            && !AutoPlayCardHelper.isSmallWindowPlay(playerContainer)
        ) {
            if (AutoPlayCardHelper.isPreviewTipSupported(playerContainer)) {
                val showHeight = playerContainer.context?.resources?.getDimension(DimenRes2.px_300)
                    ?.toInt() ?: -1
                val layoutParams = IFunctionContainer.LayoutParams(-1, showHeight)
                layoutParams.setLayoutType(8)
                layoutParams.setFunctionType(0)
                layoutParams.touchEnable(false)
                if (!playerContainer.controlContainerService.isShowing) {
                    controlClient.service?.tryShowWidget()
                    return
                }
            }
            return
        }
        if (layoutMode == 1 && widgetToken != null && widgetToken!!.isShowing) {
            return
        }
        if (widgetToken != null && widgetToken!!.isShowing) {
            playerContainer.functionWidgetService.hideWidget(widgetToken!!)
        }
        controlClient.service?.setPreviewShowing(true)
        val showHeight = playerContainer.context?.resources?.getDimension(DimenRes2.px_300)
            ?.toInt() ?: -1
        val layoutParams = IFunctionContainer.LayoutParams(-1, showHeight)
        layoutParams.setLayoutType(8)
        layoutParams.setFunctionType(0)
        layoutParams.touchEnable(false)
        if (!playerContainer.controlContainerService.isShowing) {
            controlClient.service?.tryShowWidget()
            // layoutMode becomes 1 only when the tip was shown over hidden controls.
            layoutMode = 1
        }
    }

    /**
     * Decides whether the logo layer should exist, then adds or removes it. Inner panel play is
     * left untouched. Internal-resource cards also depend on page and child mode; other items show
     * the logo whenever the watermark is not hidden.
     */
    private fun updateRenderLayer() {
        val panelContainer = playerContainer.panelContainer
        if (panelContainer?.isInnerPlay == true) {
            return
        }
        when {
            // For internal-resource cards, hiding the watermark wins first. Cards from page 23,
            // and child mode from page 11, always show the logo; other cards follow the on-top
            // rule below.
            isInternalResourceCard() -> {
                val isFromPage23 = isFromPage23()
                val isChildMode = isChildModeFromPage11()
                when {
                    shouldHideWatermark() -> false
                    !isFromPage23 && !isChildMode -> {
                        val event = upEvent
                        // Hidden while the player is not on top, unless playback has finished.
                        !(event != null && event.isPlayerNotInTop() && !finished)
                    }
                    else -> true
                }
            }
            else -> !shouldHideWatermark()
        }.let { shouldShow ->
            if (shouldShow) {
                // The layer is created at most once and added to the render container. Removal
                // also nulls the field, so the next show creates a new layer.
                if (coverWidget == null) {
                    coverWidget = LogoRenderLayer(playerContainer.context!!)
                    playerContainer.renderContainerService.addRenderLayer(coverWidget!!, -1)
                }
            } else {
                coverWidget?.also { playerContainer.renderContainerService.removeRenderLayer(it) }
                coverWidget = null
            }
            // Only a shown logo registers for render-container changes; registerRenderObserver
            // then loads the cover mark.
            if (shouldShow && canCustom()) {
                registerRenderObserver()
            }
        }
    }

    /**
     * Returns the single PlayEndMaskHelper, creating it on first use.
     */
    private fun getRenderHelper(): PlayEndMaskHelper {
        if (playEndMaskHelper == null) {
            playEndMaskHelper = PlayEndMaskHelper(this)
        }
        return playEndMaskHelper!!
    }

    /**
     * Returns the first cover whose window_type matches, or null for a null list or no match.
     */
    private fun findCoverByWindowType(windowType: String, coverInfos: List<Cover>?): Cover? {
        val size = coverInfos?.size ?: return null
        for (index in 0 until size) {
            if (coverInfos[index].window_type == windowType) {
                return coverInfos[index]
            }
        }
        return null
    }

    /**
     * Pixel height of the default display, read through the app's window service; getScreenWidth
     * below does the same for width.
     */
    private fun getScreenHeight(): Int {
        val localDisplayMetrics = DisplayMetrics()
        (fapp.getSystemService("window") as WindowManager).defaultDisplay
            .getMetrics(localDisplayMetrics)
        return localDisplayMetrics.heightPixels
    }

    private fun getScreenWidth(): Int {
        val localDisplayMetrics = DisplayMetrics()
        (Foundation.instance().app.getSystemService("window") as WindowManager).defaultDisplay
            .getMetrics(localDisplayMetrics)
        return localDisplayMetrics.widthPixels
    }


    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {

    }


    /**
     * Builds the guide query from the current params and media and sends it asynchronously. The
     * response updates the current card and then refreshes every overlay. The call does nothing
     * without a context or TvPlayableParams, and for URL ads.
     */
    private fun requestGuide() {
        val ctx = playerContainer.context ?: return
        val playableParams =
            playerContainer.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
                ?: return
        if (playableParams.isUrlAd) {
            return
        }

        val epId = playableParams.epId
        val avid = playableParams.avid
        val cid = playableParams.cid
        // Branches are tried in order, so a class card is "pugv" even when it is also bangumi.
        // Anything unmatched is "ugc".
        val pageType = when {
            AutoPlayUtils.isClass(playableParams.cardType) -> "pugv"

            playableParams.isBangumi || playableParams.isProjectionBangumi -> "pgc"

            playableParams.isLive || playableParams.isProjectionLive() -> "live"

            playableParams.isProjectionPugv() -> "pugv"

            else -> "ugc"
        }
        val fromProjection = if (playableParams.isProjection) 1 else 0
        // Season id as a long, or 0 when it is missing or not numeric.
        val month =
            playableParams.seasonId?.safeToLong() ?: 0L
        val quality = playerContainer.playerCoreService?.getCurrentQuality() ?: 0
        val fromPage = playableParams.fromPage
        // Maps fromPage to a code: 11 gives 1, 27 gives 7, 26 gives 8, 31 gives 11, 32 gives 12,
        // and anything else gives 2.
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

        // In the OGV purchase experiment, the card's cache value goes 1 before the request, 2 on
        // success and 3 on error. The purchase entry is cleared until the response arrives.
        val extraCard = playerContainer.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        extraCard?.let {
            if (AutoPlayUtils.isOGV(it.cardType) && PlayControl186Config.isOgvPurchaseExperiment()) {
                LongIntCache.put(it.cardId, 1)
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
                // The current item is read again when the response arrives, so the data goes to
                // whichever card and params are current then.
                val card =
                    playerContainer.videoPlayDirectorService?.currentVideo?.extra
                val localPlayableParams =
                    playerContainer.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
                if (card is AutoPlayCard) {
                    card.apply {
                        this.crossShareList = data?.crossComponentsList
                        // triggerType 3 goes into both the demand and the live lists. Only the
                        // entries the feed card brought are kept first, so a second response for
                        // the same card replaces the entries of the earlier one.
                        this.flexibleListDemand.retainAll(guideComponents.orEmpty())
                        this.flexibleListLive.retainAll(guideComponents.orEmpty())
                        this.likeFollowList.retainAll(listOfNotNull(adExt?.interactionComponent))
                        // Trigger types split the components. For components with types 1, 2 and
                        // 3, the demand list gets 1 and 3, the live list gets 2 and 3, and the
                        // like-follow list gets interaction components of type 1 or 3.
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
                        // Preloading, cross-share and polling start only after the lists are
                        // filled, so they see this response's components.
                        FlexiblePreloader.startPreload(playerContainer)
                        CrossShareLiveManager.startCrossShare(this, playerContainer)
                        FlexibleWidgetController.startPolling(playerContainer)
                        // The episode from findCid receives the guide page, text, picture and pop
                        // time. Without an episode these assignments are skipped.
                        val dataVoucher =
                            AutoPlayCardHelper.findCid(playerContainer, this)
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
                        // These four fields are replaced only when the response carries them, so a
                        // missing value keeps the card's earlier one.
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
                        // The strategy is on only when the response asks for it and carries a
                        // nonempty guide picture or text.
                        this.guideStrategy = data?.guideStrategy() == true && (data.guidePic?.isNotEmpty() == true || data.guideText?.isNotEmpty() == true)
                        // The experiment always takes the response's purchase entry, even null,
                        // and refreshes the control widget's entry and guide.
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
                            // flag is true for the main individuation page, page 31 or page 8.
                            val mPageFromSpmId = localPlayableParams?.fromPage
                            val flag =
                                PlaySource.isMainIndividuation(
                                    mPageFromSpmId
                                ) || mPageFromSpmId == 31 || mPageFromSpmId == 8
                            // Outside the experiment, a new purchase entry is taken for class
                            // cards, for flagged pages in experiment group 1 or above, or when the
                            // card already has a different entry.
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
                        // Params whose spmid contains the region marker keep their earlier
                        // userRightsPop.
                        if (!isHighAndEnterCinema) {
                            this.userRightsPop = data?.userRightsPop
                        }

                        (decouplingClient.service?.getControlWidget() as? PlayerControlWidget)?.showAutoPlayGuide()
                        // Continuous-play info goes to ContinuousService only when the response
                        // has widget info and the card is not in a small window.
                        if (data?.widgetInfo != null && !this.isSmallWindow) {
                            continuousClient.service?.setPlaying(true)
                            continuousClient.service?.setContinuousInfoValue(data.widgetInfo)
                        }
                        // The preview pop is updated only while PreviewPopService is not showing.
                        // A sponsor pop takes the place of the normal one.
                        if (data?.previewPopSponsor == null && commandClient.service?.isShowing() != true) {
                            if (data?.previewPop != null) {
                                data.previewPop?.hightQuality?.let { hightQuality ->
                                    if (!TvUtils.isTvVip() && !AccountHelper.isTvGuestVip()) {
                                        TVSharedPreferenceHelper.getInstance("premium").also {
                                            // For non-VIP users, the premium store is rewritten
                                            // only when the stored value under durationVersion
                                            // differs. canOnlyUseTime then becomes totalDuration.
                                            val version = it.optString(hightQuality.durationVersion, null)
                                            if (version != hightQuality.durationVersion) {
                                                it.edit().clear()
                                                it.edit()
                                                    .putString(hightQuality.durationVersion, hightQuality.durationVersion)
                                                    .putLong("canOnlyUseTime", hightQuality.totalDuration).commit()
                                            }
                                        }
                                    } else {
                                        // VIP and guest-VIP users store the hide duration instead;
                                        // text that is not numeric becomes 0.
                                        TVSharedPreferenceHelper.getInstance().edit()
                                            .putLong(
                                                "canOnlyUseTime",
                                                data.previewPop?.previewEndHideDuration?.toLongOrNull()
                                                    ?: 0L
                                            ).commit()
                                    }
                                }
                                commandClient.service?.setPreviewPop(data.previewPop)
                                commandClient.service?.setPreviewEnabled(
                                    true
                                )
                            } else if (localPlayableParams?.fromPage == 27) {
                                commandClient.service?.setPreviewEnabled(false)
                                commandClient.service?.hidePreview()
                            }
                        } else if (commandClient.service?.isShowing() != true) {
                            commandClient.service?.setPreviewPopSponsor(data?.previewPopSponsor)
                            commandClient.service?.setPreviewEnabled(true)
                        }
                    }
                }
                // The link id is stored on the params current at response time, then the overlays
                // refresh in order.
                localPlayableParams?.internalLinkId = data?.internalLinkId
                refreshMaskLayout()
                refreshPreviewAndToast()
                updateGuideOverlay(data)
                handleVipLiveTryAndSee(data)
                updateGuidePopups(data)
                showEntrance()
            }

            // On failure the purchase entry is cleared for the experiment. The same refreshes run
            // with null data, which unbinds the live try-and-see, lag and buffer-login services
            // and skips kids mode and VIP timing.
            override fun onError(throwable: Throwable?) {

                val extraCard =
                    playerContainer.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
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
                refreshMaskLayout()
                refreshPreviewAndToast()
                handleVipLiveTryAndSee(null)
                updateGuidePopups(null)
                showEntrance()
            }
        }

        val qnExtras = playerContainer.playerCoreService?.mediaResource?.qnExtras
        val mPlayLogFbf = playerContainer.playerCoreService.mediaResource?.preview ?: 0
        // JSON array of the quality extras, or empty when there are none
        val mPlayLogBf = buildString {
            // With two extras A and B this gives "[A,B,]", then the trailing comma is dropped to
            // give "[A,B]". With none, deleteCharAt removes the "[" itself and clear empties the
            // rest, so an empty string is sent.
            append("[")
            qnExtras?.forEach {
                append(it.toJsonObject().toString())
                append(",")
            }
            deleteCharAt(length - 1)
            append("]")
            if (qnExtras.isNullOrEmpty()) {
                clear()
            }
        }
        val videoPlayDirectorService = playerContainer.videoPlayDirectorService
        val currentParams = if (videoPlayDirectorService != null) {
            // The check looks at the class, not the current value. It throws whenever
            // TvPlayableParams does not directly extend Video.PlayableParams, whatever the player
            // is playing.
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
        val currentCard = playerContainer.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        // Only serial cards send their card id in this field; every other item sends an empty
        // string.
        val mCardTitle =
            if (AutoPlayUtils.isSerial(currentCard?.cardType) && currentCard != null) currentCard.cardId.toString() else ""
        val resourceFrom = playerContainer.playerCoreService?.mediaResource?.resourceFrom ?: "bilibili"
        val guideService = ServiceGenerator.createService(InteractionDolbyService::class.java)

        // Arguments are positional. Login state, projection, quality, preview and live-end flags,
        // multi-device data and the exit-login account all go into the query.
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
            MultiDeviceParamHelper.format(playerContainer.playerCoreService?.mediaResource?.multiDevices ?: ""),
            resourceFrom,
            AccountHistory.get(ctx).exitLoginAccount(),
            currentCard?.isSmallWindow ?: false,
            0,
            if (currentParams?.isLivePreviewEnd == true) 1 else 0,
            playableParams.upId ?: ""
        )
        guideCall?.enqueue(callback)
        // The from-out flag is sent with this one request, then cleared, so later requests report
        // 0 until something sets it again.
        BLRouter.get(IVideoActivityParams::class.java)?.fromOut = false
    }


    /**
     * Returns the extra info of the current TvPlayableParams, or null when the params are another
     * type.
     */
    fun getPlayerExtraInfo(): PlayerExtraInfoParam? {
        val directorService = playerContainer.videoPlayDirectorService
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        val playableParams = directorService.currentPlayableParamsV2 as? TvPlayableParams
        return playableParams?.extraInfoParam
    }

    /**
     * Asks for cashier desk data for the current card, then opens the pay route with it through
     * launchRoute. The isDetail argument becomes launchRoute's needMore.
     */
    private fun showCashierDesk(
        showLeftGuide: Boolean,
        requestCode: Int,
        spmidFrom: String?,
        isDetail: Boolean
    ) {
        val card =
            (playerContainer.videoPlayDirectorService?.currentVideo)?.extra as? AutoPlayCard
        val catalogId = card?.catalog?.catalogId ?: 0
        val tvPlayableParams =
            playerContainer.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams

        val account = BiliAccount.get(playerContainer.context)

        CashierRouter.requestCashierDesk(
            playerContainer,
            2,
            account.accessKey,
            card?.cardId?.toString(),
            catalogId,
            tvPlayableParams?.internalLinkId2 ?: ""
        ) {
            launchRoute(it, showLeftGuide, requestCode, spmidFrom.orEmpty(), isDetail)
        }
    }

    /**
     * The lag pop is bound only for full-size, non-ad, non-live play with lagPop data. Otherwise
     * the service is unbound, and only if it is currently bound.
     */
    private fun handleBlockGuide(data: GuideData?) {
        val lagPop = data?.lagPop
        val card =
            (playerContainer.videoPlayDirectorService.currentVideo)?.extra as? AutoPlayCard
        val isSmallWindow = card?.isSmallWindow == true || card?.isHalfScreen == true
        val directorService = playerContainer.videoPlayDirectorService
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        val playableParam =
            directorService.currentPlayableParamsV2 as? TvPlayableParams
        val isAd = playableParam?.isAd == true
        val isLive = playableParam?.isLive == true
        if (isSmallWindow || isAd || lagPop == null || isLive) {
            if (blockGuideClient.getService() != null) {
                val provider =
                    PlayerServiceManager.ServiceDescriptor.obtain(BlockGuideService::class.java)
                playerContainer.playerServiceManager.unbindService(provider, blockGuideClient)
            }
        } else {
            val provider = PlayerServiceManager.ServiceDescriptor.obtain(BlockGuideService::class.java)
            playerContainer.playerServiceManager.bindService(provider, blockGuideClient);
            blockGuideClient.getService()?.setLagPop(lagPop)
        }
    }

    /**
     * Same rule as handleBlockGuide, for the buffer-login pop. completionHandled tells the pop
     * whether rendering has already started.
     */
    private fun handleBlockGuideLogin2(data: GuideData?) {
        BLog.i("MaskService", "handleBlockGuideLogin() called with: data = ${data?.bufferLoginPop}");
        val bufferLoginPop = data?.bufferLoginPop
        val card =
            (playerContainer.videoPlayDirectorService.currentVideo)?.extra as? AutoPlayCard
        val isSmallWindow = card?.isSmallWindow == true || card?.isHalfScreen == true
        val directorService = playerContainer.videoPlayDirectorService
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        val playableParam =
            directorService.currentPlayableParamsV2 as? TvPlayableParams
        val isAd = playableParam?.isAd == true
        val isLive = playableParam?.isLive == true
        if (isSmallWindow || isAd || bufferLoginPop == null || isLive) {
            BLog.i(
                "MaskService",
                "handleBlockGuideLogin() need not bind, isSmallWindow = $isSmallWindow, isAd = $isAd, lagPop = $bufferLoginPop, isLive = $isLive"
            );
            if (blockGuideAuxClient.getService() != null) {
                val provider =
                    PlayerServiceManager.ServiceDescriptor.obtain(BlockGuideLoginService::class.java)
                playerContainer.playerServiceManager.unbindService(provider, blockGuideAuxClient)
            }
        } else {
            val provider = PlayerServiceManager.ServiceDescriptor.obtain(BlockGuideLoginService::class.java)
            playerContainer.playerServiceManager.bindService(provider, blockGuideAuxClient);
            blockGuideAuxClient.getService()?.showLoginPop(
                bufferLoginPop,
                completionHandled
            )
        }
    }

    private fun scheduleCopyRightCheck() {
        val directorService = playerContainer.videoPlayDirectorService
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        val playableParams = directorService.currentPlayableParamsV2 as? TvPlayableParams
        val copyRight = playableParams?.copyRight
        if (!copyRight.isNullOrEmpty()) {
            val vd = playerContainer.videoPlayDirectorService.currentVideo
            val progress = vd?.progress ?: 0
            // An item resuming past 3000 of progress waits 1000 before checking, and others wait
            // 0. For example, progress 5000 gives a delay of 1000.
            val checkDelay = (if (progress > 3000) 1000 else 0).toLong()
            HandlerThreads.postDelayed(0, {
                val currentDirectorService = playerContainer.videoPlayDirectorService
                if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                    PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
                    throw IllegalArgumentException("current param is not Video.PlayableParams")
                }
                val currentParams = currentDirectorService.currentPlayableParamsV2 as? TvPlayableParams
                // only listen if the current params still carry the same copyright after the delay
                if (currentParams?.copyRight == copyRight) {
                    playerContainer.playerCoreService.addProgressListener(this)
                }
            }, checkDelay)
        } else {
            removeProgressListener()
        }
    }


    /**
     * Holds the listener passed to ThumbnailPreviewFeature.setListener.
     */
    private var seekListener: (Int) -> Unit = mUserSeekEventListener


    /**
     * For OGV and class cards, opens at most one route, in this order: a ticket for logged-in
     * users, login, the pay cashier, then the VIP cashier. The result is true when any of the four
     * cases applied, and false without an episode.
     */
    private fun handleCouponAndLogin(): Boolean {

        val currentCard = playerContainer.videoPlayDirectorService?.getCurrentVideo()?.extra
        var handled = false
        if (currentCard is AutoPlayCard &&
            (AutoPlayUtils.isOGV(currentCard.cardType) || AutoPlayUtils.isClass(currentCard.cardType))
        ) {
            val aid = getSectionId(currentCard)
            val pair = AutoPlayCardHelper.findCid(playerContainer, currentCard)
            val ep = pair.first
            if (ep != null) {
                // isVip needs an episode that requires TV VIP and a user who is not a TV VIP.
                // Login is needed only for logged-out users, and the ticket case only for
                // logged-in ones.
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
                        // Opens the half-screen coupon page with request code 1009. Its result
                        // reloads the current item through mEventObserver.
                        val request = RouteRequest.Builder(schemeUri("/coupon_viewing_half_screen"))
                            .extras(PlaybackExtrasBinder(currentCard, ep, playableParams))
                            .requestCode(1009)
                            .build()
                        BLRouter.routeTo(request, TvUtils.getWrapperActivity(context))
                        if (context is FragmentActivity) {
                            // Records which episode was chosen, so the page shows it after the
                            // route.
                            PlayerViewModel.get(context).playerDataRepository.setClickEpIndex(pair.second)
                        }
                    }
                } else if (isLoginNeed) {
                    // Login uses request code 1006, which reloads the item when the result
                    // arrives.
                    val map = HashMap<String, String>()
                    map["from"] = "in"
                    map["resource"] = "play"
                    val extra = InfoEyesReportHelper.handleArgs3(map)
                    val seasonId = playableParams?.seasonId
                    val epId = playableParams?.epId?.toString() ?: ""
                    val avId = playableParams?.avid ?: 0L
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
                            source = uniqueId,
                        )
                    }
                } else if (isPayed) {
                    // The pay cashier also uses 1006. isDetail true makes launchRoute send an
                    // empty class scene.
                    showCashierDesk(
                        showLeftGuide = false,
                        requestCode = 1006,
                        spmidFrom = "ott-platform.ott-recommend.course-cashier.0.show",
                        isDetail = true,
                    )
                } else if (isVip) {
                    val context = playerContainer.context
                    if (context != null) {
                        jumpToVipCashier(
                            context = playerContainer.context,
                            requestCode = 1006,
                            vipGuide = null, combo = null, loginType = null,
                            groupCode = aid,
                        )
                        if (context is FragmentActivity) {
                            PlayerViewModel.get(context).playerDataRepository.setClickEpIndex(pair.second)
                        }
                    }
                }
                // Computed from the flags, so it is true even when a missing context or activity
                // meant no page opened.
                handled = isVip || isPayed || isLoginNeed || isNeedTicket
            }
        }
        return handled
    }

    /**
     * Kids mode applies only when canShowAutoPlayCard allows it; otherwise any kids guide state is
     * cleared. The service is created once and keeps only a weak reference to the container.
     */
    private fun handleKidsMode(data: GuideData) {
        val card =
            playerContainer.videoPlayDirectorService.getCurrentVideo()?.extra as? com.galrator.tv.yst.api.AutoPlayCard
        if (!canShowAutoPlayCard(card)) {
            kidsHelper?.clearState()
            return
        }
        if (kidsHelper == null) {
            kidsHelper = KidsModeGuideService(WeakReference(playerContainer))
        }
        kidsHelper?.onGuideData(data)
    }

    /**
     * Only the four listed layer types get the render-container observer and an immediate
     * cover-mark check.
     */
    private fun registerRenderObserver() {
        if (!canCustom()) return
        val layerType: IVideoRenderLayer.Type = playerContainer.renderContainerService.currentLayerType
        if (layerType == IVideoRenderLayer.Type.TypeSurfaceView ||
            layerType == IVideoRenderLayer.Type.TypeSurfaceViewWithExternalRender ||
            layerType == IVideoRenderLayer.Type.TypeGLSurfaceView ||
            layerType == IVideoRenderLayer.Type.TypeTextureView
        ) {
            playerContainer.renderContainerService.addRenderContainerChangedObserver(this)
            checkCoverMarks()
        }
    }

    /**
     * The timing controller is reset before each attach, so guide data from an earlier response
     * does not carry over.
     */
    private fun attachGuideTiming(data: GuideData) {
        if (guideJumpHelper == null) {
            guideJumpHelper = VipGuideTimingController(this)
        }
        guideJumpHelper?.reset()
        guideJumpHelper?.attach(
            data,
            playerContainer
        )
    }

    /**
     * Called after each guide response, so the preview tip and multi-device toast pick up the
     * updated card.
     */
    private fun refreshPreviewAndToast() {
        controlClient.service?.updateProgressListener()
        autoPlayClient.service?.bindMultiDeviceListeners()
    }

    /**
     * Cancels any earlier end-mask job, gives the helper the container, and returns whatever
     * showGuide returns.
     */
    private fun showPlayEndGuide(): Boolean {
        val helper = getRenderHelper()
        helper.cancelJob()
        helper.setPlayerContainer(playerContainer)
        return helper.showGuide()
    }

    /**
     * Binds the live try-and-see group when the response carries a preview pop or pay-finish data
     * for a live item. A small or half-screen card qualifies only with auto focus. Every other
     * case, including null data, unbinds the three services.
     */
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
        val isLive = (playerContainer
            .videoPlayDirectorService
            .currentPlayableParamsV2 as? TvPlayableParams)
            ?.isLive() ?: false

        val isVipTryAndSee = isLive && prevewData != null

        val isPayFinish = isLive && payguideData != null && liveExtData != null

        val isSamllWindow = card?.isSmallWindow ?: false || card?.isHalfScreen ?: false

        val isAutoFocus = AutoPlayUtils.isAutoFocus(card)

        val isAutoFocusPremium = AutoPlayUtils.isAutoFocusForPremium(card)

        val isAdPlayer = playableParams?.isAd() ?: false
        // For example, a live item with previewPop in a small window shows only if AutoPlayUtils
        // reports auto focus or premium auto focus. Ads never show.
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
            // Seeks reported by the thumbnail preview set guideEnabled through
            // mUserSeekEventListener.
            coreServiceClient.service?.setListener(seekListener)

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
                // After a user seek the existing guide is shown again; otherwise the new guide
                // data is passed in.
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
                    layoutServiceClient.service?.showGuideData(data)
                }
            }
        } else {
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


    /**
    * 封面遮罩服务
    */


    private fun hideFunctionWidget() {
        val token = widgetToken
        if (token != null && token.isShowing) {
            val service = playerContainer.functionWidgetService
            service.hideWidget(token)
        }
    }

    /**
     * True only for params from page 11 while the config is in child mode.
     */
    private fun isChildModeFromPage11(): Boolean {
        val video = (playerContainer.videoPlayDirectorService.getCurrentPlayableParamsV2() as? TvPlayableParams)
        return (video?.getFromPage() == 11) && BiliConfig.isChildMode()
    }

    private fun isFromPage23(): Boolean {
        val video = (playerContainer.videoPlayDirectorService.getCurrentPlayableParamsV2() as? TvPlayableParams)
        return video?.getFromPage() == 23
    }

    /**
     * Cards in a small or half-screen window, inner panel play, and every control container other
     * than landscape fullscreen all return false.
     */
    private fun canShowAutoPlayCard(autoPlayCard: AutoPlayCard?): Boolean {
        return when {
            autoPlayCard?.isSmallWindow == true || autoPlayCard?.isHalfScreen == true -> false
            playerContainer.panelContainer?.isInnerPlay() == true -> false
            playerContainer.controlContainerType != ControlContainerType.LANDSCAPE_FULLSCREEN -> false
            else -> true
        }
    }

    /**
     * Checks the resource origin of the current card's pgc extension; without an AutoPlayCard,
     * null is passed.
     */
    private fun isInternalResourceCard(): Boolean {
        return TvUtils.isInternalResource((playerContainer.videoPlayDirectorService.getCurrentVideo()?.getExtra() as? AutoPlayCard)?.pgcExt?.resourceFrom)
    }

    /**
     * 是否需要隐藏水印
     */
    private fun shouldHideWatermark(): Boolean {
        // No media means the watermark is not hidden. A missing cover-mark URL, a missing mark
        // list or an empty URL hide it.
        val resource = mediaResource ?: return false
        val coverMark = resource.coverMark
        val coverMarkUrl = coverMark?.url ?: return true
        coverMark.getCovermarks() ?: return true
        if (coverMarkUrl.isEmpty()) return true

        val playIndex = resource.getPlayIndex()
        // When the play index is missing, the watermark counts as allowed.
        val showWatermark = playIndex?.mWaterMark ?: true

        val isPanelHidden = OnlineParamsHelper.hideYstLogo()
        val isVipPanel = playerContainer.videoPlayDirectorService?.getCurrentPlayableParamsV2()?.let {
            (it as? TvPlayableParams)?.hideMark
        } ?: false

        // Only an AutoPlayDataSource card can count as small, through its half-screen flag.
        val isSmallCard = playerContainer.playerParams?.playerDataSource.let { dataSource ->
            if (dataSource is AutoPlayDataSource) dataSource.getAutoPlayCard().isHalfScreen else false
        }

        // Any one of these hides it: the online switch, the params' hideMark, a play index that
        // forbids it, or an internal-resource card in half-screen.
        return isPanelHidden || isVipPanel || !showWatermark ||
                (isInternalResourceCard() && isSmallCard)
    }

    /**
     * Reports the cashier click, then opens the half-screen VIP cashier for the group code. The
     * request code brings the result back through mEventObserver.
     */
    private fun jumpToVipCashier(
        context: Context?, requestCode: Int, vipGuide: GuideData.VipGuide?,
        combo: Long?, groupCode: String?, loginType: Int?
    ) {
        val dataSource = playerContainer.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource
        val dataSourceReportData = dataSource?.reportData

        val videoPlayDirectorService = playerContainer.videoPlayDirectorService
        val playableParams = if (videoPlayDirectorService != null) {
            // the requested params type must extend Video.PlayableParams directly
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
        } else {
            null
        }
        // 1 for params from page 11 and 2 otherwise, including missing params.
        val isMainRecommend = if (playableParams?.getFromPage()?.toString() == "11") 1 else 2

        val reportMap = hashMapOf(
            "spmid" to (dataSourceReportData?.spmid ?: ""),
            "from_spmid" to (PlayRouteHelper.getReportFromSpmid() ?: dataSourceReportData?.fromSpmid ?: ""),
            "enter_type" to (playableParams?.getEnterType()?.toString() ?: ""),
            "internal_link_id" to (playableParams?.getInternalLinkId() ?: ""),
            "internal_link_id2" to (playableParams?.getInternalLinkId2() ?: ""),
            "is_main_recommend" to isMainRecommend.toString(),
            "video_type" to "1",
            "situation" to "2",
            "epid" to (playableParams?.getEpId()?.toLong() ?: 0L).toString(),
            "avid" to (playableParams?.getAvid().nullOr(0L)).toString()
        )
        NeuronReportHelper.reportClick("ott-platform.play-control.end-of-trial-arouse-cashier.0.click", reportMap)

        val cashierUrl = PlayRouteHelper.buildHalfScreenRequest(
            playerContainer,
            regionId,
            launchTrackId,
            null,
            groupCode,
            "2",
            launchTrackId,
            null
        )
        // attached is cleared each time this route opens.
        attached = false

        val builder = cashierUrl.extras(VipGuideExtrasBinder(requestCode, combo, vipGuide, loginType, dataSourceReportData))
            .requestCode(requestCode)

        BLRouter.routeTo(builder.build(), TvUtils.getWrapperActivity(context))
    }

    /**
     * Handles only request code 19984 and returns true for it in every case, so mEventObserver
     * skips its other branches.
     */
    private fun onKidsModeResult(requestCode: Int, resultCode: Int): Boolean {
        if (requestCode != 19984) return false

        // Without a recorded guide click the result is consumed and nothing else happens.
        if (!GuideClickTracker.isClicked()) {
            return true
        }

        val reportSnapshot = GuideClickTracker.getReportSnapshot()

        // An OK result switches to child mode with the saved report snapshot. Any other result
        // reports the snapshot with 3 and dismisses the kids guide. The tracker is reset after
        // either.
        if (resultCode == Activity.RESULT_OK) {
            HomeModeStorage.switchToChildMode(
                KidsReportFlush3Action(reportSnapshot),
                KidsReportFlush2Action(reportSnapshot),
                WeakReference(playerContainer.getContext()),
                7,
                GuideClickTracker.getClickEventId(),
                GuideClickTracker.getFromSpmid()
            )
        } else {
            KidsModeGuideReporter.reportSnapshotClick(reportSnapshot, 3)
            kidsHelper?.dismissGuide()
        }
        GuideClickTracker.reset()
        return true
    }

    /**
     * Places the logo from percent values of the known video size. It needs a prepared core, a
     * cover-mark URL, a size from onPreChanged and a mark whose window type is "percent".
     */
    private fun updateCoverMarkLayout() {
        val coreService = playerContainer.playerCoreService
        if (coreService == null || !coreService.isPrepared) return

        if (mediaResource?.coverMark?.url.isNullOrEmpty()) return
        val sz = coverSize ?: return

        val coverIcon = mediaResource?.coverMark?.getCovermarks()?.find {
            it.getWindow_type() == "percent"
        } ?: return
        // For a 1920x1080 video with width 10 and top margin 5 percent, the logo is 192.0 wide
        // with a top of 54.0.
        val widthInPixels = (sz.videoWidth * coverIcon.getWidthPercent()) / 100.0
        val heightInPixels = (sz.videoHeight * coverIcon.getHeightPercent()) / 100.0
        val rightInPixels = (sz.videoWidth * coverIcon.getRightMarginPercent()) / 100.0
        val topInPixels = (sz.videoHeight * coverIcon.getTopMarginPercent()) / 100.0

        // The third argument is true unless the core state is 4.
        coverWidget?.setImageUrl(
            true,
            mediaResource?.coverMark?.url,
            coreService.getState() != 4,
            LogoLayoutParams(widthInPixels, heightInPixels, rightInPixels, topInPixels)
        )
    }


    /**
     * Passed as fromPage to the pay route in launchRoute.
     */
    private var trackId: String? = null


    /**
     * Places the logo from fixed mark sizes. The window type depends on how wide the panel is
     * compared with the screen, and the mark's margins are scaled to the screen size.
     */
    private fun showCoverMark() {
        val mediaResource = mediaResource
        if (mediaResource == null) return
        val measuredWidth = getPanelFrameLayout().measuredWidth
        var marginH = 0
        var marginV = 0
        var width = 0
        var height = 0
        val marks = mediaResource.coverMark.covermarks
        if (marks != null) {
            val mark: Cover?
            when {
                // A panel as wide as the screen uses "big". Its default margins apply only if the
                // mark is found but its numbers fail to parse.
                getScreenWidth() == measuredWidth -> {
                    marginH = TvUtils.getDimensionPixelSize(DimenRes6.px_55)
                    marginV = TvUtils.getDimensionPixelSize(DimenRes6.px_50)
                    mark = findCoverByWindowType("big", marks)
                }
                // The panel width is scaled to a 1920 screen. For a 1280 screen, a 320 panel gives
                // 480, which is below 600, so "mini" is used; a 640 panel gives 960, so "small" is
                // used.
                inverseProportionalScale(measuredWidth, 1920, getScreenWidth()) < 600 -> {
                    mark = findCoverByWindowType("mini", marks)
                }
                else -> {
                    marginH = TvUtils.getDimensionPixelSize(DimenRes6.px_12)
                    marginV = TvUtils.getDimensionPixelSize(DimenRes6.px_13)
                    mark = findCoverByWindowType("small", marks)
                }
            }

            if (mark != null) {
                try {
                    // Margins are scaled from 1920x1080 to the real screen. For example, a right
                    // margin of 60 on a 1280 screen becomes 40.
                    marginH = proportionalScale(Integer.parseInt(mark.right_margin), 1920, getScreenWidth())
                    marginV = proportionalScale(Integer.parseInt(mark.top_margin), 1080, getScreenHeight())
                    width = Integer.parseInt(mark.width)
                    height = Integer.parseInt(mark.height)
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
                // Width and height stay 0 unless both parse, so a failed parse leaves the logo
                // unset.
                if (height > 0 && width > 0) {
                    coverWidget?.let {
                        val imageUrl = mediaResource.coverMark?.url
                        val autoResize = playerContainer.playerCoreService?.getState() != 4
                        it.setImageUrl(
                            false,
                            imageUrl,
                            autoResize,
                            AdaptiveLogoLayoutParams(Ref.IntRef().apply { element = width }, Ref.IntRef().apply { element = height }, Ref.IntRef().apply { element = marginH }, Ref.IntRef().apply { element = marginV }),
                            onImageResult = {
                                if (forceMaskLayout) {
                                    // The view is measured at exactly the adapted mark size before
                                    // it is laid out by hand.
                                    measure(
                                        View.MeasureSpec.makeMeasureSpec(
                                            TvUtils.dxAdaptation(width),
                                            View.MeasureSpec.EXACTLY
                                        ),
                                        View.MeasureSpec.makeMeasureSpec(
                                            TvUtils.dxAdaptation(height),
                                            View.MeasureSpec.EXACTLY
                                        )
                                    )

                                    val parentWidth = (parent as? ViewGroup)?.width ?: 0

                                    // aligns the logo to the top-right corner of its parent
                                    if (parentWidth > 0) {
                                        // For a parent 1920 wide, a measured width of 200 and
                                        // marginH 55, the view spans 1665 to 1865 and starts
                                        // marginV from the top.
                                        val right = parentWidth - this.measuredWidth - marginH
                                        val top = marginV
                                        layout(
                                            right,
                                            top,
                                            parentWidth - marginH,
                                            top + this.measuredHeight
                                        )
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Opens the pay route for OGV and class cards only; other items do nothing. The class scene is
     * empty for needMore or non-class cards, "charging" while a class card is charging, and
     * "class" otherwise.
     */
    private fun launchRoute(desk: CashierDesk?, fromCloseEntrance: Boolean, requestCode: Int, subType: String, needMore: Boolean) {
        playerContainer.videoPlayDirectorService?.currentVideo?.extra?.let {
            if (it is AutoPlayCard && (AutoPlayUtils.isOGV(it.cardType) || AutoPlayUtils.isClass(it.cardType))) {
                val fromSpmid = getSectionId(it)
                val displayScene = if (needMore || !AutoPlayUtils.isClass(it.cardType)) {
                    ""
                } else if (it.cheeseExt?.isCharging.orFalse()) {
                    "charging"
                } else {
                    "class"
                }
                val reportData: CommonData.ReportData? = (playerContainer.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource)?.reportData
                val builder = CashierRouter.buildPayRoute(
                    container = playerContainer,
                    isLesson = AutoPlayUtils.isClass(it.cardType),
                    seasonId = it.cardId.toString(),
                    horizontalUrl = it.horizontalUrl.orEmpty(),
                    verticalUrl = it.verticalUrl.orEmpty(),
                    seasonType = it.catalog?.catalogId ?: 0,
                    title = it.title!!,
                    seasonPrice = it.payment?.originalAmount.orEmpty(),
                    vipPrice = it.payment?.payAmount.orEmpty(),
                    desc = it.payment?.desc.orEmpty(),
                    fromPage = trackId,
                    showExt = it.payment?.showExt,
                    internalTrackId = launchTrackId ?: "",
                    sectionId = fromSpmid,
                    desk = desk,
                    showLeftGuide = fromCloseEntrance,
                    classSubType = displayScene,
                    isAuto = true,
                    situation = "2",
                    ottTrackIdCard = launchTrackId,
                    ottTrackIdCashier = null
                ).extras(SpmidExtrasBinder(subType, reportData))
                    .requestCode(requestCode)

                playerContainer.context?.let { ctx ->
                    BLRouter.routeTo(builder.build(), TvUtils.getWrapperActivity(ctx))
                }
            }
        }
    }

    private fun showWidget() {
        if (widgetToken == null) {
            val layoutParams = IFunctionContainer.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setLayoutType(8)
            layoutParams.setFunctionType(0)
            layoutParams.setEnterAnim(-1)
            layoutParams.setExitAnim(-1)
            layoutParams.touchEnable(false)
            widgetToken = playerContainer.functionWidgetService
                .showWidget(CopyRightWidget::class.java, layoutParams)
        } else if (!widgetToken!!.isShowing) {
            playerContainer.functionWidgetService
                .showWidget(widgetToken!!)
        }
    }

    private fun bindProgress(progress: Long) {
        progressTracker.setProgress(progress)
        playerContainer.playerCoreService?.addProgressListener(progressTracker)
    }

    /**
     * Only one entrance is shown: the V3 one when the card has entranceV3, else the V2 one, else
     * the continuous-play one. Each is shown only while its service is bound.
     */
    fun showEntrance(){
        val currentVideo = playerContainer.videoPlayDirectorService.currentVideo
        val currentAutoPlayCard = currentVideo?.extra as? com.galrator.tv.yst.api.AutoPlayCard
        if(currentAutoPlayCard?.pgcExt?.entranceV3 != null){
            if(entranceV3Client.service != null){
                entranceV3Client.service?.showRecOgvWithDefault()
            }
        }else if(currentAutoPlayCard?.pgcExt?.entranceV2 != null){
            if(danmakuClient.service != null) {
                danmakuClient.service?.showEntrance()
            }
        }else{
            if(mediaClient.service != null) {
                mediaClient.service?.showEntrance()
            }
        }

    }

    override fun clear2() {
        widgetToken2?.let {
            playerContainer.functionWidgetService.hideWidget(it)
        }
    }


    /**
     * Hides the preview tip only when the service is bound and has a tip widget.
     */
    fun pauseAutoPlay() {
        if(controlClient.service?.getTipWidget() != null && controlClient.service != null) {
            controlClient.service?.hideTip()
        }
    }


    /**
     * Uses the same order as showEntrance, and resumes only an entrance whose widget already
     * exists.
     */
    fun resumeEntrance() {
        val currentVideo = playerContainer.videoPlayDirectorService.currentVideo
        val currentAutoPlayCard = currentVideo?.extra as? com.galrator.tv.yst.api.AutoPlayCard
        if(currentAutoPlayCard?.pgcExt?.entranceV3 != null){
            if(entranceV3Client.service != null && entranceV3Client.service?.getEntranceWidget() != null){
                entranceV3Client.service?.resumeEntrance()
            }
        }else if(currentAutoPlayCard?.pgcExt?.entranceV2 != null){
            if(danmakuClient.service != null && danmakuClient.service?.getEntranceWidget() != null) {
                danmakuClient.service?.resumeEntrance()
            }
        }else{
            if(mediaClient.service != null && mediaClient.service?.getEntranceWidget() != null) {
                mediaClient.service?.resumeEntrance()
            }
        }
    }


    /**
     * For internal-resource cards, any change of the on-top state reruns updateRenderLayer.
     */
    override fun isInTopChange(isInTop: Boolean) {
        if(isInternalResourceCard()) {
            if(isInTop) {
                updateRenderLayer()
            } else {
                updateRenderLayer()
            }
        }
    }

    /**
     * Signing in makes the mask dismissable again, so isAvailable returns false.
     */
    override fun onChange(topic: Topic?) {
        if(topic == Topic.SIGN_IN) {
            dismissed = false
        }
    }

    override fun onCollectSharedParams(sharingBundle: PlayerSharingBundle) {
        super<VideoMaskService>.onCollectSharedParams(sharingBundle)
    }

    /**
     * Zero sizes are ignored. A size different from the stored one, compared with equals, triggers
     * a cover-mark check.
     */
    override fun onPreChanged(width: Int, height: Int) {
        if(width == 0 || height == 0) return
        val newSize = LogoRenderLayer.VideoSize(width, height)
        if(coverSize != newSize) {
            coverSize = newSize
            checkCoverMarks()
        }
    }

    override fun onProgressChanged(currentPos: Int, secondaryPos: Int, duration: Float) {
        super<IProgressObserver>.onProgressChanged(currentPos, secondaryPos, duration)
    }



    private val continuousClient: PlayerServiceManager.Client<ContinuousService> = PlayerServiceManager.Client()
    private val thumbFollowClient: PlayerServiceManager.Client<ThumbFollowService> = PlayerServiceManager.Client()

    /**
     * Listeners go in before services and the event receiver. Then the stored media is refreshed
     * and the logo decided, so the first state change finds everything registered.
     */
    override fun onStart(bundle: PlayerSharingBundle?) {
        playerContainer.playerCoreService.registerState(playerStateObserver, 3, 4, 5, 7)
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.addVideoItemCompletionListener(videoItemListener)
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.addVideoItemChangeListener(videoItemListener)
        playerContainer.playerCoreService.addRenderStartObserver(renderStartObserver)
        // The helper services are bound only when the business service type is 0; onStop checks
        // the same value before unbinding them.
        if (playerContainer.playerParams.config.businessServiceType == 0) {
            playerContainer.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(PreviewTipService::class.java), controlClient
            )
            playerContainer.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(ContinuousService::class.java), continuousClient
            )
            playerContainer.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(PreviewPopService::class.java), commandClient
            )
            playerContainer.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(VideoHighlightsSliceService::class.java), cashierClient
            )
            playerContainer.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java), decouplingClient
            )
            playerContainer.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(OgvContinuousPlayService::class.java), mediaClient
            )
            playerContainer.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(RecOgvV2Service::class.java), danmakuClient
            )
            playerContainer.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(RecommendOgvService::class.java), entranceV3Client
            )
            playerContainer.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(LoginQrService::class.java), controlClient2
            )
            playerContainer.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(MultiDeviceToastService::class.java), autoPlayClient
            )
            playerContainer.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(FlexiblePlayerService::class.java), dataClient
            )
            playerContainer.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(ThumbFollowService::class.java), thumbFollowClient
            )
        }

        val service: IVideosPlayDirectorService? = playerContainer.videoPlayDirectorService
        val eventBus: PlayerEventBus? = service?.playerEventBus
        // Results of launched pages arrive through this receiver and are handled by
        // mEventObserver.
        eventBus?.register(cacheObserver, BaseV2ExtraEvent.PLAYER_SERVICE_ACTIVITY_RESULT)
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.addVideoItemStartListener(startListener)
        mediaResource = playerContainer.playerCoreService.mediaResource
        updateRenderLayer()
        // Region and track id are observed in the activity's lifecycle with weak references to
        // this controller.
        val regionActivity: FragmentActivity? = ActivityUtils2.getActivity(playerContainer.context)
        if (regionActivity != null) {
            LogParamsViewModel.get(regionActivity)
                .getRegionId()
                .observe(regionActivity,
                    LogParamsViewModel.RegionObserver(WeakReference(this)))
        }
        val trackIdActivity: FragmentActivity? = ActivityUtils2.getActivity(playerContainer.context)
        if (trackIdActivity != null) {
            LogParamsViewModel.get(trackIdActivity)
                .launchTrackId
                .observe(trackIdActivity,
                    LogParamsViewModel.TrackIdObserver(WeakReference(this)))
        }
        val secondTrackIdActivity: FragmentActivity? = ActivityUtils2.getActivity(playerContainer.context)
        if (secondTrackIdActivity != null) {
            LogParamsViewModel.get(secondTrackIdActivity)
                .launchTrackId
                .observe(secondTrackIdActivity,
                    LogParamsViewModel.TrackIdObserver(WeakReference(this)))
        }
        // Sign-in events reach onChange until onStop unsubscribes.
        BiliAccount.get(playerContainer.context).subscribe(this, Topic.SIGN_IN)
    }


    private val layoutClient = PlayerServiceManager.Client<ThumbnailPreviewFeature>()
    private val blockGuideService = PlayerServiceManager.Client<BlockGuideService>()
    private val blockGuideLoginService = PlayerServiceManager.Client<BlockGuideLoginService>()
    private val multiDeviceToastService = PlayerServiceManager.Client<MultiDeviceToastService>()
    private val protectModeGuideService = PlayerServiceManager.Client<VipLiveTryAndSeeService>()

    private val serviceClient = PlayerServiceManager.Client<PreviewTipService>()

    private val continueMediaServiceClient = PlayerServiceManager.Client<OgvContinuousPlayService>()
    private val continueServiceClientV3 = PlayerServiceManager.Client<RecommendOgvService>()
    private val getServiceClient = PlayerServiceManager.Client<LoginQrService>()
    private val decouplingPlayerClient =
        PlayerServiceManager.Client<DecouplingPlayerControl>()
    private val continuousServiceClient = PlayerServiceManager.Client<ContinuousService>()
    private val videoHighlightsSliceClient = PlayerServiceManager.Client<VideoHighlightsSliceService>()
    private val previewPopClient = PlayerServiceManager.Client<PreviewPopService>()

    override fun onStop() {
        upEvent?.removeObserver(this)
        layoutListener?.let {
            // Removing from an observer that is not alive can throw, so any exception here is
            // ignored and teardown goes on.
            try {
                val appView: View = playerContainer.renderContainerService.currentLayer as View
                appView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                layoutObserver?.removeOnGlobalLayoutListener(layoutListener)
            } catch (e: Exception) {
                // Ignore
            }
        }
        playerContainer.playerCoreService.unregisterState(playerStateObserver)
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.removeVideoItemCompletionListener(videoItemListener)
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.removeVideoItemChangeListener(videoItemListener)
        playerContainer.playerCoreService.removeRenderStartObserver(renderStartObserver)
        // These services are unbound only for business type 0. The guide services bound during
        // playback are unbound below for every type.
        if (playerContainer.playerParams.config.businessServiceType == 0) {
            playerContainer.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(PreviewTipService::class.java),
                controlClient
            )

            playerContainer.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java),
                decouplingClient
            )

            playerContainer.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(OgvContinuousPlayService::class.java),
                mediaClient
            )

            playerContainer.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(RecOgvV2Service::class.java),
                danmakuClient
            )

            playerContainer.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(RecommendOgvService::class.java),
                entranceV3Client
            )

            playerContainer.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(LoginQrService::class.java),
                controlClient2
            )

            playerContainer.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(ContinuousService::class.java),
                continuousClient
            )

            playerContainer.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(PreviewPopService::class.java),
                commandClient
            )

            playerContainer.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(VideoHighlightsSliceService::class.java),
                cashierClient
            )

            playerContainer.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(MultiDeviceToastService::class.java),
                autoPlayClient
            )

            playerContainer.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(FlexiblePlayerService::class.java),
                dataClient
            )

            playerContainer.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(ThumbFollowService::class.java),
                thumbFollowClient
            )
        }
        // The guide-dependent services are unbound every time, because handleBlockGuide,
        // handleBlockGuideLogin2 and handleVipLiveTryAndSee may have bound them for any business
        // type.
        playerContainer.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(BlockGuideService::class.java),
            blockGuideClient
        )

        playerContainer.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(BlockGuideLoginService::class.java),
            blockGuideAuxClient
        )

        playerContainer.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(VipLiveTryAndSeeService::class.java),
            vipClient
        )

        playerContainer.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(LivePayGuideService::class.java),
            layoutServiceClient
        )

        playerContainer.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(ThumbnailPreviewFeature::class.java),
            coreServiceClient
        )

        // eventObserver and cacheObserver both return mEventObserver, so this removes the receiver
        // registered in onStart.
        playerContainer.videoPlayDirectorService?.playerEventBus?.unregister(eventObserver)
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.removeVideoItemStartListener(startListener)
        playerContainer.renderContainerService.removeRenderContainerChangedObserver(this)
        removeProgressListener()
        BiliAccount.get(playerContainer.context).unsubscribe(this, Topic.SIGN_IN)
    }

    /**
     * Shows the tip widget again only when its service already has a widget token.
     */
    fun refreshNavigationService() {
        if (serviceClient?.service?.getWidgetToken() != null) {
            serviceClient?.service?.tryShowWidget()
        }
    }

    override fun onCollectSharedParams(type: PlayerSharingType, bundle: PlayerSharingBundle) {
        super<VideoMaskService>.onCollectSharedParams(type, bundle)
    }

    override fun onProgressChanged(current: Int, secondary: Int, duration: Int, sar: Int, debugMessage: Float) {
        val token = playerContainer.playerCoreService.currentFragment
        if (token?.fragmentType == FragmentType.TYPE_MAIN) {
            if (current in 0..3000) {
                showWidget()
            } else {
                hideFunctionWidget()
            }
        }
    }

    /**
     * Multiplies before dividing with integers, so 55 at standard 1920 with target 1280 gives 36.
     */
    private fun proportionalScale(size: Int, standard: Int, target: Int): Int {
        return size * target / standard
    }

    /**
     * Scales a size in the opposite direction; 320 with standard 1920 and target 1280 gives 480.
     */
    private fun inverseProportionalScale(size: Int, standard: Int, target: Int): Int {
        return size * standard / target
    }

    /**
     * Each read goes through the lazy mItemStartListener. The first read, even the
     * removal in onStop, creates the listener.
     */
    private val startListener: VideoItemStartListener
        get() = mItemStartListener

    /**
     * The panel container must be a FrameLayout, because the cast throws otherwise.
     */
    private fun getPanelFrameLayout(): ViewGroup {
        return playerContainer.panelContainer as FrameLayout
    }

    private val renderStartObserver: IRenderStartObserver get() = mRenderStartListener

    /**
     * Runs on the main thread and reads the media again from the core, so the logo follows the
     * resource that is current when it runs.
     */
    private fun checkCoverMarks() {
        MainThread.runOnMainThread {
            mediaResource = playerContainer.playerCoreService.mediaResource
            if (mediaResource != null && mediaResource?.coverMark != null) {
                if (mediaResource?.coverMark?.covermarks?.firstOrNull {
                        it.window_type == "percent"
                    } != null) {
                    //有百分比打点信息
                    updateCoverMarkLayout()
                } else {
                    //不是百分比打点的情况
                    showCoverMark()
                }
            } else if (!finished) {
                // With no cover mark, the logos hide unless playback has finished.
                coverWidget?.hideLogos()
            }
        }
    }

    private lateinit var messageObserver: ProgressTracker
    private val videoItemListener get() = mVideoItemListener
    private val eventObserver: PlayerEventReceiver get() = mEventObserver


    private var launchTrackId2: String? = null
    private var guideChecked = false

    /**
     * 对外暴露的数据区域 ID。
     */

    /**
     * 交由 VideoMaskService 的默认实现处理。
     */
    override fun onPlayerReset() {
        super<VideoMaskService>.onPlayerReset()
    }

    /**
     * 绑定播放器容器。
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        // Must be called before onStart, because playerContainer is lateinit.
        this.playerContainer = playerContainer
    }

    /**
     * The title is the launch track id, and the subtitle below is the region id.
     */
    override fun getTitle(): String? = launchTrackId

    override fun getSubtitle(): String? = regionId

    /**
     * 标记当前遮罩已完成消失动作。
     */
    fun performDismiss() {
        dismissed = true
    }

    /**
     * Reports availability as the dismissed flag: true after performDismiss, false again after
     * sign-in.
     */
    override fun isAvailable(): Boolean = dismissed

    fun markAttached() {
        attached = true
    }

    /**
     * 解绑播放进度监听。
     */
    private fun removeProgressListener() {
        playerContainer.playerCoreService.removeProgressListener(this)
    }




    /**
     * isGuideDisabled always returns false, so registerRenderObserver depends only on the layer
     * type.
     */
    private fun canCustom(): Boolean = isGuideDisabled().not()

    private fun isGuideDisabled(): Boolean = false

    /**
     * 判断当前用户是否为 TV 大会员（含访客会员）。
     */
    private fun isTvVipUser(): Boolean = AccountHelper.isTvVip() || AccountHelper.isTvGuestVip()

    override fun serviceConfig(): PlayerServiceManager.ServiceConfig = super<VideoMaskService>.serviceConfig()

    /**
     * Called by the control widget; the same as clear2.
     */
    fun hideMaskWidget() = clear2()

    /**
     * A user seek on a live item: the next pay-finish guide shows the LivePayGuideService it
     * already has (see handleVipLiveTryAndSee).
     */
    private fun setPaused(paused: Boolean) {
        guideEnabled = paused
    }

    /**
     * True from render start until the item changes; the buffer-login pop is then told that the
     * video is already playing.
     */
    private fun setPending(pending: Boolean) {
        completionHandled = pending
    }

    private fun setPercentCover(shown: Boolean) {
        mPercentHasShown = shown
    }

    /**
     * New media: the old video size no longer applies, and the cover stays until render start
     * decides about it.
     */
    private fun clearMaskState() {
        coverSize = null
        mMaskVisible = true
    }

    /**
     * Watermark layer, guide data and the copyright check follow the newly prepared media.
     */
    private fun onMediaPrepared() {
        updateRenderLayer()
        requestGuide()
        scheduleCopyRightCheck()
    }

    private fun isCoverVisible(): Boolean = mMaskVisible

    private fun setCoverVisible(visible: Boolean) {
        mMaskVisible = visible
    }

    /**
     * The VIP half-screen cover of this card stays for the configured duration
     * (half_screen_cashier), then goes if the same card still plays.
     */
    private fun setLayoutDelay(cardId: Long) {
        // The third element of the VIP half-screen settings is used as the post delay. The card id
        // is checked when the delay ends.
        val duration = TvUtils.getVipHalfScreenParams().third
        HandlerThreads.postDelayed(0, {
            val card = playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard
            if (card?.cardId == cardId) {
                setCoverVisible(false)
                updateMaskView()
            }
        }, duration)
    }

    private fun updateMaskView() {
        // Hides the second widget first when the cover is off, then lets refreshMaskLayout pick
        // the layout.
        if (!mMaskVisible) {
            clear2()
        }
        refreshMaskLayout()
    }

    /**
     * The layout listener sits on the current render layer's observer; onStop removes it from both.
     */
    private fun prepareMaskLayout() {
        // Uses the current render layer's view; when there is no layer or view, nothing is added.
        if (layoutObserver?.isAlive == true) return
        val layerView = playerContainer.renderContainerService.currentLayer?.view ?: return
        layoutObserver = layerView.viewTreeObserver
        layoutObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * The previous item's copyright and mask widgets go with it.
     */
    private fun resetOnItemChange() {
        hideFunctionWidget()
        clear2()
        mMaskVisible = false
    }

    /**
     * An end-of-item cashier counts as shown for this item, so a second completion does not open
     * it again.
     */
    private fun showCashierOverlay(showLeftGuide: Boolean, requestCode: Int, spmidFrom: String?, isDetail: Boolean) {
        isShown = true
        showCashierDesk(showLeftGuide, requestCode, spmidFrom, isDetail)
    }

    private fun showVipCashierGuide(context: Context?, requestCode: Int, vipGuide: GuideData.VipGuide?, fromType: Int) {
        isShown = true
        // fromType is passed as the loginType argument of jumpToVipCashier, with combo and
        // groupCode null.
        jumpToVipCashier(context, requestCode, vipGuide, null, null, fromType)
    }

    /**
     * Overlays that need the guide data itself: the kids-mode window and the VIP guide timing.
     */
    private fun updateGuideOverlay(data: GuideData?) {
        data ?: return
        handleKidsMode(data)
        attachGuideTiming(data)
    }

    /**
     * The lag and buffer-login pops; without data both are unbound.
     */
    private fun updateGuidePopups(data: GuideData?) {
        handleBlockGuide(data)
        handleBlockGuideLogin2(data)
    }

}
