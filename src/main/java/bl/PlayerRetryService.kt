/*
 * Recovers from player errors by asking a retry policy for another playback configuration and then
 * reloading the current item with it. Each error is reported first. `retryPolicy.openTrack` then
 * yields a `retryPlan`, which is written into the media item's common params. `scheduleRetry` then
 * runs or posts `retryRunnable`, which calls `reloadVideo`. A null plan ends the retry: an error
 * widget is shown and the `errorListeners` are notified. `retryPlan` is shared state: a new video
 * item or most quality changes clear it, and `playerTypeProvider` reads it. `bindPlayerContainer`
 * must run before `onStart`, and `onStop` undoes most of the registrations that `onStart` makes.
 */
package bl

import app.core.PlaybackSource
import app.core.SharedParamsHostService
import app.core.VideoSourceConfig
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.player.base.IPlayerErrorListener
import com.galrator.tv.yst.player.base.PlayerParamsHelper
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.util.PlayerErrorReporter
import com.galrator.tv.yst.util.PlayerTracker
import com.galrator.tv.yst.video.widget.error.PlayerErrorRetryWidget
import java.util.concurrent.ConcurrentLinkedQueue
import tv.danmaku.biliplayerv2.OuterPlayerStateCallback
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.PlayerSharingType
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IQualityChangedListener
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.IVideoItemStartListener
import tv.danmaku.biliplayerv2.service.IVideoPlayerTypeProvider
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.render.IVideoRenderLayer
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.biliplayerv2.widget.function.loading.ErrorViewAb
import tv.danmaku.videoplayer.core.api.IMediaPlayControlContext
import tv.danmaku.videoplayer.core.api.log.PlayerLog
import tv.danmaku.videoplayer.core.api.media.resource.IVideoSource

class PlayerRetryService : SharedParamsHostService {
    companion object {
        /**
         * Player type values handed to `setPlayerType`; `resolvePlayerType` maps
         * `PlayerParamsHelper.getPlayType()` values 1, 2 and 3 onto these and anything else onto
         * `PROFILE_DEF`.
         */
        private const val PROFILE_DEF = 2
        private const val PROFILE_LOW = 1
        private const val PROFILE_HDR = 3
    }

    /**
     * Set only by `bindPlayerContainer`; any lifecycle or listener callback reaching it earlier
     * throws `UninitializedPropertyAccessException`.
     */
    private lateinit var mPlayerContainer: PlayerContainer

    /**
     * Configuration chosen by the policy for the latest error; null means no retry is active, and
     * it is cleared on item start and on quality changes whose flag is not 3.
     */
    private var retryPlan: VideoSourceConfig? = null
    private var retryPolicy: PlaybackSource? = null
    /**
     * Last size seen by `sizeChangedListener`; a width of 0 means no size yet, so the first report
     * can never trigger a replay.
     */
    private var width: Int = 0
    private var height: Int = 0
    /**
     * Non-null only while a `PlayerErrorRetryWidget` opened by `showErrorWidget2` is held;
     * `hideErrorWidget` removes it and nulls it.
     */
    private var widgetToken: FunctionWidgetToken? = null
    /**
     * -1 marks an unresolved type; `onStart` and `applyPlayerType` fill it from
     * `resolvePlayerType`, and resume updates it from `playerTypeProvider`.
     */
    private var playerType: Int = -1

    /**
     * A concurrent queue lets `onPlayerError` iterate while listeners are added or removed without
     * `ConcurrentModificationException`; `addErrorListener` keeps entries unique.
     */
    private val errorListeners: MutableCollection<IPlayerErrorListener> =
        ConcurrentLinkedQueue()

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        mPlayerContainer = playerContainer
    }

    /**
     * The policy is created last, so until then the `?.` calls on `retryPolicy` skip it; an error
     * in that window gets a null plan and goes straight to the error widget.
     */
    override fun onStart(sharingBundle: PlayerSharingBundle?) {
        mPlayerContainer.outerPlayerStateCallback = stateCallback
        mPlayerContainer.videoPlayDirectorService.setVideoPlayerTypeProvider(playerTypeProvider)
        mPlayerContainer.playerCoreService.addRenderStartObserver(renderStartObserver)
        mPlayerContainer.activityStateService.registerLifecycle(
            lifecycleListener,
            LifecycleState.ACTIVITY_RESUME
        )
        mPlayerContainer.videoPlayDirectorService.getVideoPlayEventCenter()
            .addVideoItemStartListener(itemStartListener)
        mPlayerContainer.renderContainerService.addVideoSizeChangedListener(
            sizeChangedListener
        )
        mPlayerContainer.videoPlayDirectorService.getVideoPlayEventCenter()
            .addQualityChangedListener(qualityListener)

        playerType = resolvePlayerType()
        retryPolicy = DefaultRetryPolicy()
    }

    /**
     * Clears listeners before unregistering, so an error arriving during teardown notifies nobody.
     */
    override fun onStop() {
        errorListeners.clear()
        mPlayerContainer.playerCoreService.removeRenderStartObserver(renderStartObserver)

        val metaService = mPlayerContainer.playerSettingService
        // Saves the player type last resolved, which may have been refreshed on `ACTIVITY_RESUME`,
        // under the "live_video_play_type" setting.
        metaService.putInt(
            "live_video_play_type",
            playerType
        )

        mPlayerContainer.activityStateService.unregisterLifecycle(lifecycleListener)
        mPlayerContainer.videoPlayDirectorService.getVideoPlayEventCenter()
            .removeVideoItemStartListener(itemStartListener)
        mPlayerContainer.renderContainerService.removeVideoSizeChangedListener(
            sizeChangedListener
        )
        mPlayerContainer.videoPlayDirectorService.getVideoPlayEventCenter()
            .removeQualityChangedListener(qualityListener)

        // Cancels a delayed retry posted by `scheduleRetry`, using the same handler id 0 and the
        // same `retryRunnable` instance, so `reloadVideo` cannot run after stop.
        HandlerThreads.remove(0, retryRunnable)
        retryPolicy?.reset()
    }

    override fun onPlayerReset() {
        super.onPlayerReset()
    }

    override fun onCollectSharedParams(
        type: PlayerSharingType,
        sharingBundle: PlayerSharingBundle
    ) {
        super.onCollectSharedParams(type, sharingBundle)
    }

    override fun onCollectSharedParams(sharingBundle: PlayerSharingBundle) {
        super.onCollectSharedParams(sharingBundle)
    }

    override fun serviceConfig(): PlayerServiceManager.ServiceConfig {
        return super.serviceConfig()
    }

    private val itemStartListener: IVideoItemStartListener = object : IVideoItemStartListener {
        // `retryPlan` is nulled before the provider is queried, so the type comes from forced
        // params or `resolvePlayerType`. For example, `getPlayType()` 3 gives `PROFILE_HDR`, which
        // turns hardware decoding off.
        override fun onVideoItemStart(item: CurrentVideoPointer, video: Video) {
            retryPlan = null
            retryPolicy?.reset()
            val url = playerTypeProvider.getExpectedPlayerType(false)
            val paramsBuilder = mPlayerContainer.playerCoreService.generateMediaItemParamsBuilder()
            paramsBuilder.setCodecType(IVideoSource.Codec.CODEC_UNKNOWN)
            paramsBuilder.setPlayerType(url)
            paramsBuilder.setHWCodexEnable(url != PROFILE_HDR)
            mPlayerContainer.playerCoreService.setMediaItemCommonParams(paramsBuilder.build())
        }
    }

    private val sizeChangedListener: IVideoRenderLayer.OnVideoSizeChangedListener =
        object : IVideoRenderLayer.OnVideoSizeChangedListener {
            override fun onChanged(newWidth: Int, newHeight: Int) {
                // The replay applies only when "replay_if_ratio_changed" is on and
                // "force_reset_surface" is off; with the latter on, `reloadVideo` handles the
                // render layer reset instead.
                if (BLConfigManager.getBoolean("replay_if_ratio_changed", false) &&
                    !BLConfigManager.getBoolean("force_reset_surface", false)
                ) {
                    // Replay when the video switches between portrait and landscape
                    if (this@PlayerRetryService.width > 0 && newWidth > 0 &&
                        (newWidth < newHeight) != (this@PlayerRetryService.width < this@PlayerRetryService.height)
                    ) {
                        PlayerLog.w(
                            "SwitchService",
                            "force replay when video ratio changed, width: $newWidth, mWidth:${this@PlayerRetryService.width}"
                        )
                        // Stop, render layer reset, then play, in this order, so playback restarts
                        // on a fresh render layer.
                        mPlayerContainer.playerCoreService.stop()
                        mPlayerContainer.playerCoreService.resetVideoRenderLayer()
                        mPlayerContainer.playerCoreService.play()
                    }
                }
                // Stored whatever the config flags say, so the next comparison always uses the
                // latest size.
                this@PlayerRetryService.width = newWidth
                this@PlayerRetryService.height = newHeight
            }
        }

    private val stateCallback: OuterPlayerStateCallback = object : OuterPlayerStateCallback {
        override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
            // On state 2 the error view is dismissed and any pending retry is dropped, so a
            // delayed `reloadVideo` does not interrupt that state.
            if (state == 2) {
                hideErrorWidget()
                HandlerThreads.remove(0, retryRunnable)
            }
        }

        override fun onPlayerError(context: IMediaPlayControlContext?, what: Int, extra: Int) {
            PlayerLog.e("SwitchService", "onPlayerError(), what=$what, extra=$extra")
            // This flag decides both the log flag sent to `reportPlayer` and whether the feedback
            // report and silent upload happen.
            val isEnableLog = PlayerErrorReporter.enableUploadLog(what, extra)
            PlayerTracker.reportPlayer(
                currentTvPlayableParams(),
                "-1",
                mPlayerContainer.playerCoreService.getPlayerCodecConfig(),
                what,
                extra,
                isEnableLog,
                mPlayerContainer.playerCoreService.getAudioFilterMode(),
                "codec"
            )
            if (isEnableLog) {
                PlayerTracker.reportPlayerErrorFeedback(
                    mPlayerContainer.playerCoreService.getPlayerCodecConfig(),
                    what,
                    extra
                )
                PlayerErrorReporter.uploadSilent()
            }

            val policy = retryPolicy
            val resource = mPlayerContainer.playerCoreService.mediaResource
            // With no media resource, quality and drmType fall back to 0; with no playable params,
            // `isPGC` is false. All of these feed into `openTrack`.
            val quality = resource?.playIndex?.mQuality ?: 0
            val drmType = resource?.drmType ?: 0
            val isPGC =
                mPlayerContainer.videoPlayDirectorService.currentPlayableParamsV2?.isProjectionLiveOrLive()
                    ?: false
            retryPlan = policy?.openTrack(what, extra, quality, drmType, isPGC)
            // A null plan means the policy offered nothing, or there is no policy. Buffering is
            // hidden, the message widget is shown and every registered listener gets the raw
            // codes; no retry is scheduled.
            if (retryPlan == null) {
                PlayerLog.w("SwitchService", "retry failed...")
                mPlayerContainer.playerCoreService.hideBufferingView()
                reportError(what, extra)
                for (listener in errorListeners) {
                    listener.onPlayerError(what, extra)
                }
                return
            }
            // The plan's profile, hardware flag and codec are written into the common params
            // before `scheduleRetry`, so the reload in `reloadVideo` picks them up.
            val paramsBuilder =
                mPlayerContainer.playerCoreService.generateMediaItemParamsBuilder()
            paramsBuilder.setPlayerType(retryPlan!!.profile)
            paramsBuilder.setHWCodexEnable(retryPlan!!.hdrEnabled)
            paramsBuilder.setCodecType(retryPlan!!.codec)
            mPlayerContainer.playerCoreService.setMediaItemCommonParams(paramsBuilder.build())
            scheduleRetry()
        }
    }

    private val renderStartObserver: IRenderStartObserver = object : IRenderStartObserver {
        // Reports a successful render with status "0", zero error codes and logging off, as the
        // counterpart of the "-1" report in `onPlayerError`.
        override fun onVideoRenderStart(playCause: PlayCause) {
            super.onVideoRenderStart(playCause)
            PlayerTracker.reportPlayer(
                currentTvPlayableParams(),
                "0",
                mPlayerContainer.playerCoreService.getPlayerCodecConfig(),
                0,
                0,
                false,
                mPlayerContainer.playerCoreService.getAudioFilterMode()
            )
        }
    }

    private val lifecycleListener: LifecycleObserver = object : LifecycleObserver {
        override fun onLifecycleChanged(state: LifecycleState) {
            when (state) {
                LifecycleState.ACTIVITY_RESUME -> {
                    // Re-reads the expected type on resume. While a `retryPlan` is active, this
                    // can store the plan-derived type instead of the configured one.
                    playerType = playerTypeProvider.getExpectedPlayerType(false)
                }

                else -> {}
            }
        }
    }

    private val qualityListener: IQualityChangedListener = object : IQualityChangedListener {
        override fun onQualityChanged(quality: Int, auto: Boolean, flag: Int) {
        }

        override fun onQualityChanging(quality: Int, flag: Int) {
            // Quality changes with flag 3 keep the current plan and policy state; any other flag
            // starts retrying from scratch.
            if (flag != 3) {
                retryPlan = null
                retryPolicy?.reset()
            }
        }

        override fun onAutoQualityChanged(
            quality: Int,
            auto: Boolean,
            flag: Boolean
        ) {
            super.onAutoQualityChanged(quality, auto, flag)
        }
    }

    /**
     * Kept as a single instance so `HandlerThreads.remove` can match and cancel the exact posted
     * callback.
     */
    private val retryRunnable = Runnable { reloadVideo() }

    private val playerTypeProvider: IVideoPlayerTypeProvider = object : IVideoPlayerTypeProvider {
        // Precedence: a nonzero forced type in `TvPlayableParams.playerForceParams` wins, and it
        // is also written into the common params as a side effect. Next, with no plan or when
        // `byProfile` is true, the configured type is used. Otherwise the type comes from the
        // plan's profile.
        override fun getExpectedPlayerType(byProfile: Boolean): Int {
            val param = mPlayerContainer.videoPlayDirectorService.currentPlayableParamsV2
            if (param is TvPlayableParams) {
                val params = param.playerForceParams
                if (params != null && params.playerType != 0) {
                    val paramsBuilder =
                        mPlayerContainer.playerCoreService.generateMediaItemParamsBuilder()
                    paramsBuilder.setPlayerType(params.playerType)
                    mPlayerContainer.playerCoreService.setMediaItemCommonParams(paramsBuilder.build())
                    return params.playerType
                }
            }
            val config = retryPlan
            if (config == null || byProfile) {
                return resolvePlayerType()
            }
            // Player type 2 without hardware decoding maps to type 3
            return when (config.profile) {
                // For example, profile 2 with `hdrEnabled` true gives `PROFILE_DEF`; profile 1
                // gives `PROFILE_LOW`; any unlisted profile gives `PROFILE_DEF`.
                1 -> PROFILE_LOW
                2 -> if (config.hdrEnabled) PROFILE_DEF else PROFILE_HDR
                else -> PROFILE_DEF
            }
        }
    }

    /**
     * Direct mapping from the configured play type, defaulting to `PROFILE_DEF` for values outside
     * 1 to 3, so it never returns -1.
     */
    private fun resolvePlayerType(): Int {
        return when (PlayerParamsHelper.getPlayType()) {
            1 -> PROFILE_LOW
            2 -> PROFILE_DEF
            3 -> PROFILE_HDR
            else -> PROFILE_DEF
        }
    }

    /**
     * Reloads the current item with the plan's quality and drm settings; it runs either directly
     * or from the handler via `retryRunnable`.
     */
    private fun reloadVideo() {
        val resource = mPlayerContainer.playerCoreService.mediaResource
        val maxQn = resource?.playIndex?.mQuality ?: 0
        val targetQn = retryPlan?.bitrate ?: 0
        // Only keep the retry quality when it is below the current one
        val qn = when {
            // For example, with a current quality of 80, a plan bitrate of 64 gives qn 64, while
            // 80, 112 or a missing plan all give 0.
            targetQn < 1 -> 0
            targetQn >= maxQn -> 0
            else -> targetQn
        }
        // `forceDrmType` takes the plan's `codecLevel` and becomes null when there is no plan, so
        // a reload without a plan clears an earlier forced value.
        if (mPlayerContainer.videoPlayDirectorService.currentPlayableParamsV2 is TvPlayableParams) {
            (mPlayerContainer.videoPlayDirectorService.currentPlayableParamsV2 as TvPlayableParams).forceDrmType =
                retryPlan?.codecLevel
        }
        PlayerLog.i("SwitchService", "start retry...qn= $qn")
        // The render layer is reset before reloading only for hardware-accelerated plans while
        // "force_reset_surface" is on.
        if (retryPlan?.hardwareAccelerated == true &&
            BLConfigManager.getBoolean("force_reset_surface", false)
        ) {
            mPlayerContainer.playerCoreService.resetVideoRenderLayer()
        }
        mPlayerContainer.videoPlayDirectorService.reloadCurrentVideoItem(qn)
    }

    private fun scheduleRetry() {
        // The delay comes from `policy.getPosition()`. A positive value replaces any pending post,
        // so at most one retry waits; zero or less runs `reloadVideo` at once on the calling
        // thread. Nothing happens without a policy.
        retryPolicy?.let { policy ->
            val delay = policy.getPosition()
            PlayerLog.e("SwitchService", "retry after $delay ms")
            if (delay > 0) {
                HandlerThreads.remove(0, retryRunnable)
                HandlerThreads.postDelayed(
                    0,
                    retryRunnable,
                    delay
                )
            } else {
                retryRunnable.run()
            }
        }
    }

    /**
     * Resolves the type on first use, hands it to the policy, and then sets only `PROFILE_LOW` or
     * `PROFILE_DEF`; a `PROFILE_HDR` type is therefore sent as `PROFILE_DEF` here.
     */
    fun applyPlayerType(item: CurrentVideoPointer) {
        if (playerType == -1) {
            playerType = resolvePlayerType()
        }
        retryPolicy?.setRate(playerType)

        val paramsBuilder = mPlayerContainer.playerCoreService.generateMediaItemParamsBuilder()
        if (playerType == PROFILE_LOW) {
            paramsBuilder.setPlayerType(PROFILE_LOW)
        } else {
            paramsBuilder.setPlayerType(PROFILE_DEF)
        }

        mPlayerContainer.playerCoreService.setMediaItemCommonParams(paramsBuilder.build())
    }

    /**
     * Clears both possible error views, the custom widget and the director's built-in one, because
     * `showErrorWidget2` may have used either.
     */
    fun hideErrorWidget() {
        widgetToken?.let {
            mPlayerContainer.functionWidgetService.removeWidget(it)
            widgetToken = null
        }
        mPlayerContainer.videoPlayDirectorService.showErrorWidget(false, null)
    }

    /**
     * The custom widget counts only while its token reports showing; otherwise the director's own
     * error view decides.
     */
    fun isErrorWidgetShowing(): Boolean {
        val token = widgetToken
        if (token != null && token.isShowing()) {
            return true
        }
        return mPlayerContainer.videoPlayDirectorService.isErrorWidgetShowing()
    }

    private fun reportError(what: Int, extra: Int) {
        // Error code 40403 gets a fixed message; every other code gets a generic text with the
        // codes joined by an underscore, for example what 1 and extra 2 give "1_2".
        val message = when {
            what == 40403 -> "检测到您的设备不支持该视频，换一个试试吧"
            else -> "播放器开小差啦: $what" + "_$extra"
        }
        showErrorWidget2(message, what, extra)
    }

    private fun currentTvPlayableParams(): TvPlayableParams? {
        val directorService = mPlayerContainer.videoPlayDirectorService
        // Guards the cast: it throws `IllegalArgumentException` if `TvPlayableParams` is not a
        // direct subclass of `Video.PlayableParams`; otherwise it returns the current params, or
        // null when they are another type.
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        return directorService.currentPlayableParamsV2 as? TvPlayableParams
    }

    private fun isSpecialFromPage(): Boolean {
        val fromPage = currentTvPlayableParams()?.getFromPage()
        // A null params object or page yields false; only pages 11 and 16 qualify.
        return fromPage == 11 || fromPage == 16
    }

    fun showErrorWidget2(message: String, what: Int, extra: Int) {
        // Hides first so that at most one error view is up; the custom retry widget is used only
        // when the `ErrorViewAb` switch is on and the source page qualifies.
        hideErrorWidget()
        if (ErrorViewAb.errorViewAb && isSpecialFromPage()) {
            val layoutParams = IFunctionContainer.LayoutParams(-1, -1)
            layoutParams.layoutType = 32
            layoutParams.exitAnim = -1
            layoutParams.enterAnim = -1
            layoutParams.functionType = 1
            widgetToken = mPlayerContainer.functionWidgetService.showWidget(
                PlayerErrorRetryWidget::class.java,
                layoutParams
            )
            (widgetToken as FunctionWidgetToken?)?.let {
                // The widget receives the `extra` code and the message through its configuration
                // right after being shown; the `what` code is not passed to it.
                mPlayerContainer.functionWidgetService.updateFunctionWidgetConfiguration(
                    it,
                    PlayerErrorRetryWidget.ErrorConfiguration(extra, message)
                )
            }
        } else {
            mPlayerContainer.videoPlayDirectorService.showErrorWidget(true, message)
        }
    }

    fun addErrorListener(listener: IPlayerErrorListener) {
        // The contains check keeps each listener once, so an error never notifies the same
        // listener twice.
        if (!errorListeners.contains(listener)) {
            errorListeners.add(listener)
        }
    }

    fun removeErrorListener(listener: IPlayerErrorListener) {
        errorListeners.remove(listener)
    }
}
