package com.galrator.tv.yst.video.mask

import android.app.Activity
import android.content.Intent
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import app.core.AutoPlayCardHelper
import app.core.PlaybackCallback
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Cid
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.RequestCodePool
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.datasource.AutoPlayerDataSource
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.galrator.tv.yst.video.service.MaskCommonService
import com.galrator.tv.yst.video.service.MultiDeviceToastService
import com.galrator.tv.yst.video.service.OgvContinuousPlayService
import com.galrator.tv.yst.video.service.PreviewTipService
import com.galrator.tv.yst.video.service.RecOgvV2Service
import com.galrator.tv.yst.video.service.vip.VipLiveTryAndSeeService
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.IVideoItemChangeListener
import tv.danmaku.biliplayerv2.service.IVideoItemCompletionListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.RenderContainerMatrixChangedObserver
import tv.danmaku.biliplayerv2.service.Video

class CoverMaskController : RenderContainerMatrixChangedObserver(), VideoMaskService, LogParamsViewModel.IRegionIdOwner, IProgressObserver,
    PageListShowingListener, PlaybackCallback, PassportObserver {
    companion object {
        const val TAG: String = "MaskService"
    }

    private var mMaskVisible = false

    private var mGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var mMaskEntry: MaskHelper.Entry? = null

    private var mGuideShown = false

    private var mPlayEndWidget: PlayEndMaskHelper? = null

    private var mShowTime: Long = 0L

    private var mFirstRender = true

    private val mVipServiceClient = PlayerServiceManager.Client<VipLiveTryAndSeeService>()

    private val mMaskServiceClient = PlayerServiceManager.Client<PreviewTipService>()

    private val mSettingClient = PlayerServiceManager.Client<MultiDeviceToastService>()

    private val mProgressServiceClient = PlayerServiceManager.Client<RecOgvV2Service>()

    private val mSecondaryClient = PlayerServiceManager.Client<OgvContinuousPlayService>()

    private val mCommonServiceClient = PlayerServiceManager.Client<MaskCommonService>()

    /**
     * Any user seek pauses.
     */
    private var mUserSeekEventListener: ((Int) -> Unit) = { progress ->
        BLog.d(TAG, "mUserSeekEventListener() called with: progress = $progress")
        setPaused(true)
    }

    private val mItemStartListener by lazy { VideoItemStartListener(this) }

    private val mStateObserver: PlayerStateObserver = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
            when (state) {
                // Clears the stored media resource and cancels the pending guide work and
                // end-widget job.
                7 -> {
                    setMediaResource(null)
                    getGuideCall()?.cancel()
                    getGuideJumpHelper()?.reset()
                    mPlayEndWidget?.cancelJob()
                    getKidsHelper()?.clearState()
                }

                3 -> {
                    // The new media resource is stored before mask state is cleared and
                    // onMediaPrepared runs.
                    setMediaResource(mPlayerContainer.getPlayerCoreService().getMediaResource())
                    clearMaskState()
                    setPercentCover(false)
                    onMediaPrepared()
                }
            }
        }
    }

    private val mRenderStartListener: IRenderStartObserver = object : IRenderStartObserver {
        override fun onVideoRenderStart(playCause: PlayCause) {
            super.onVideoRenderStart(playCause)
            setPending(true)
            val playerCoreService = mPlayerContainer.getVideoPlayDirectorService()
            val dataSource = playerCoreService?.getPlayerDataSource()
            val currentVideo = mPlayerContainer.getVideoPlayDirectorService()?.getCurrentVideo()
            val extra = currentVideo?.extra
            val commonDataSource = mPlayerContainer.getVideoPlayDirectorService()?.getPlayerDataSource() as? CommonPlayerDataSource
            val reportData = commonDataSource?.getReportData()
            // The detail page spmid is never forwarded. Any other value, including null, is.
            if (reportData?.fromSpmid != "ott-platform.ott-detail.0.0") {
                PlayRouteHelper.setReportFromSpmid(reportData?.fromSpmid)
            }
            if (extra is AutoPlayCard) {
                // Sets "1" when the current media resource is a preview, otherwise "2".
                extra.setPreview(if (AutoPlayUtils.isVideoPreview(mPlayerContainer.getPlayerCoreService().getMediaResource())) "1" else "2")
            }
            if (extra is AutoPlayCard && AutoPlayUtils.isOGV(extra.getCardType())) {
                val episode = AutoPlayCardHelper.getPlayingCid(mPlayerContainer, extra).first as Cid?
                if (episode != null) {
                    // True only for a TV-VIP-only episode watched by a user without TV VIP.
                    val isVip = UniformSeasonHelper.isEpisodeVipOnTv(episode.watchRight) && !TvUtils.isTvVip()
                    if (dataSource != null && dataSource is AutoPlayerDataSource) {
                        val isDetail = dataSource.getAutoPlayCard().isDetail
                        val isVipHalfScreen = TvUtils.getVipHalfScreenParams().first
                        // The cover stays on only if half-screen mode is on, the cover is already
                        // visible, and the card is not a detail card. An OGV card with no playing
                        // Cid, or a data source that is not an AutoPlayerDataSource, leaves the
                        // cover unchanged.
                        val showCoverGuide = isVipHalfScreen && isCoverVisible() && !isDetail
                        if (isVip && showCoverGuide) {
                            setCoverVisible(true)
                            setLayoutDelay(extra.getCardId())
                        } else {
                            setCoverVisible(false)
                        }
                    }
                }
            } else {
                // Non-OGV items and non-card extras always hide the cover.
                setCoverVisible(false)
            }
            // The cashier is switched off on every render start. The branch below switches it back
            // on only when a valid watch-progress range applies.
            mCashierClient.getService()?.setWorking(false)
            if (extra == null || extra is AutoPlayCard) {
                if (PlaySource.isMainIndividuation((extra as? AutoPlayCard)?.fromPage) && extra is AutoPlayCard) {
                    val currentVideoPointer = extra.getWatchProgress()
                    // Needs a positive video id, a non-negative progress and a positive end. The
                    // first Cid in the auto-play list must also be that same video.
                    if (currentVideoPointer != null && currentVideoPointer.getVideoId() > 0 && currentVideoPointer.getProgress() >= 0 && currentVideoPointer.getProgressEnd() > 0) {
                        val isCurrentVideo = (extra.getAutoPlay()?.getCidList()?.firstOrNull())?.getVideoId() == currentVideoPointer.getVideoId()
                        if (isCurrentVideo && !checkTvVipUser()) {
                            mCashierClient.getService()?.setWorking(true)
                            mCashierClient.getService()?.setRange(currentVideoPointer.getProgress(), currentVideoPointer.getProgressEnd())
                        }
                    }
                }
            }
            // Runs after cover and cashier state are settled for this render.
            updateMaskView()
        }

        override fun onAudioRenderStart(playCause: PlayCause) {
            super.onAudioRenderStart(playCause)
        }
    }

    private var mPercentHasShown = true

    private val mPlayMessageObserver = ProgressTracker()

    private val mVideoItemListener = object : IVideoItemCompletionListener, IVideoItemChangeListener {
        // Returns true only after this controller has shown its own end overlay or login. Every
        // other path falls back to super, apart from the play-all-continuous case, which returns
        // false.
        override fun onVideoItemPreCompletion(videoPointer: CurrentVideoPointer, video: Video): Boolean {
            mMaskServiceClient.getService()?.setPreviewShowing(false)
            val extra = video.extra
            // jumpStrategy 1 takes precedence over every check below.
            if (extra is AutoPlayCard && extra.vipGuide?.jumpStrategy == 1) {
                val commonDataSource = mPlayerContainer.getVideoPlayDirectorService().getPlayerDataSource() as? CommonPlayerDataSource
                val isPlayAllContinuous = commonDataSource?.getReportData()?.isPlayAllContinuous == true
                return if (isPlayAllContinuous) {
                    false
                } else {
                    handleVipGuideJump()
                }
            }
            // True only when the data source is an AutoPlayerDataSource whose card isDetail, not
            // when any cover is showing.
            val isCoverVisible = if (mPlayerContainer.getVideoPlayDirectorService().getPlayerDataSource() is AutoPlayerDataSource) {
                val dataSource = mPlayerContainer.getVideoPlayDirectorService().getPlayerDataSource() as AutoPlayerDataSource
                dataSource.getAutoPlayCard().isDetail
            } else {
                false
            }
            if (isCoverVisible) {
                // On detail cards only previews reach showDetailPreviewEnd. When it returns false,
                // control falls through to the final super call.
                if (!(extra is BangumiUniformSeason && UniformSeasonHelper.isPreview(extra) || (extra is AutoPlayCard && AutoPlayUtils.isVideoPreview(mPlayerContainer.getPlayerCoreService().getMediaResource())))) {
                    return super.onVideoItemPreCompletion(videoPointer, video)
                }
                val handle = showDetailPreviewEnd()
                if (handle) {
                    getWidgetToken()?.let { mPlayerContainer.getFunctionWidgetService().hideWidget(it) }
                    return handle
                }
            } else {
                val currentVideo = mPlayerContainer.getVideoPlayDirectorService().getCurrentVideo()
                val currentCard = currentVideo?.extra as? AutoPlayCard
                // False when there is no current card or no playing Cid.
                val isNeedPay = currentCard?.let { AutoPlayCardHelper.getPlayingCid(mPlayerContainer, it).first as Cid? }?.let { AutoPlayUtils.isNeedPay(it) } ?: false
                val isPreview = if (extra is BangumiUniformSeason && UniformSeasonHelper.isPreview(extra)) {
                    true
                } else {
                    if (extra is AutoPlayCard) {
                        AutoPlayUtils.isVideoPreview(mPlayerContainer.getPlayerCoreService().getMediaResource())
                    } else {
                        false
                    }
                }
                val isClass = AutoPlayUtils.isClass(currentCard?.getCardType())
                // The course cashier needs all of these: a preview, payment, the main
                // individuation source, a class card, and nothing shown yet. Only showCountGroup 1
                // returns here; other groups continue to the generic guide.
                if (isPreview && isNeedPay && currentCard != null && PlaySource.isMainIndividuation(currentCard.fromPage, true) && isClass && !isShown()) {
                    if (currentCard.vipGuide?.showCountGroup == 1L) {
                        showCashierOverlay(true, 2890, "ott-platform.ott-recommend.course-cashier.0.show", false)
                        getWidgetToken()?.let { mPlayerContainer.getFunctionWidgetService().hideWidget(it) }
                        return true
                    }
                }
                // Skipped while a guide jump is pending or when the card disables its end VIP
                // guide.
                if (!isShown() && extra is AutoPlayCard && extra.vipGuide != null && PlaySource.isMainIndividuation(extra.fromPage) && getGuideJumpHelper()?.hasPendingGuide() != true && !extra.closeEndVipGuide) {
                    getWidgetToken()?.let { mPlayerContainer.getFunctionWidgetService().hideWidget(it) }
                    val params = mPlayerContainer.getVideoPlayDirectorService()?.getCurrentPlayableParamsV2() as? TvPlayableParams
                    val avid = params?.avid
                    val cid = params?.cid
                    // fromPage 11 maps to 1, 26 to 8, 27 to 7. Anything else, including null
                    // params, maps to 2.
                    val fromType: Int = when (params?.fromPage) {
                        11 -> 1
                        26 -> 8
                        27 -> 7
                        else -> 2
                    }
                    // Only the first jump page is considered.
                    val jumpPageKey = extra.vipGuide?.jumpPages?.getOrNull(0)
                    if (jumpPageKey == "half_login") {
                        val context = mPlayerContainer.getContext()
                        if (context is FragmentActivity) {
                            // Users who are already logged in get normal completion instead of the
                            // login screen.
                            if (BiliAccount.get(context).isLogin) {
                                return super.onVideoItemPreCompletion(videoPointer, video)
                            }
                            val jsonObj = hashMapOf<String, String>()
                            jsonObj["from"] = "in"
                            jsonObj["resource"] = "play"
                            val args = InfoEyesReportHelper.handleArgs3(jsonObj)
                            val context = mPlayerContainer.getContext()
                            if (context is FragmentActivity) {
                                val commonDataSource = (mPlayerContainer.getVideoPlayDirectorService()?.getPlayerDataSource() as? CommonPlayerDataSource)?.getReportData()
                                val spaceId = params?.seasonId
                                val episodeId = params?.epId?.toString() ?: ""
                                // For example, UGC with avid 100 and cid 200 gives "7_100_200".
                                // Otherwise seasonId 5 with a null epId gives "2_5_".
                                val trackId = if (params?.isUgc == true) "7_$avid" + "_$cid" else "2_$spaceId" + "_$episodeId"
                                AccountHelper.login(
                                    mPlayerContainer.getContext() as Activity,
                                    1011,
                                    "ott-player.ott-play.0.0",
                                    args,
                                    fromSpmid = commonDataSource?.fromSpmid ?: "",
                                    spmid = commonDataSource?.spmid ?: "",
                                    reportSpmid = "ott-platform.ott-recommend.tv-recommend.content.show",
                                    mainTitle = extra.vipGuide?.text ?: "",
                                    loginDuration = extra.vipGuide?.loginDuration ?: 0,
                                    loginScene = 1,
                                    spmidCardType = trackId,
                                    fromType = fromType.toString()
                                )
                            }
                        }
                        // Returns true for half_login even when the context is not a
                        // FragmentActivity and no login screen was opened.
                        return true
                    } else if (TvUtils.isTvVip()) {
                        return super.onVideoItemPreCompletion(videoPointer, video)
                    } else {
                        showVipCashierGuide(mPlayerContainer.getContext(), 1011, extra.vipGuide, fromType = fromType)
                        return true
                    }
                }
            }
            return super.onVideoItemPreCompletion(videoPointer, video)
        }

        override fun onVideoItemWillChange(previousVideoPointer: CurrentVideoPointer?, currentVideoPointer: CurrentVideoPointer, video: Video) {
            // Resets per-item state before the next item starts. Render start sets pending back to
            // true.
            setPercentCover(true)
            setPending(false)
            mMaskServiceClient.getService()?.reset()
            mWidgetsServiceClient.getService()?.resetWidgets()
            mProgressServiceClient.getService()?.reset()
            resetOnItemChange()
            getKidsHelper()?.clearLastParams()
        }

        override fun onVideoItemCompletion(videoPointer: CurrentVideoPointer, video: Video) {
            super.onVideoItemCompletion(videoPointer, video)
        }
    }

    private val mEventObserver = object : PlayerEventReceiver {
        override fun onEvent(code: Int, vararg data: Any?) {
            // activity result forwarded to the player
            if (code != 10047) {
                return
            }
            // The third element must be null or an Intent, and the first two must be Ints. Any
            // other payload drops the event. Because && binds tighter than ||, a non-Intent third
            // element rejects the event even when the first two are Ints.
            if (!(data[0] is Int && data[1] is Int) || data[2] != null && data[2] !is Intent) {
                return
            }
            val requestCode = data[0] as Int
            val resultCode = data[1] as Int
            val result = data[2] as? Intent
            // When interceptActivityResult returns true, the result is consumed and none of the
            // request-code branches below run.
            if (!interceptActivityResult(requestCode, resultCode)) {
                when {
                    // The super-preview check runs first. A when block takes the first matching
                    // branch, so a super-preview code never reaches the literal codes below.
                    RequestCodePool.SuperPreview.isSuperPreviewRequestCode(requestCode) -> {
                        val currentVideo = mPlayerContainer.getVideoPlayDirectorService().getCurrentVideo()
                        val extra = currentVideo?.extra as? AutoPlayCard
                        val isPreviewFromHeader = PlaySource.isMainIndividuation(extra?.fromPage, true)
                        // If the card came from the main individuation page, the item completes.
                        // Otherwise the cache is cleared and the item is reloaded whatever the
                        // result code, passing true only for -1 (RESULT_OK).
                        if (isPreviewFromHeader) {
                            mPlayerContainer.getVideoPlayDirectorService().doCompletion()
                        } else {
                            IMediaCacheManager.Factory.INSTANCE.clear()
                            pauseAutoPlay()
                            mPlayerContainer.getControlContainerService().hide()
                            mPlayerContainer.getVideoPlayDirectorService()
                                .reloadCurrentVideoItem(resultCode == -1)
                        }
                    }
                    requestCode == 1002 -> if (resultCode == -1) {
                        mMaskServiceClient.getService()?.reset()
                    }
                    requestCode == 1004 -> {
                        // A missing Intent or a missing extra both count as false.
                        val networkSwitch = result?.getBooleanExtra("is_network_switch", false) == true
                        BLog.i(TAG, "onActResult() called with: networkSwitch:$networkSwitch，data:$data")
                        // After a network switch, a user who is neither TV VIP nor guest VIP gets
                        // event 10063 and no reload. Otherwise only result code -1 or 200 reloads.
                        if (networkSwitch && !AccountHelper.isTvVip() && !AccountHelper.isTvGuestVip()) {
                            mPlayerContainer.getVideoPlayDirectorService()?.getPlayerEventBus()?.dispatchEvent(10063)
                        } else if (resultCode == -1 || resultCode == 200) {
                            mPlayerContainer.getVideoPlayDirectorService()?.reloadCurrentVideoItem(true)
                        }
                    }
                    requestCode == 1006 || requestCode == 1009 -> {
                        mPlayerContainer.getVideoPlayDirectorService()
                            ?.reloadCurrentVideoItem(resultCode == -1)
                    }
                    // Completes for any result code. 1011 is the code used by the end-of-item
                    // login and VIP cashier guides.
                    requestCode == 1011 -> {
                        mPlayerContainer.getVideoPlayDirectorService()?.doCompletion()
                    }
                    // Needs both RESULT_OK and TV VIP status at the moment the result arrives.
                    requestCode == 12342 -> if (resultCode == -1 && TvUtils.isTvVip()) {
                        mPlayerContainer.getVideoPlayDirectorService()?.reloadCurrentVideoItem(true)
                        mMaskServiceClient.getService()?.reset()
                    }
                    requestCode == 2889 -> {
                        if (resultCode == -1) {
                            mPlayerContainer.getVideoPlayDirectorService()
                                .reloadCurrentVideoItem(true)
                        }
                    }
                    // Completes for any result code. This code is the one passed by the course
                    // cashier overlay in onVideoItemPreCompletion.
                    requestCode == 2890 -> {
                        mPlayerContainer.getVideoPlayDirectorService().doCompletion()
                    }
                    requestCode == 2891 -> {
                        // The setting defaults to 0. Completion is skipped only when its value is
                        // 2.
                        if (mPlayerContainer.getPlayerSettingService().getInt("pref_player_completion_action_key3", 0) != 2) {
                            mPlayerContainer.getVideoPlayDirectorService().doCompletion()
                        }
                    }
                }
            }
        }
    }

}
