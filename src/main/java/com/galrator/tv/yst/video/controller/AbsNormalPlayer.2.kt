package com.galrator.tv.yst.video.controller

import app.core.AutoPlayController2
import app.core.EndPageService
import app.core.OgvSkipService
import app.core.PlaceHolderService
import app.core.PlayerRetryService
import app.core.SeiDataService
import app.core.VideoToastHelper
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.media.resource.PlayerCodecConfig
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.model.LiveDecorationMessage
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.player.service.LiveTimeShiftService
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.ui.egLive.LiveRoomClientReceiver
import com.galrator.tv.yst.util.IProjectionEndPageTypeHelper
import com.galrator.tv.yst.util.PlayerTracker
import com.galrator.tv.yst.video.controller.broadcast.YstMediaBroadcast
import com.galrator.tv.yst.video.error.PlayErrorHandler
import com.galrator.tv.yst.video.service.BottomProgressService
import com.galrator.tv.yst.video.service.NetworkSwitchAlertService
import com.galrator.tv.yst.video.service.PreviewPopService
import com.galrator.tv.yst.video.service.TopPeopleSumService
import com.galrator.tv.yst.video.service.pauseAd.fetcher.PauseAdRecord
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import com.galrator.tv.yst.video.unite.endPage.EndPageController
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerConfig
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.service.IQualityChangedListener
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.IVideoResolveListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.resolve.AbsMediaResourceResolveTask
import tv.danmaku.biliplayerv2.service.resolve.Task

abstract class AbsNormalPlayer : IPlayerController, LiveRoomClientReceiver.IReceiver,
    YstMediaBroadcast.MediaActionListener, LogParamsViewModel.IRegionIdOwner {
    private val controlContainerConfigs = HashMap<ControlContainerType, ControlContainerConfig>()

    private val placeHolderServiceClient = PlayerServiceManager.Client<PlaceHolderService>()
    private val bottomProgressClient = PlayerServiceManager.Client<BottomProgressService>()
    private val autoPlayControllerClient = PlayerServiceManager.Client<AutoPlayController2>()
    private val endPageClient = PlayerServiceManager.Client<EndPageController>()
    private val endPageServiceClient = PlayerServiceManager.Client<EndPageService>()
    private val previewPopClient = PlayerServiceManager.Client<PreviewPopService>()
    private val playerRetryClient = PlayerServiceManager.Client<PlayerRetryService>()

    private val topPeopleSumClient = PlayerServiceManager.Client<TopPeopleSumService>()
    private val liveTimeShiftClient = PlayerServiceManager.Client<LiveTimeShiftService>()
    private val seiDataClient = PlayerServiceManager.Client<SeiDataService>()

    private val bangumiServiceClient = PlayerServiceManager.Client<OgvSkipService>()

    private val networkSwitchAlertClient = PlayerServiceManager.Client<NetworkSwitchAlertService>()

    private val decouplingClient = PlayerServiceManager.Client<DecouplingPlayerControl>();

    //region IVideoResolveListener
    private val resolveListener = object : IVideoResolveListener {
        override fun onResolveFailed(
            video: Video,
            params: Video.PlayableParams,
            error: List<Task<*, *>>
        ) {
            super.onResolveFailed(video, params, error)
        }

        override fun observeCutInEvent(): Boolean {
            return super.observeCutInEvent()
        }

        override fun onResolveSucceed() {
            super.onResolveSucceed()
        }

        override fun onResolveFailed(
            video: Video,
            playableParams: Video.PlayableParams,
            errorMsg: String
        ) {
            super.onResolveFailed(video, playableParams, errorMsg)
            // The error UI is posted instead of run inside the resolver callback, so it runs on
            // the handler's thread after the callback returns.
            HandlerThreads.getHandler(0).post {
                showResolveErrorMessage(errorMsg)
            }
        }


        override fun onResolveFailed(
            video: Video,
            playableParams: Video.PlayableParams,
            errorInfo: AbsMediaResourceResolveTask.ErrorInfo
        ) {

            super.onResolveFailed(video, playableParams, errorInfo)
            // The codec config is null when there is no container or core service. The error is
            // reported as the errorInfo text.
            PlayerTracker.reportPlayer(
                playableParams as? TvPlayableParams,
                "-1",
                playerContainer?.getPlayerCoreService()?.getPlayerCodecConfig(),
                0,
                0,
                false,
                0,
                "playurl",
                errorInfo.toString()
            )

            // Posted for the same reason as the string-message failure. The tracker report above
            // runs synchronously first, so the failure is recorded even if this task never runs.
            HandlerThreads.getHandler(0).post {
                handleResolveError(errorInfo, playableParams)
            }
        }


    }
    //endregion

    //region IRenderStartObserver
    private val renderStartObserver = object : IRenderStartObserver {

        override fun onAudioRenderStart(cause: PlayCause) {
            super.onAudioRenderStart(cause)
        }

        override fun onVideoRenderStart(cause: PlayCause) {
            val playerType =
                playerContainer?.getPlayerCoreService()?.getPlayerCodecConfig()?.mPlayer
                    ?: PlayerCodecConfig.Player.NONE
            //计算首帧耗时
            PlayerTracker.recordFirstFrameCostV2(
                playerType,
                playerContainer?.getPlayerCoreService()?.getMediaResource()
            )
            videoPrepareListener?.onPrepared(true)
            playerLiveServiceClient.service?.handleMessage(LiveDecorationMessage(4))
            // The pause-ad record is reset only for a NORMAL start. Other causes keep the record
            // already on the current video.
            if (PlayCause.NORMAL == cause) {
                playerContainer?.getVideoPlayDirectorService()?.getCurrentVideo()
                    ?.setPauseAdRecord(
                        PauseAdRecord()
                    )
            }
            BLog.i("AbsNormalPlayer", "currentPlayerType:$playerType")
            // Posted, so afterRenderStart runs after this observer returns and after the quality
            // toast check below.
            HandlerThreads.getHandler(1).post {
                afterRenderStart()
            }
            widgetToken?.apply {
                val currentVipVision =
                    playerContainer?.getPlayerCoreService()?.getMediaResource()?.vipVision
                val currentQuality =
                    playerContainer?.getPlayerCoreService()?.getMediaResource()?.playIndex?.mQuality
                // pendingSeek holds the quality that was asked for. Both it and widgetToken are
                // cleared only when the toast is shown, so a later render start can try again.
                pendingSeek?.let { targetQuality ->
                    val isShow = VideoToastHelper.showSwitchSuccessToast(
                        currentVipVision,
                        currentQuality,
                        targetQuality,
                        this,
                        playerContainer?.getFunctionWidgetService()
                    )
                    if (isShow) {
                        widgetToken = null
                        pendingSeek = null
                    }
                }
            }
        }

    }
    //endregion

    private val qualityChangedListener = object : IQualityChangedListener {
        override fun onQualityChanged(currentQuality: Int, isAutoQn: Boolean, reason: Int) {
            // Only reason 3 shows the downgrade toast. Every other reason changes quality
            // silently.
            if (reason == 3) {
                TvToastHelper.showToastShort(
                    getActivity(),
                    "当前播放异常，已为您调整至较低清晰度"
                )
            }

        }

        override fun onQualityChanging(oldQuality: Int, newQuality: Int) {
            super.onQualityChanging(oldQuality, newQuality)
        }

        override fun onAutoQualityChanged(
            autoQuality: Int,
            isHDR: Boolean,
            isReplay: Boolean
        ) {
            super.onAutoQualityChanged(autoQuality, isHDR, isReplay)
        }
    }

    private fun showResolveErrorMessage(errorMsg: String) {
        val container = playerContainer

        container?.apply {

            // The error handler is created lazily on the first failure and reused after that.
            if (playerErrorHandler == null) {
                playerErrorHandler = PlayErrorHandler(container, eventBus)
            }

            val autoPlayCard =
                getVideoPlayDirectorService()?.getCurrentVideo()?.extra as? AutoPlayCard
            // Preview is cleared only when the current video's extra is an AutoPlayCard. Any other
            // extra is left as is.
            autoPlayCard?.preview = "0"
            invokeGuideData(errorMsg)
        }
    }

    private fun handleResolveError(
        errorInfo: AbsMediaResourceResolveTask.ErrorInfo,
        playableParams: Video.PlayableParams
    ) {
        val container = playerContainer

        container?.apply {

            if (playerErrorHandler == null) {
                playerErrorHandler = PlayErrorHandler(container, eventBus)
            }

            val autoPlayCard =
                getVideoPlayDirectorService()?.getCurrentVideo()?.extra as? AutoPlayCard
            autoPlayCard?.preview = "0"
            val guideId = errorInfo.actionMsg
            // With no activity, nothing below runs, not even the guide data.
            getActivity()?.apply {
                // These codes get special handling only for projection playback with
                // TvPlayableParams. Any other case falls through to the guide data.
                if ((errorInfo.errorCode == -404 || errorInfo.errorCode == 76349 || errorInfo.errorCode == 76425)
                    && playableParams is TvPlayableParams
                    && playableParams.isProjection()
                ) {
                    // For 76425, if the activity supports a projection end page, the action waits
                    // until that page hides. Otherwise it runs now.
                    if(errorInfo.errorCode ==76425){
                        val onHidden = ResolveErrorAction(this@AbsNormalPlayer, this, guideId, errorInfo)
                        val supportEndPage = this as? IProjectionEndPageTypeHelper
                        if(supportEndPage?.enableShowEndPage() == true){
                            projectionEndPageClient.service?.setOnHideCallback(onHidden)
                        }else{
                            onHidden()
                        }
                    }else{
                        // When there is a next video, only the skip toast is shown and the player
                        // stays open.
                        if (getVideoPlayDirectorService()?.hasNext() == true) {
                            TvToastHelper.showToastShort(
                                this,
                                "不支持投屏，即将跳过"
                            )
                        } else {
                            // With no next video, an auto list neither toasts nor finishes. Only a
                            // single projection exits.
                            if (!playableParams.isProjectionAutoList()) {
                                TvToastHelper.showToastShort(
                                    this,
                                    "不支持投屏，退出投屏"
                                )
                                finish()
                            }
                        }
                    }
                    // Returning here keeps these projection codes from also reaching
                    // invokeGuideData.
                    return@apply
                }


                // actionMsg serves as the guide id, together with the error code.
                invokeGuideData(guideId, errorInfo.errorCode)
            }
        }
    }



}
