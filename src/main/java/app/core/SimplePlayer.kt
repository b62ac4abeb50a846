/*
 * Drives a simple full-screen video player built on an IPlayerContainer. prepare builds the
 * container from PlayerParamsV2 and inflates its view. It then registers playback handlers, a
 * render-start observer and a resolve listener, and binds a retry service. play(ACompatibleParam)
 * turns the parameters into an AutoPlayDataSource, installs it along with a resolve-task provider,
 * and starts playback. The container, data source and prepare listener are shared state. Every
 * control call does nothing until prepare has created the container, and release removes the
 * registrations before destroying it. The prepare listener is told false when resolving fails and
 * true on the first video frame.
 */
package app.core

import android.content.Context
import bl.PlayerRetryService
import android.view.LayoutInflater
import android.view.View
import com.bilibili.lib.media.resource.PlayerCodecConfig
import com.galrator.tv.yst.player.base.ISimplePlayer
import com.galrator.tv.yst.player.base.VideoPrepareListener
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.facade.ACompatibleParam
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.PlayerTracker
import com.galrator.tv.yst.video.datasource.AutoPlayDataSource
import java.util.HashMap
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerConfig
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.ScreenModeType
import tv.danmaku.biliplayerv2.service.BufferingObserver
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.IVideoPlayEventCenter
import tv.danmaku.biliplayerv2.service.IVideoResolveListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.render.IVideoRenderLayer
import tv.danmaku.biliplayerv2.service.resolve.AbsMediaResourceResolveTask
import tv.danmaku.biliplayerv2.service.resolve.Task
import tv.danmaku.biliplayerv2.utils.DpUtils

class SimplePlayer : ISimplePlayer {

    /**
     * Null until prepare runs. Every operation reaches it through safe calls, so before prepare
     * they do nothing and the getters return 0 or null.
     */
    private var container: IPlayerContainer? = null

    private var context: Context? = null

    /**
     * Holds the last source given to setDataSource. createPlayerContainer reads it at prepare
     * time, and setBusinessType reads it to detect an AutoPlayDataSource.
     */
    private var dataSource: CommonPlayerDataSource? = null
    private var prepareListener: VideoPrepareListener? = null

    /**
     * The same client object is passed to both bindService and unbindService for the retry
     * service.
     */
    private val serviceClient = PlayerServiceManager.Client<PlayerRetryService>()
    /**
     * A single instance is kept so that the observer removed in release is the same one added in
     * preparePlayerView.
     */
    private val renderStartObserver = RenderStartObserverImpl()

    override fun prepare(context: Context): View? {
        BLog.i(TAG, "prepare()")
        this.context = context
        // Order matters: preparePlayerView reads the container field assigned here and returns
        // null if it is unset.
        container = createPlayerContainer(context)
        return preparePlayerView(context)
    }

    private fun createPlayerContainer(context: Context): IPlayerContainer {
        val playerParams = PlayerParamsV2()

        // This is null unless setDataSource was called before prepare; in that case play later
        // supplies the source through setPlayerDataSource.
        playerParams.playerDataSource = dataSource

        playerParams.config.videoRenderLayerType = IVideoRenderLayer.Type.TypeSurfaceView

        playerParams.config.initialControlContainerType = ControlContainerType.LANDSCAPE_FULLSCREEN
        playerParams.config.isSimplePlay = true

        // Only the landscape full-screen mode gets a config, matching the initial control
        // container type set above. It uses the empty layout and a bottom subtitle offset of 60 dp
        // converted to pixels.
        val controlContainerConfig = ControlContainerConfig().apply {
            screenModeType = ScreenModeType.LANDSCAPE_FULLSCREEN
            layoutRes = PlayerLayouts.bili_player_empty_layout
            bottomSubtitleBlock = DpUtils.dp2px(context, 60f).toInt()
        }
        val configMap = HashMap<ControlContainerType, ControlContainerConfig>()
        configMap[ControlContainerType.LANDSCAPE_FULLSCREEN] = controlContainerConfig
        val container = IPlayerContainer.Builder()
            .setContext(context)
            .setPlayerParams(playerParams)
            .setControlContainerConfig(configMap)
            .build()
        // Only onCreate runs here; the view and start lifecycle steps follow in preparePlayerView.
        container.onCreate(null)
        return container
    }

    private fun preparePlayerView(context: Context): View? {
        val container = container
        if (container != null) {
            // The start time is used only to log how long view preparation took.
            val startTime = System.currentTimeMillis()
            val layoutInflater = LayoutInflater.from(context)
            // The steps run in the order onCreateView, onViewCreated, onStart; release later calls
            // onStop and then onDestroy.
            val containerView: View = container.onCreateView(layoutInflater, null, null)
            container.onViewCreated(containerView, null)
            container.onStart()
            // Each of the handler keys 10, 11 and 12 gets its own PlaybackRouter instance.
            container.getVideoPlayDirectorService().registerVideoPlayHandler(
                10,
                PlaybackRouter()
            )
            container.getVideoPlayDirectorService().registerVideoPlayHandler(
                11,
                PlaybackRouter()
            )
            container.getVideoPlayDirectorService().registerVideoPlayHandler(
                12,
                PlaybackRouter(),
            )
            // Both the render-start and resolve callbacks report to prepareListener, and release
            // removes both of them.
            container.getPlayerCoreService().addRenderStartObserver(renderStartObserver)
            container.getVideoPlayDirectorService().getVideoPlayEventCenter()
                .addVideoResolveListener(resolveListener)

            bindPlayerService()
            BLog.i(TAG, "preparePlayerView(), cost: ${System.currentTimeMillis() - startTime}")
            return containerView
        }
        return null
    }

    private fun bindPlayerService() {
        container?.playerServiceManager?.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                PlayerRetryService::class.java
            ),
            serviceClient
        )
    }

    private fun unbindPlayerService() {
        container?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                PlayerRetryService::class.java
            ),
            serviceClient
        )
    }

    override fun play(params: ACompatibleParam) {
        // The compatible params are converted to V2 form, and an AutoPlayDataSource is built from
        // their data type. hideBufferingViewWhenPreparing is set on the common data before that
        // data is applied to the source.
        val v2Param = PlayerParamConverter.toV2Param(params)
        val dataSource = AutoPlayDataSource(v2Param.data.mType)
        val commonData = v2Param.data
        commonData.hideBufferingViewWhenPreparing = true
        dataSource.reportData = commonData.reportData
        dataSource.applyCommonData(commonData)
        // setDataSource hands the source to the director and installs the resolve-task provider
        // for its business type, so it has to run before play.
        setDataSource(dataSource)
        // Playback always starts at video index 0, with the item index taken from the converted
        // params.
        play(0, v2Param.data.itemIndex)
    }

    override fun pause() {
        BLog.i(TAG, "pause()")
        container?.playerCoreService?.pause()
    }

    override fun resume() {
        BLog.i(TAG, "resume()")
        container?.playerCoreService?.resume()
    }

    override fun play(videoIndex: Int, itemIndex: Int) {
        BLog.i(TAG, "play(), videoIndex: $videoIndex, itemIndex: $itemIndex")
        container?.videoPlayDirectorService?.play(videoIndex, itemIndex)
    }

    override fun setDataSource(dataSource: CommonPlayerDataSource) {
        BLog.i(TAG, "setDataSource()")
        this.dataSource = dataSource
        container?.videoPlayDirectorService?.setPlayerDataSource(dataSource)

        setBusinessType(dataSource.type)
    }

    override fun stop() {
        BLog.i(TAG, "stop()")
        // Stops only the current video through the director; the container and its registrations
        // stay in place.
        container?.videoPlayDirectorService?.stopCurrentVideo(false)
    }

    override fun release() {
        BLog.i(TAG, "release()")
        // Teardown runs in this order: stop playback, remove the observers added in
        // preparePlayerView, stop the container, unbind the retry service, then destroy the
        // container.
        stop()
        container?.playerCoreService?.removeRenderStartObserver(renderStartObserver)
        container?.videoPlayDirectorService?.videoPlayEventCenter?.removeVideoResolveListener(
            resolveListener
        )
        container?.onStop()
        unbindPlayerService()
        container?.onDestroy()
    }

    override fun seekTo(position: Int) {
        BLog.i(TAG, "seekTo(), position: $position")
        container?.playerCoreService?.seekTo(position)
    }

    override fun addProgressObserver(observer: IProgressObserver) {
        container?.playerCoreService?.addProgressListener(observer)
    }

    override fun removeProgressObserver(observer: IProgressObserver) {
        container?.playerCoreService?.removeProgressListener(observer)
    }

    override fun observePlayerState(observer: PlayerStateObserver) {
        // Subscribes the observer only to the listed numeric player states, passed in the order 3,
        // 4, 5, 6, 8, 7.
        container?.playerCoreService?.registerState(
            observer,
            3,
            4,
            5,
            6,
            8,
            7
        )
    }

    override fun removePlayerStateObserver(observer: PlayerStateObserver) {
        container?.playerCoreService?.unregisterState(observer)
    }

    override fun registerBufferingState(observer: BufferingObserver) {
        container?.playerCoreService?.registerBufferingState(observer)
    }

    override fun unregisterBufferingState(observer: BufferingObserver) {
        container?.playerCoreService?.unregisterBufferingState(observer)
    }

    override fun getDuration(): Int =
        container?.playerCoreService?.getDuration() ?: 0

    override fun getCurrentPosition(): Int =
        container?.playerCoreService?.getCurrentPosition() ?: 0

    override fun getVideoPlayEventCenter(): IVideoPlayEventCenter? =
        container?.videoPlayDirectorService?.videoPlayEventCenter

    override fun setPrepareListener(callback: VideoPrepareListener) {
        // The listener is only stored here. Callbacks reach it from resolveListener and
        // RenderStartObserverImpl, and a later call replaces it.
        this.prepareListener = callback
    }

    fun setBusinessType(businessType: BusinessType) {
        // For TYPE_AUTOPLAY with an AutoPlayDataSource, the type comes from its auto-play card
        // through AutoPlayUtils; any other case keeps the given type. Example: TYPE_AUTOPLAY whose
        // card maps to null falls back below to TYPE_AUTOPLAY.
        val type: BusinessType? = if (businessType == BusinessType.TYPE_AUTOPLAY) {
            val autoPlayDataSource = dataSource
            if (autoPlayDataSource is AutoPlayDataSource) {
                AutoPlayUtils.transferBussinessType(autoPlayDataSource.getAutoPlayCard())
            } else {
                businessType
            }
        } else {
            businessType
        }
        // Replaces any earlier resolve-task provider on the director; nothing happens if prepare
        // has not run yet.
        container?.videoPlayDirectorService?.resolveTaskProvider = MediaResolveTaskProvider(type ?: businessType)
    }

    /**
     * Only the two overloads that carry an error message or an ErrorInfo report failure to
     * prepareListener. The task-list overload and the success callback just delegate to the
     * defaults.
     */
    private val resolveListener = object : IVideoResolveListener {
        override fun onResolveFailed(
            video: Video,
            params: Video.PlayableParams,
            tasks: MutableList<out Task<*, *>>
        ) {
            super.onResolveFailed(video, params, tasks)
        }

        override fun onResolveFailed(
            video: Video,
            playableParams: Video.PlayableParams,
            errorMsg: String
        ) {
            super.onResolveFailed(video, playableParams, errorMsg)
            prepareListener?.onPrepared(false)
        }

        override fun onResolveFailed(
            video: Video,
            playableParams: Video.PlayableParams,
            errorInfo: AbsMediaResourceResolveTask.ErrorInfo
        ) {
            super.onResolveFailed(video, playableParams, errorInfo)
            prepareListener?.onPrepared(false)
        }

        override fun observeCutInEvent(): Boolean {
            return super.observeCutInEvent()
        }

        override fun onResolveSucceed() {
            super.onResolveSucceed()
        }
    }

    /**
     * An inner class, so it can read the enclosing player's container and prepareListener.
     */
    private inner class RenderStartObserverImpl : IRenderStartObserver {
        override fun onAudioRenderStart(cause: PlayCause) {
            super.onAudioRenderStart(cause)
        }

        override fun onVideoRenderStart(playCause: PlayCause) {
            val player =
                container?.playerCoreService?.getPlayerCodecConfig()?.mPlayer ?: PlayerCodecConfig.Player.NONE
            PlayerTracker.recordFirstFrameCostV2(player, container?.playerCoreService?.mediaResource)
            // The first video frame counts as successful preparation; an audio render start does
            // not notify the listener.
            prepareListener?.onPrepared(true)
            BLog.i(TAG, "currentPlayerType:$player")
        }
    }

    companion object {
        private const val TAG = "SimplePlayer"
    }
}
