/*
 * Plays a pause ad as a cut-in video over the main player and lets remote keys close it or follow
 * its link. showAd stores the entity, builds key maps from its buttons, shows PauseAdWidget if
 * needed and starts the ad through the cut-in controller. Playback then reports back through the
 * state, render-start, progress, error and resolve callbacks. Completed plays are counted against
 * the entity's videoShowTimes to choose between a replay and ending. reset removes every listener
 * and the widget added along the way, and can restore main playback.
 */
package com.galrator.tv.yst.video.service.pauseAd.service

import android.net.Uri
import android.view.KeyEvent
import android.view.ViewGroup

import bl.PlayerRetryService
import app.core.PauseAdWidget
import app.core.PreloadStrategy2

import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.api.AutoPlay
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Cid
import com.galrator.tv.yst.api.PlayurlArgs
import com.galrator.tv.yst.api.entity.PauseAdEntity
import com.galrator.tv.yst.api.video.PlayerForceParams
import com.galrator.tv.yst.player.base.IPlayerErrorListener
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.video.datasource.AutoPlayDataSource
import com.vallevan.lib.route.RouteHelper

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.IVideoResolveListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.resolve.AbsMediaResourceResolveTask
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

/**
 * Acts as its own state, progress and resolve listener, so reset must remove this same instance
 * from each source it was added to.
 */
class PauseAdHandle(service: MixPauseAdService): AbsPauseAdHandle(service), PlayerStateObserver, IProgressObserver, IVideoResolveListener {

    /**
     * Entity of the current session. It is null after reset, which makes updateUi, onResolveFailed
     * and replays do nothing.
     */
    private var pauseAdEntity: PauseAdEntity? = null
    private var widgetToken: FunctionWidgetToken? = null
    /**
     * Completed plays in this session. showAd sets it back to zero, and the completion branch
     * compares it with the entity's videoShowTimes.
     */
    private var videoShowTimes = 0L
    /**
     * Makes the look-ahead request fire at most once per play. resetAdPlayback and reset clear it.
     */
    private var loadTriggered = false
    /**
     * Result of loopRequestBlock. If that block is null when the threshold is hit, this becomes
     * false and endAdCutIn will not start the timer.
     */
    private var readyForCutIn = true
    /**
     * Maps key codes to the schema of buttons marked isGotoSchema. When two buttons share a key
     * code, the later button wins.
     */
    private val schemeMap by lazy { hashMapOf<Int, String?>() }
    /**
     * Key codes that close the ad. parseButtons falls back to ESCAPE and BACK when no button
     * supplies one.
     */
    private val skipKeyCodes by lazy { mutableListOf<Int>() }
    val isWidgetShowing: Boolean
        get() = widgetToken?.isShowing == true

    /**
     * Keys are held back from the rest of the player only while the ad widget is visible.
     */
    override fun isKeyBlocking(): Boolean = isWidgetShowing
    override fun observeCutInEvent() = true

    /**
     * Only receives states 2, 3 and 6, because those are the states playAdVideo registers on the
     * cut-in controller.
     */
    override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
        BLog.i(TAG, "cut in play onPlayerStateChanged() called with: state = $state, playCause = $playCause")
        when (state) {
            2 -> pauseAdState?.reset()
            3 -> {
                val videoInfo = pauseAdEntity?.videoInfo
                // Mutes unless enableSound is exactly true, so a missing entity or videoInfo also
                // mutes.
                if (videoInfo?.enableSound != true) {
                    muteMainPlayer()
                }
            }
            // State 6 is the one the log labels COMPLETED.
            6 -> {
                resetAdPlayback(false)
                videoShowTimes++
                val hasNext = playNextBlock?.invoke() ?: false
                BLog.i(TAG, "onPlayerStateChanged COMPLETED: hasNext = $hasNext, videoShowTimes = $videoShowTimes, entity?.videoShowTimes = ${pauseAdEntity?.videoShowTimes}")
                if (!hasNext) {
                    //播放次数超过上限，结束暂停广告
                    if (videoShowTimes >= (pauseAdEntity?.videoShowTimes ?: 0L)) {
                        endAdCutIn()
                    } else {
                        //重播
                        pauseAdEntity?.let {
                            playAdVideo(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * The prepare time is scaled by 1000 to match the position units. For example, duration 15000
     * with videoPrepareLoadTime 3 triggers once curPos reaches 12000.
     */
    override fun onProgressChanged(curPos: Int, duration: Int, percent: Float) {
        pauseAdState?.onProgress(curPos, duration, percent)
        val distanceToEnd = duration - curPos
        if (loadTriggered.not()) {
            if (distanceToEnd <= (pauseAdEntity?.videoPrepareLoadTime ?: 0L) * 1000) {
                val loadAhead = loopRequestBlock?.invoke()
                readyForCutIn = loadAhead ?: false
                // Clearing the block means a later threshold hit in another play cannot run it
                // again.
                setLoopRequestBlockQuietly(null)
                loadTriggered = true
            }
        }
    }

    override fun showAd(pauseAdEntity: PauseAdEntity, isFinishAd: Boolean) {
        super.showAd(pauseAdEntity, isFinishAd)
        this.pauseAdEntity = pauseAdEntity
        parseButtons(pauseAdEntity)
        videoShowTimes = 0
        // A null display text becomes an empty session id.
        pauseAdState?.setSessionId(service.getDisplayText() ?: "")
        // Only an existing, visible PauseAdWidget is reused. In every other case a new widget is
        // shown before playback starts.
        val isRemovedOk = widgetToken?.clazz == PauseAdWidget::class.java
        if (isRemovedOk) {
            if (widgetToken?.isShowing == true) {
                playAdVideo(pauseAdEntity)
            } else {
                showAdWidget(pauseAdEntity)
                playAdVideo(pauseAdEntity)
            }
        } else {
            showAdWidget(pauseAdEntity)
            playAdVideo(pauseAdEntity)
        }
        pauseAdState?.onShow()
    }

    /**
     * DOWN events are consumed unless they are system keys. On UP, skip keys take priority over
     * scheme keys, so a code in both lists closes the ad. Non-system keys are consumed, and
     * nothing is handled while the widget is hidden.
     */
    override fun onKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && isWidgetShowing) {
            return !event.isSystem
        }

        if (event.action == KeyEvent.ACTION_UP && isWidgetShowing) {
            if (skipKeyCodes.contains(event.keyCode)) {
                closeAd()
            } else if (schemeMap.containsKey(event.keyCode)) {
                jumpAdDetail(schemeMap[event.keyCode])
            } else {
                if (event.isSystem) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Warms the media cache with the same kind of data source that playback builds. It also caches
     * the first image only when a panel view exists and the url is not empty.
     */
    override fun preloadAd(pauseAdEntity: PauseAdEntity) {
        val dataSource = buildDataSource(pauseAdEntity)
        IMediaCacheManager.Factory.INSTANCE.preload(PreloadStrategy2(dataSource))
        service.playerContainer?.panelContainer?.getView()?.let { view ->
            pauseAdEntity.videoInfo?.firsti?.let {
                // url exists
                if (it.isNotEmpty()) {
                    BiliImageLoader.acquire(view)
                        .with(view)
                        .preload()
                        .url(it)
                        .fetchToBitmapCache()
                }
            }
        }
    }

    /**
     * Clears session fields before tearing down, and removes the widget only if it is still
     * showing and not already removed. It then detaches the same listeners playAdVideo and
     * renderObserver added. When isResumeMain is set it restores main play before detaching the
     * layer.
     */
    override fun reset(isResumeMain: Boolean) {
        super.reset(isResumeMain)
        loadTriggered = false
        readyForCutIn = true
        pauseAdEntity = null
        service.playerContainer?.panelContainer?.layerChangeForPlay(false)
        widgetToken?.let {
            if (it.isShowing && !it.isRemoved) {
                service.playerContainer?.innerFunctionWidgetService?.removeWidget(it)
            }
        }
        widgetToken = null
        service.playerContainer?.playerServiceManager?.getService(PlayerRetryService::class.java)?.apply {
            hideErrorWidget()
            removeErrorListener(errorListener)
        }
        service.playerContainer?.playerCoreService?.cutInPlayController?.apply {
            removeProgressListener(this@PauseAdHandle)
            removeRenderStartObserver(renderObserver)
            unregisterState(this@PauseAdHandle)
        }
        service.playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.removeVideoResolveListener(this)

        if (isResumeMain) {
            //显示buffing view
            service.playerContainer?.playerCoreService?.showBufferingView()
            service.playerContainer?.videoPlayDirectorService?.restoreMainPlay()
        }
        service.playerContainer?.panelContainer?.detachInnerFunctionLayer()
    }

    /**
     * The click is reported and the ad reset without resuming main play even when the scheme is
     * null or empty. Routing happens only for a non-empty scheme.
     */
    private fun jumpAdDetail(scheme: String?){
        BLog.i(TAG, "jumpAdDetail() called with: scheme = $scheme")
        pauseAdState?.onClick(scheme)
        reset(false)
        if (scheme.isNullOrEmpty()) return
        RouteHelper(FoundationAlias.getFapp()).handleUri(Uri.parse(scheme))
    }

    /**
     * Shared by the error and resolve-failure paths. Passing true makes onPlayFinished receive
     * false.
     */
    private fun finishAdAndResume() {
        resetAdPlayback(true)
        endAdCutIn()
    }

    private fun parseButtons(entity: PauseAdEntity) {
        // Both collections are rebuilt from scratch on each showAd, so keys from an earlier entity
        // never carry over.
        skipKeyCodes.clear()
        schemeMap.clear()

        entity.buttons?.forEach { button ->
            button.exitTexts?.forEach { exitKey ->
                if (exitKey.isExit) {
                    skipKeyCodes.addAll(exitKey.keyCode ?: listOf())
                } else if (exitKey.isGotoSchema) {
                    exitKey.keyCode?.forEach {
                        schemeMap[it.toInt()] = button.schema
                    }

                }
            }
        }

        BLog.i(TAG, "skipAdKeyCodes: $skipKeyCodes, goSchemeCodeMap: $schemeMap")
        if (skipKeyCodes.isEmpty()) {
            BLog.e(TAG, "parseButtons: skip key is empty")
            skipKeyCodes.add(KeyEvent.KEYCODE_ESCAPE)
            skipKeyCodes.add(KeyEvent.KEYCODE_BACK)
        }
        if (schemeMap.isEmpty()) {
            BLog.w(TAG, "parseButtons: jump scheme is null")
        }

    }

    /**
     * updateUi(1) runs before the videoInfo check, so the widget changes state even when nothing
     * will play. The progress listener is only added once rendering starts.
     */
    private fun playAdVideo(pauseAdEntity: PauseAdEntity) {
        updateUi(1)
        if (pauseAdEntity.videoInfo == null) {
            BLog.e(TAG, "playAd: videoInfo == null")
            return
        }

        BLog.i(TAG, "playAdVideo() called with: pauseAdEntity = $pauseAdEntity, videoShowTimes = $videoShowTimes")
        pauseAdState?.resetResultReported()
        service.playerContainer?.playerServiceManager
                ?.getService(PlayerRetryService::class.java)?.addErrorListener(errorListener)
        service.playerContainer?.videoPlayDirectorService?.cutInPlay(buildDataSource(pauseAdEntity))
        service.playerContainer?.playerCoreService?.cutInPlayController?.apply {
            registerState(this@PauseAdHandle, intArrayOf(2, 3, 6))
            addRenderStartObserver(renderObserver)
        }
        service.playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.addVideoResolveListener(this)
    }

    /**
     * A missing aid or cid becomes 0, and a quality of 0 leaves the force parameters unset. For
     * example, qn 80 forces quality 80. Card type 1 is also used as the playurl type.
     */
    private fun buildDataSource(pauseAdEntity: PauseAdEntity): AutoPlayDataSource {
        val aid = pauseAdEntity.videoInfo?.aid ?: 0L
        val cid = pauseAdEntity.videoInfo?.cid ?: 0L
        val quality = pauseAdEntity.videoInfo?.qn ?: 0
        val dataSource = AutoPlayDataSource(BusinessType.TYPE_AUTOPLAY)
        val commonData = CommonData()
        commonData.mType = BusinessType.TYPE_AUTOPLAY
        val playCard = AutoPlayCard()
        playCard.cardType = 1
        playCard.cardId = aid
        val autoPlay = AutoPlay()
        autoPlay.cidCount = 1
        val playCid = Cid()
        playCid.aid = aid
        playCid.videoId = cid
        val playurlArgs = PlayurlArgs()
        playurlArgs.playurlType = playCard.cardType
        playurlArgs.objectId = aid
        playurlArgs.cid = cid
        playCid.playurlArgs = playurlArgs
        playCid.from = "vupload"
        autoPlay.cidList = listOf(playCid)
        playCard.autoPlay = autoPlay
        commonData.mPlayCard = playCard
        if (quality != 0) {
            val playerForceParams = PlayerForceParams()
            playerForceParams.quality = quality
            commonData.playerForceParam = playerForceParams
        }
        dataSource.applyCommonData(commonData)
        return dataSource
    }

    /**
     * Clears the look-ahead flag so the next play can trigger it again. A natural completion
     * passes false here, so onPlayFinished receives true.
     */
    private fun resetAdPlayback(isResume: Boolean) {
        loadTriggered = false
        pauseAdState?.onPlayFinished(!isResume)
    }

    /**
     * When readyForCutIn is false, only the UI state changes: no timer starts and progress keeps
     * being observed. A null entity starts the timer with 0.
     */
    private fun endAdCutIn() {
        updateUi(3)
        if (readyForCutIn) {
            startTimer(pauseAdEntity?.firstEmptyLoopTime ?: 0L)
            service.playerContainer?.playerCoreService?.cutInPlayController?.removeProgressListener(this)
        }
    }

    /**
     * Sets both channels of the cut-in controller to zero volume.
     */
    private fun muteMainPlayer() {
        BLog.i(TAG, "playerMute() called")
        service.playerContainer?.playerCoreService?.cutInPlayController?.setVolume(0f, 0f)
    }

    /**
     * Shows a full-screen, non-touchable widget with both animations set to -1 and initial UI
     * state 0. The returned token is kept for later updates and for removal in reset.
     */
    private fun showAdWidget(pauseAdEntity: PauseAdEntity) {
        BLog.i(TAG, "showAdWidget: $pauseAdEntity")
        service.requestAutoPlay()
        service.playerContainer?.panelContainer?.attachInnerFunctionLayer()
        service.playerContainer?.panelContainer?.layerChangeForPlay(true)
        val params = IFunctionContainer.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        params.functionType = 0
        params.touchEnable(false)
        params.enterAnim = -1
        params.exitAnim = -1
        widgetToken = service.playerContainer?.innerFunctionWidgetService
            ?.showWidget(PauseAdWidget::class.java, params, PauseAdWidget.PauseAdConfig(pauseAdEntity, 0))
    }

    /**
     * Does nothing, apart from logging, unless the widget is visible and an entity is set. Each
     * call sends a new config that pairs the entity with the given state.
     */
    private fun updateUi(uiState: Int) {
        if (widgetToken?.isShowing == true) {
            if (pauseAdEntity == null) {
                BLog.e(TAG, "updateUI: fail, entity == null")
                return
            }
            service.playerContainer?.innerFunctionWidgetService?.updateFunctionWidgetConfiguration(
                    widgetToken!!, PauseAdWidget.PauseAdConfig(pauseAdEntity!!, uiState))

        } else {
            BLog.e(TAG, "updateUI: fail, uiState = $uiState")
        }
    }

    /**
     * Lazy, so the instance removed in reset is the same one added in playAdVideo.
     */
    private val renderObserver: IRenderStartObserver by lazy {
        object : IRenderStartObserver {
            override fun onVideoRenderStart(playCause: PlayCause) {
                // start tracking progress once the ad video renders its first frame
                service.playerContainer?.playerCoreService?.cutInPlayController?.addProgressListener(this@PauseAdHandle)
                updateUi(2)
                pauseAdState?.onPlayStart()
            }
        }
    }

    /**
     * Any player error ends the ad and resumes, whatever its code. Being lazy keeps the added and
     * removed listener identical.
     */
    private val errorListener: IPlayerErrorListener by lazy {
        object : IPlayerErrorListener {
            override fun onPlayerError(errorCode: Int, errorMsg: Int) {
                finishAdAndResume()
            }
        }
    }

    /**
     * Acts only when the failed params match the current ad's aid and cid, so other resolve
     * failures, such as the main video's, are ignored.
     */
    override fun onResolveFailed(video: Video, playableParams: Video.PlayableParams, errorInfo: AbsMediaResourceResolveTask.ErrorInfo) {
        val currentAd = pauseAdEntity ?: return
        val currentVideo = currentAd.videoInfo ?: return
        if (playableParams.avid == currentVideo.aid && playableParams.cid == currentVideo.cid) {
            finishAdAndResume()
        }
    }

    /**
     * Reports the close and hands control to the service's onPlayEnd. Cleanup is not done here
     * directly.
     */
    private fun closeAd() {
        BLog.i(TAG, "closeAd() called")
        pauseAdState?.onClose()
        service.onPlayEnd()
    }

    companion object {
        private const val TAG = "SyVideoPauseAdHandle"
    }


}
