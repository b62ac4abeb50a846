package com.galrator.tv.yst.video.controller

import android.util.Log
import app.core.PlaceHolderService
import app.core.StringResourceIds
import app.core.VideoToastHelper
import app.core.Vip4kWidget
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.video.TripleConnectData
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.player.quality.getQualityByIndex
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.egLive.LiveRoomClientReceiver
import com.galrator.tv.yst.video.controller.broadcast.YstMediaBroadcast
import com.galrator.tv.yst.video.error.PlayErrorHandler
import com.galrator.tv.yst.video.mask.WaterMarkService
import com.galrator.tv.yst.video.service.PreviewPopService
import com.galrator.tv.yst.video.service.VideoPlayerService
import com.galrator.tv.yst.video.unite.decoupling.AdPlayerControlWidget
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import com.galrator.tv.yst.video.unite.endPage.EndPageController
import com.galrator.tv.yst.video.widget.tripleConnect.TripleConnectService2
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.DisplayOrientation
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.utils.DanmakuSendHelper
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.biliplayerv2.widget.toast.PlayerToast
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * 抽象的正片播放器封装方法
 */
abstract class AbsNormalPlayer : IPlayerController, LiveRoomClientReceiver.IReceiver, YstMediaBroadcast.MediaActionListener, LogParamsViewModel.IRegionIdOwner {

    companion object {
        private const val TAG = "AbsNormalPlayer"
    }

    private var eventBus: PlayerEventBus? = null
    private var errorHandler: PlayErrorHandler? = null
    private var dataSource:CommonPlayerDataSource? = null
    private var playerContainer: IPlayerContainer? = null
    private var ready: Boolean = false
    private var widgetToken: FunctionWidgetToken? = null
    private var guideId: Int? = null

    private val maskClient = PlayerServiceManager.Client<WaterMarkService>()
    private val placeHolderClient = PlayerServiceManager.Client<PlaceHolderService>()
    private val adClient = PlayerServiceManager.Client<VideoPlayerService>()
    private val endPageClient = PlayerServiceManager.Client<EndPageController>()
    private val previewPopClient = PlayerServiceManager.Client<PreviewPopService>()
    private val tripleConnectClient = PlayerServiceManager.Client<TripleConnectService2>()
    private var cachedIndex = -1
    private val decouplingClient = PlayerServiceManager.Client<DecouplingPlayerControl>()

    private var autoNext: Boolean = true

    override fun removePlayerStateObserver(observer: PlayerStateObserver) {
        // Before the player is ready, removal is a no-op, so the observer stays registered
        // wherever it was added.
        if (!isReady()) {
            return
        }
        playerContainer?.playerCoreService?.unregisterState(observer)
    }

    override fun removeRenderStartObserver(observer: IRenderStartObserver) {
        if (!isReady()) {
            return
        }
        playerContainer?.playerCoreService?.removeRenderStartObserver(observer)
    }

    override fun replay(startFromBeginning: Boolean) {
        if (startFromBeginning) {
            // true restarts the current item from position 0; false uses the director's replay of
            // the current item.
            playerContainer?.videoPlayDirectorService?.reloadCurrentVideoItem(0)
        } else {
            playerContainer?.videoPlayDirectorService?.replayCurrentVideoItem()

        }

    }

    override fun resume() {
        if(!isReady()){
            return
        }
        PlayerLog.i(TAG,"resume()")
        playerContainer?.playerCoreService?.resume()
    }

    override fun seekTo(pos: Int) {
        if(!isReady()){
            return
        }
        PlayerLog.i(TAG,"seekTo(), position:${pos}")
        playerContainer?.playerCoreService?.seekTo(pos)
    }

    override fun sendFakeDanmaku(
        damaku: String,
        size: Int,
        mode: Int,
        color: Int,
        danmakuId: String,
        action: String
    ) {
        if(!isReady()){
            return
        }
        // Without a host activity the danmaku is dropped silently and no failure is reported.
        if (getHostActivity() == null) {
            return
        }
        // A missing container or core service counts as position 0. Only a reported negative
        // position is treated as a failure; that failure is reported and the danmaku is dropped.
        val currentPos = playerContainer?.playerCoreService?.getCurrentPosition()?: 0
        if (currentPos < 0) {
            DanmakuSendHelper.onSendDanmakuFailed(playerContainer!!, null, null, false)
            Log.e(TAG, "sendFakeDanmaku: failed")
            return
        }
        playerContainer?.danmakuProxyService?.appendDanmaku(damaku, size, mode, color, danmakuId, action)
    }

    override fun setAutoFullPlay() {
        val playerDataSource = playerContainer?.videoPlayDirectorService?.playerDataSource
        val currentVideo = playerContainer?.videoPlayDirectorService?.currentVideo ?: return
        val videoItem = playerDataSource?.getVideoItem(currentVideo, currentVideo.currentIndex)
        val displayParams = videoItem?.displayParams
        val orientation = displayParams?.displayOrientation
        if(orientation== DisplayOrientation.VERTICAL){
            playerContainer?.controlContainerService?.switchTo(ControlContainerType.LANDSCAPE_FULLSCREEN)
        }else{
            playerContainer?.controlContainerService?.switchTo(ControlContainerType.LANDSCAPE_FULLSCREEN)
        }
    }

    override fun setAutoNext(autoNext: Boolean) {
        // This is stored before the readiness check, so a value set before the player is ready is
        // kept. It is only pushed to the decoupling service when the call itself happens while
        // ready.
        this.autoNext = autoNext
        if (isReady()) {
            // 投屏的自动播放不能关闭
            val enableSeek =
                if (getBusinessType() == BusinessType.TYPE_PROJECTION_LIVE) true else this.autoNext
            decouplingClient.getService()?.setSeekEnabled(enableSeek)
        }
    }

    override fun setDanmakuMaskVisible(visible: Boolean) {
        // This checks the ready field directly rather than calling isReady().
        if(!ready){
            return
        }
        playerContainer?.danmakuProxyService?.setDanmakuMaskVisible(visible)

    }

    override fun setDataSource(dataSource: CommonPlayerDataSource) {
        // The source is kept and notified on every call, but it is handed to the play director
        // only when ready. A call made earlier is not replayed here later.
        this.dataSource = dataSource
        dataSource.notifyDataSetChanged()
        if(isReady()){
            playerContainer?.videoPlayDirectorService?.setPlayerDataSource(dataSource)
        }
    }

    override fun setPlayerEventBus(eventBus: PlayerEventBus) {
        this.eventBus = eventBus
        // The bus is always remembered, even while playerContainer is still null and the forward
        // is skipped.
        playerContainer?.videoPlayDirectorService?.setPlayerEventBus(eventBus)
    }

    override fun setSpeed(speed: Float, showToast: Boolean) {
        playerContainer?.playerCoreService?.setPlaySpeed(speed)
        if (showToast) {
            showToast("${speed}X")
        }
    }

    override fun shouldShowEndPage(
        showMask: Boolean,
        showPage: Boolean,
        position: String?
    ) {
        decouplingClient.getService()?.showCommonTipWidget(0L)
        endPageClient.getService()?.updateEndPageEnabled(true, showPage, position)

    }

    override fun show4kWidget(quality: Int) {
        val qualityById = playerContainer?.playerCoreService?.mediaResource?.getQualityByIndex(quality)
        val vipVision = playerContainer?.playerCoreService?.mediaResource?.vipVision
        // A match needs a non-null quality that is listed in the VIP qn list. Only then is a token
        // taken and guideId set to that quality.
        val item = vipVision?.qnList?.firstOrNull { qualityById != null && it.qn == qualityById }
        item?.let {
            widgetToken = VideoToastHelper.showVipQnWidget(vipVision, qualityById, playerContainer?.functionWidgetService)
            guideId = qualityById
        }
        // widgetToken is a field that is never cleared in this class. Once a VIP widget token is
        // held, later calls skip this fallback unless showVipQnWidget hands back null.
        if (widgetToken == null && TvUtils.isTvVip() && qualityById != null && qualityById == 120) {
            val config = FunctionWidgetConfig.Builder().setShowTimeLength(2000L).build()
            val layoutParams = IFunctionContainer.LayoutParams(-1, -1)
            // Buffering display is turned off before the widget is shown for 2000 ms. It is not
            // turned back on in this method.
            playerContainer?.playerCoreService?.disableBufferingView(true)
            layoutParams.setFunctionType(2)
            playerContainer?.functionWidgetService?.showWidget(Vip4kWidget::class.java, layoutParams, null, false, config)
        }

    }

    override fun showBuyPreviewVideoSuccess() {
        // A missing host activity returns quietly. Any exception from building or showing the
        // toast is logged and not rethrown.
        try {
            val activity = getHostActivity() ?: return
            TvToastHelper.showToastShort(FoundationAlias.getFapp(), activity.getString(StringResourceIds.video_clarity_look_text_exclusive_clarity_has_opened_for_you))
        } catch (e: Exception) {
            PlayerLog.e(TAG, "showBuyPreviewVideoSuccess() requireContext error: ${e.message}")
        }


    }

    override fun showDanmaku() {
        PlayerLog.i(TAG, "showDanmaku=${isReady()}")
        if(!isReady()){
            return
        }
        playerContainer?.danmakuProxyService?.showDanmaku()
    }

    override fun showLiveMsg(msg: String) {
        PlayerLog.i(TAG, "showLiveMsg:${msg}")
        // A non-empty message shows the placeholder and suppresses buffering. An empty one
        // dismisses the placeholder and allows buffering again, but it does not show the buffering
        // view itself.
        if(msg.isNotEmpty()){
            placeHolderClient.getService()?.setHolderMessage(msg)
            playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2?.setShowBuffering(false)
            playerContainer?.playerCoreService?.hideBufferingView()
        }else{
            placeHolderClient.getService()?.dismissHolder()
            playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2?.setShowBuffering(true)
        }
    }

    override fun showToast(s: String?) {
        if(!ready){
            return
        }
        // A null or empty string shows nothing. Otherwise the text is shown as a 2000 ms toast.
        if (s != null) {
            if (s.isNotEmpty()) {
                val toast = PlayerToast.Builder()
                    .toastItemType(17).location(32)
                    .setExtraString("extra_title", s).duration(2000L)
                    .build()
                playerContainer?.toastService?.showToast(toast)
            }
        }
    }

    override fun showTripleConnect(data: TripleConnectData) {
        // A null errorHandler counts as no error showing, so the widget is still shown.
        if (errorHandler?.isErrorShowing() != true) {
            showServiceWidget(tripleConnectClient, TripleConnectService2::class.java)
            tripleConnectClient.getService()?.showTripleConnect(data)
        }

    }

    override fun splashSwitchInline() {
        adClient.getService()?.adTrackService?.splashSwitchInline()
        (decouplingClient.getService()?.getControlWidget() as? AdPlayerControlWidget)?.init()
    }

}
