package tv.danmaku.biliplayerimpl.core

import android.os.Looper
import app.core.MixedMediaItemTransformer
import app.core.SharedPlayerHolder
import com.bilibili.lib.media.resource.AdItem
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.media.resource.PlayerCodecConfig
import java.util.concurrent.CopyOnWriteArrayList
import tv.danmaku.biliplayerimpl.queue.EventQueue
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.AdType
import tv.danmaku.biliplayerv2.service.BufferingObserver
import tv.danmaku.biliplayerv2.service.FragmentData
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IBufferingUpdateObserver
import tv.danmaku.biliplayerv2.service.IMediaPlayController
import tv.danmaku.biliplayerv2.service.IMediaResourceUpdateObserver
import tv.danmaku.biliplayerv2.service.IOnInfoObserver
import tv.danmaku.biliplayerv2.service.IOnSeiDataWriteObserver
import tv.danmaku.biliplayerv2.service.IPlayerClockChangedObserver
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.IPlayerPerformanceListener
import tv.danmaku.biliplayerv2.service.IPlayerReleaseObserver
import tv.danmaku.biliplayerv2.service.IPlayerSourceObserver
import tv.danmaku.biliplayerv2.service.IPlayerSpeedChangedObserver
import tv.danmaku.biliplayerv2.service.IPlayerStateIntercept
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IRecommendQnListener
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.ISeekInterceptor
import tv.danmaku.biliplayerv2.service.OnAssetUpdateListener
import tv.danmaku.biliplayerv2.service.OnCaptureCallback
import tv.danmaku.biliplayerv2.service.OnUpgradeLimitListener
import tv.danmaku.biliplayerv2.service.PlayerSeekObserver
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.core.IAudioFocusProcessor
import tv.danmaku.biliplayerv2.service.core.IPlayable
import tv.danmaku.biliplayerv2.service.core.MediaItemParams
import tv.danmaku.biliplayerv2.service.lock.DisablePlayLock
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.biliplayerv2.widget.function.loading.PlayerBufferingWidget
import tv.danmaku.videoplayer.core.api.IMediaPlayContext
import tv.danmaku.videoplayer.core.api.MediaItem
import tv.danmaku.videoplayer.core.api.adapter.IMediaPlayAdapter
import tv.danmaku.videoplayer.core.api.log.PlayerLog
import tv.danmaku.videoplayer.coreV2.AsyncMediaPlayContextImpl

/**
 * The player core of a container. It owns the play context (the engine on its work thread) and
 * the main play controller over it, and a second controller with its own context for cut-in
 * play (a video played in between, the main one waiting paused). Transport calls go to the
 * controller that is playing; the state, position, duration and resource read, and the observers
 * are, those of the main controller (the cut-in's are read through cutInPlayController).
 */
class PlayerCoreServiceV2 : IPlayerCoreService {

    private lateinit var playerContainer: PlayerContainer
    private val eventQueue = EventQueue()
    private var playContext: AsyncMediaPlayContextImpl? = null
    private var mainController: MediaPlayController? = null
    private var cutInContext: AsyncMediaPlayContextImpl? = null
    private var cutInController: MediaPlayController? = null
    @Volatile
    private var cutInActive = false
    private val disablePlayLocks = CopyOnWriteArrayList<DisablePlayLock>()
    private val resourceObservers = CopyOnWriteArrayList<IMediaResourceUpdateObserver>()
    private var audioFilterMode = 0
    private var commonParams: MediaItemParams? = null
    private var seekInterceptor: ISeekInterceptor? = null
    private var immutableAudioFocusProcessor: IAudioFocusProcessor? = null
    private var bufferingToken: FunctionWidgetToken? = null
    private var bufferingViewDisabled = false

    private val activeController: MediaPlayController?
        get() = if (cutInActive) cutInController ?: mainController else mainController

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        val context = AsyncMediaPlayContextImpl()
        context.init(SharedPlayerHolder(playerContainer))
        val controller = MediaPlayController("main", playerContainer, context, eventQueue)
        controller.registerListeners()
        immutableAudioFocusProcessor?.let { controller.setAudioFocusProcessor(it) }
        playContext = context
        mainController = controller
        playerContainer.getRenderContainerService().bindRenderContext(context.getMediaPlayRenderContext())
    }

    override fun onStop() {
        releaseCutIn()
        mainController?.let {
            it.cleanMediaResource()
            it.unregisterListeners()
            it.release()
        }
        mainController = null
        playContext?.release()
        playContext = null
        bufferingToken?.let { playerContainer.getFunctionWidgetService().removeWidget(it) }
        bufferingToken = null
    }

    // ------------------------------------------------------------------ observers

    override fun setPlayerSourceObserver(observer: IPlayerSourceObserver?) {
        mainController?.setSourceObserver(observer)
    }

    override fun addMediaCenterObserver(observer: IMediaPlayContext.IMediaCenterObserver) {
        playContext?.addMediaCenterObserver(observer)
    }

    override fun removeMediaCenterObserver(observer: IMediaPlayContext.IMediaCenterObserver) {
        playContext?.removeMediaCenterObserver(observer)
    }

    override fun addBufferingUpdateObserver(observer: IBufferingUpdateObserver) {
        mainController?.addBufferingUpdateObserver(observer)
    }

    override fun removeBufferingUpdateObserver(observer: IBufferingUpdateObserver) {
        mainController?.removeBufferingUpdateObserver(observer)
    }

    override fun addOnInfoObserver(observer: IOnInfoObserver) {
        mainController?.addInfoObserver(observer)
    }

    override fun removeOnInfoObserver(observer: IOnInfoObserver) {
        mainController?.removeInfoObserver(observer)
    }

    override fun addSeiDataWriteListener(observer: IOnSeiDataWriteObserver) {
        mainController?.addSeiDataObserver(observer)
    }

    override fun removeSeiDataWriteListener(observer: IOnSeiDataWriteObserver) {
        mainController?.removeSeiDataObserver(observer)
    }

    override fun addProgressListener(listener: IProgressObserver) {
        mainController?.addProgressListener(listener)
    }

    override fun removeProgressListener(listener: IProgressObserver) {
        mainController?.removeProgressListener(listener)
    }

    override fun addRenderStartObserver(observer: IRenderStartObserver) {
        mainController?.addRenderStartObserver(observer)
    }

    override fun removeRenderStartObserver(observer: IRenderStartObserver) {
        mainController?.removeRenderStartObserver(observer)
    }

    override fun addPlayerSpeedChangedObserver(observer: IPlayerSpeedChangedObserver) {
        mainController?.addSpeedChangedObserver(observer)
    }

    override fun removePlayerSpeedChangedObserver(observer: IPlayerSpeedChangedObserver) {
        mainController?.removeSpeedChangedObserver(observer)
    }

    override fun addPlayerClockChangedObserver(observer: IPlayerClockChangedObserver) {
        mainController?.addClockChangedObserver(observer)
    }

    override fun removePlayerClockChangedObserver(observer: IPlayerClockChangedObserver) {
        mainController?.removeClockChangedObserver(observer)
    }

    override fun addPlayerReleaseObserver(observer: IPlayerReleaseObserver) {
        mainController?.addReleaseObserver(observer)
    }

    override fun removePlayerReleaseObserver(observer: IPlayerReleaseObserver) {
        mainController?.removeReleaseObserver(observer)
    }

    override fun addFragmentRenderStartObserver(observer: IRenderStartObserver) {
        mainController?.addSecondaryRenderStartObserver(observer)
    }

    override fun removeFragmentRenderStartObserver(observer: IRenderStartObserver) {
        mainController?.removeRenderStartObserver2(observer)
    }

    override fun setAssetUpdateListener(listener: OnAssetUpdateListener?) {
        mainController?.setAssetUpdateListener(listener)
    }

    override fun addMediaResourceUpdateObserver(observer: IMediaResourceUpdateObserver) {
        resourceObservers.addIfAbsent(observer)
    }

    override fun removeMediaResourceUpdateObserver(observer: IMediaResourceUpdateObserver) {
        resourceObservers.remove(observer)
    }

    private fun notifyResourceUpdated(playable: IPlayable) {
        val resource = playable.mediaResource
        resourceObservers.forEach { it.onUpdated(resource) }
    }

    override fun registerState(observer: PlayerStateObserver, vararg states: Int) {
        mainController?.registerState(observer, *states)
    }

    override fun unregisterState(observer: PlayerStateObserver) {
        mainController?.unregisterState(observer)
    }

    override fun registerBufferingState(observer: BufferingObserver) {
        mainController?.addBufferingObserver(observer)
    }

    override fun unregisterBufferingState(observer: BufferingObserver) {
        mainController?.removeBufferingObserver(observer)
    }

    override fun registerSeekObserver(observer: PlayerSeekObserver) {
        mainController?.addSeekObserver(observer)
    }

    override fun unregisterSeekObserver(observer: PlayerSeekObserver) {
        mainController?.removeSeekObserver(observer)
    }

    override fun setPlayerPerformanceListener(listener: IPlayerPerformanceListener?) {
        mainController?.setPerformanceListener(listener)
    }

    override fun setRecommendQnListener(listener: IRecommendQnListener?) {
        mainController?.setRecommendQnListener(listener)
    }

    override fun addPlayerStateIntercept(intercept: IPlayerStateIntercept) {
        mainController?.addStateIntercept(intercept)
    }

    override fun removePlayerStateIntercept(intercept: IPlayerStateIntercept) {
        mainController?.removeStateIntercept(intercept)
    }

    override fun setOnUpgradeLimitListener(listener: OnUpgradeLimitListener?) {
        mainController?.setUpgradeLimitListener(listener)
    }

    // ------------------------------------------------------------------ media

    override fun setMediaResource(playable: IPlayable, updateIfNeeded2SamePath: Boolean, params: MediaItemParams) {
        val controller = mainController ?: return
        val item = MixedMediaItemTransformer.createMediaItem(playable, params)
        if (item == null) {
            PlayerLog.e(TAG, "setMediaResource(), no media item for ${playable.playableParams?.getLogDescription()}")
            return
        }
        controller.playResource(item, playable, updateIfNeeded2SamePath, params)
        notifyResourceUpdated(playable)
    }

    override fun setMediaResource(mediaItem: MediaItem<*>, playable: IPlayable, updateIfNeeded2SamePath: Boolean, params: MediaItemParams) {
        val controller = mainController ?: return
        controller.playResource(mediaItem, playable, updateIfNeeded2SamePath, params)
        notifyResourceUpdated(playable)
    }

    override fun updatePlayable(mediaItem: MediaItem<*>?, playable: IPlayable, updateIfNeeded2SamePath: Boolean, params: MediaItemParams) {
        val controller = mainController ?: return
        controller.updatePlayable(mediaItem, playable, updateIfNeeded2SamePath, params)
        notifyResourceUpdated(playable)
    }

    override fun cleanMediaResource() {
        mainController?.cleanMediaResource()
    }

    override fun generateMediaItemParamsBuilder(): MediaItemParams.Builder {
        val builder = MediaItemParams.Builder()
        commonParams?.let { builder.setMediaItemParams(it) }
        return builder
    }

    override fun setMediaItemCommonParams(params: MediaItemParams) {
        commonParams = params
    }

    override fun getCurrentMediaItem(): MediaItem<*>? = playContext?.getCurrentMediaItem()

    override val mediaResource: MediaResource?
        get() = mainController?.mediaResource

    override val lastVideoUrl: String?
        get() = activeController?.getLastVideoUrl()

    override fun getAdList(): List<AdItem>? = mainController?.getAdList()

    override fun getPlayerCodecConfig(): PlayerCodecConfig? = mainController?.getCodecConfig()

    // ------------------------------------------------------------------ transport

    override fun play(startPos: Long, autoPlay: Boolean) {
        if (isDisablePlay) {
            PlayerLog.i(TAG, "play() refused, play is disabled")
            return
        }
        val controller = activeController ?: return
        val position = if (startPos >= 0) startPos else controller.getCurrentPosition(FragmentType.TYPE_ALL).toLong()
        controller.callPlay(position, false)
        if (autoPlay) {
            controller.resume()
        }
    }

    override fun pause() {
        activeController?.pause()
    }

    override fun resume() {
        if (isDisablePlay) {
            PlayerLog.i(TAG, "resume() refused, play is disabled")
            return
        }
        activeController?.resume()
    }

    override fun pauseOnlyIJK() {
        if (playContext?.isIjkPlayer() == true) {
            activeController?.pause()
        }
    }

    override fun stop() {
        activeController?.stop()
    }

    override fun releaseNativePlayer() {
        mainController?.releasePlayerResources()
    }

    override fun restartWhenResume() {
        mainController?.markRestartWhenResume()
    }

    override fun seekTo(msec: Int) {
        seekTo(msec, FragmentType.TYPE_ALL)
    }

    override fun seekTo(msec: Int, fragmentType: FragmentType) {
        val position = seekInterceptor?.intercept(msec) ?: msec
        activeController?.seekFragment(position, fragmentType)
    }

    override fun setSeekInterceptor(interceptor: ISeekInterceptor?) {
        seekInterceptor = interceptor
    }

    override fun setVolume(left: Float, right: Float) {
        activeController?.setVolume(left, right)
    }

    override fun setAudioOnly(audioOnly: Boolean) {
        playContext?.invokeOp<Any>(IMediaPlayAdapter.Ops.SetAudioOnly, audioOnly)
    }

    override fun setPlaySpeed(speed: Float) {
        activeController?.applyPlaySpeed(speed)
    }

    override fun getPlaySpeed(useCache: Boolean): Float = activeController?.getPlaySpeed(useCache) ?: 1f

    override fun supportPlaySpeed(): Boolean =
        playContext?.supportOperator(IMediaPlayAdapter.Ops.OpSwitchSpeed) == true

    override val tcpSpeed: Long
        get() = playContext?.invokeOp<Long>(IMediaPlayAdapter.Ops.GetTcpSpeed, null) ?: 0L

    /**
     * Switches to the quality; 0 switches to automatic quality within the item's auto range.
     */
    override fun switchDashQuality(newQuality: Int, oldQuality: Int, reason: Int): Boolean {
        val controller = mainController ?: return false
        val params = controller.currentPlayable?.playableParams
        val maxAccept = commonParams?.autoSwitchMaxQn ?: 0
        val min = params?.getMinAutoQn(false, maxAccept) ?: 32
        val max = params?.getMaxAutoQn(false, maxAccept) ?: 80
        PlayerLog.i(TAG, "switchDashQuality(), $oldQuality -> $newQuality, reason: $reason")
        return controller.changeQuality(newQuality, min, max)
    }

    override fun supportQuality(quality: Int): Boolean {
        val supported = playContext?.getSupportQualities()
        if (supported != null && supported.isNotEmpty()) {
            return supported.contains(quality)
        }
        return mainController?.getCurrentFragment()?.dashResource?.isValidVideoId(quality) == true
    }

    // ------------------------------------------------------------------ audio

    override fun setAudioFilterMode(audioFilterMode: Int) {
        this.audioFilterMode = audioFilterMode
        mainController?.applyAudioFilter(audioFilterMode)
    }

    override fun getAudioFilterMode(): Int = audioFilterMode

    override fun supportAudioFilter(): Boolean =
        playContext?.supportOperator(IMediaPlayAdapter.Ops.SetAudioFilter) == true

    override fun setImmutableAudioFocusProcessor(audioFocus: IAudioFocusProcessor) {
        immutableAudioFocusProcessor = audioFocus
        mainController?.setAudioFocusProcessor(audioFocus)
    }

    // ------------------------------------------------------------------ disable-play locks

    override fun acquireDisablePlayLock(from: String): DisablePlayLock {
        val lock = DisablePlayLock(from)
        lock.acquire()
        disablePlayLocks.add(lock)
        PlayerLog.i(TAG, "disable play by $from")
        activeController?.pause()
        return lock
    }

    override fun releaseDisablePlayLock(lock: DisablePlayLock) {
        lock.release()
        disablePlayLocks.remove(lock)
    }

    override val isDisablePlay: Boolean
        get() = disablePlayLocks.any { it.isHeld }

    // ------------------------------------------------------------------ state and position

    override val player: IMediaPlayContext?
        get() = playContext

    override fun getState(): Int = mainController?.state ?: 0

    override val isPrepared: Boolean
        get() = getState() in 3..6

    override fun getCurrentPosition(fragmentType: FragmentType, useCache: Boolean, pickAdTime: Boolean): Int =
        mainController?.getCurrentPosition(fragmentType, useCache, pickAdTime) ?: 0

    override fun getDuration(fragmentType: FragmentType, useCache: Boolean): Int =
        mainController?.getDuration(fragmentType, useCache) ?: 0

    override fun getCurrentPosition(useCache: Boolean): Int = getCurrentPosition(FragmentType.TYPE_ALL, useCache)

    override fun getDuration(useCache: Boolean): Int = getDuration(FragmentType.TYPE_ALL, useCache)

    override fun getStartPosition(fragmentType: FragmentType): Long = mainController?.getStartPosition(fragmentType) ?: 0L

    override fun getBufferedPercentage(fragmentType: FragmentType): Float =
        activeController?.getBufferedRatio(fragmentType) ?: 0f

    override fun getBufferedPercentage(): Float = playContext?.getBufferedPercentage() ?: 0f

    override fun getCurrentQuality(): Int = mainController?.getCurrentQuality() ?: 0

    override fun getSelectedAutoQn(): Int = mainController?.currentPlayable?.getCurrentAutoQn() ?: 0

    override fun getFragmentQuality(fragment: FragmentData?): Int = mainController?.getFragmentQuality(fragment) ?: 0

    override val currentFragment: FragmentData?
        get() = mainController?.getCurrentFragment()

    override val fragmentList: List<FragmentData>?
        get() = mainController?.getFragmentList()

    override val nextFragment: FragmentData?
        get() = mainController?.getNextFragment()

    override fun getFragmentByPosition(pos: Int): FragmentData? = mainController?.getFragmentByPosition(pos)

    override fun isSkippedHeader(): Boolean = mainController?.isSkipHeader() ?: false

    override fun isSkipAd(): Boolean = mainController?.isSkipAd() ?: false

    override fun hasAd(): Boolean = mainController?.hasAd() ?: false

    override fun hasAd(type: AdType): Boolean = mainController?.hasAd(type) ?: false

    override fun getSkipAdMessage(): String? = mainController?.getSkipToast()

    override fun getWorkLooper(): Looper = playContext?.getWorkLooper() ?: Looper.getMainLooper()

    /**
     * The video's width over its height, sample aspect ratio included; 0 while no size is known.
     */
    override fun getVideoOriginalRatio(): Float {
        val context = playContext ?: return 0f
        val width = context.getVideoWidth()
        val height = context.getVideoHeight()
        if (width <= 0 || height <= 0) {
            return 0f
        }
        val num = context.getVideoSarNum()
        val den = context.getVideoSarDen()
        val sar = if (num > 0 && den > 0) num.toFloat() / den else 1f
        return width * sar / height
    }

    /**
     * Whether the engine playing is neither the system player (1) nor the ijk player (2).
     */
    override fun isThirdPlayer(): Boolean {
        val type = playContext?.getPlayerType() ?: return false
        return type != 1 && type != 2
    }

    // ------------------------------------------------------------------ render

    override fun resetVideoRenderLayer() {
        activeController?.resetVideoRenderLayer()
    }

    override fun getRenderViewBitmap(callback: OnCaptureCallback?) {
        val layer = playerContainer.getRenderContainerService().getCurrentLayer()
        if (layer == null) {
            callback?.onCapture(null, 0L)
            return
        }
        layer.takeVideoCapture { bitmap, timestamp -> callback?.onCapture(bitmap, timestamp) }
    }

    override fun showBufferingView() {
        if (bufferingViewDisabled) {
            return
        }
        val service = playerContainer.getFunctionWidgetService()
        val token = bufferingToken
        if (token != null) {
            service.showWidget(token)
            return
        }
        val params = IFunctionContainer.LayoutParams(-1, -1)
        bufferingToken = service.showWidget(PlayerBufferingWidget::class.java, params)
    }

    /** The render start that hides it comes on the engine's work thread; the widget is hidden on the main one. */
    override fun hideBufferingView() {
        val token = bufferingToken ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            playerContainer.getFunctionWidgetService().hideWidget(token, false)
        } else {
            eventQueue.post { playerContainer.getFunctionWidgetService().hideWidget(token, false) }
        }
    }

    override fun disableBufferingView(disable: Boolean) {
        bufferingViewDisabled = disable
        if (disable) {
            hideBufferingView()
        }
    }

    // ------------------------------------------------------------------ cut-in play

    override fun isCutInPlaying(): Boolean = cutInActive

    override fun getMainPlayController(): IMediaPlayController? = mainController

    override val cutInPlayController: IMediaPlayController?
        get() = cutInController

    private fun ensureCutInController(): MediaPlayController {
        cutInController?.let { return it }
        val context = AsyncMediaPlayContextImpl()
        context.init(SharedPlayerHolder(playerContainer))
        val controller = MediaPlayController("cut_in", playerContainer, context, eventQueue)
        controller.registerListeners()
        cutInContext = context
        cutInController = controller
        return controller
    }

    /**
     * Plays the item in between: the main video pauses and the render layer shows the cut-in
     * player until [activeCutInPlay] (false) hands it back.
     */
    override fun cutInPlay(mediaItem: MediaItem<*>?, playable: IPlayable, autoPlay: Boolean, params: MediaItemParams) {
        val controller = ensureCutInController()
        if (!cutInActive) {
            mainController?.pause()
            cutInActive = true
            cutInContext?.let { playerContainer.getRenderContainerService().bindRenderContext(it.getMediaPlayRenderContext()) }
        }
        // As on the main path, the auto play choice travels as startWhenPrepared.
        val itemParams = MediaItemParams.Builder(params).setStartWhenPrepared(autoPlay).build()
        val item = mediaItem ?: MixedMediaItemTransformer.createMediaItem(playable, itemParams)
        if (item == null) {
            PlayerLog.e(TAG, "cutInPlay(), no media item")
            return
        }
        controller.playResource(item, playable, true, itemParams)
    }

    override fun activeCutInPlay(activeCutInPlay: Boolean) {
        if (activeCutInPlay == cutInActive) {
            return
        }
        if (activeCutInPlay) {
            val context = cutInContext ?: return
            mainController?.pause()
            cutInActive = true
            playerContainer.getRenderContainerService().bindRenderContext(context.getMediaPlayRenderContext())
            return
        }
        cutInActive = false
        cutInController?.cleanMediaResource()
        playContext?.let { playerContainer.getRenderContainerService().bindRenderContext(it.getMediaPlayRenderContext()) }
        if (!isDisablePlay) {
            mainController?.resume()
        }
    }

    private fun releaseCutIn() {
        cutInActive = false
        cutInController?.let {
            it.cleanMediaResource()
            it.unregisterListeners()
            it.release()
        }
        cutInController = null
        cutInContext?.release()
        cutInContext = null
    }

    companion object {
        private const val TAG = "PlayerCoreServiceV2"
    }
}
