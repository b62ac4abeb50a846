/*
 * Hosts the player's full-screen menu widget, hides it automatically, and keeps per-item
 * interaction data (like, follow, coin and Dolby state) fresh from a network call.
 * bindPlayerContainer must run before anything else, because every other method reads the lateinit
 * container. onStart registers the video listeners, quality and AutoPlayController2 clients,
 * lifecycle observer and interaction panel, plus a player event receiver after a one-second delay;
 * onStop undoes each of these. Resolve results, resuming after a pause and returning activity
 * results all lead to requestInteractionData. That method enqueues an InteractionDataCallback,
 * which drops responses for items that are no longer current and pushes the rest into
 * PlayerViewModel, InteractionDolbyLiveData and interactionData.
 */
package com.galrator.tv.yst.player.service

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.core.ModuleService as AutoPlayController2
import app.core.InteractiveView
import app.core.PlayerMenuWidget
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.api.interactiondb.InteractionDolbyService
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.viewmodel.CollectionResult
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.feature.menu.InteractionDolbyLiveData
import com.galrator.tv.yst.player.menu.switchDolby
import com.galrator.tv.yst.player.quality.PlayerQualityService
import com.galrator.tv.yst.player.quality.getIndexByQuality
import com.galrator.tv.yst.player.utils.PlayerReportUtil
import com.galrator.tv.yst.player.utils.postConsumed
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.safeToLong
import com.vallevan.lib.util.traceReport
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.DanmakuBtnFlow
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.PlayerSharingType
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.resolve.Task
import tv.danmaku.biliplayerv2.service.IVideoCompletionListener
import tv.danmaku.biliplayerv2.service.IVideoItemChangeListener
import tv.danmaku.biliplayerv2.service.IVideoItemCompletionListener
import tv.danmaku.biliplayerv2.service.IVideoResolveListener
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.videoplayer.core.api.videoview.AspectRatio

class PlayerMenuService : InteractionService {
    /**
     * Bound in onStart and unbound in onStop. Its service is read with ?., so calls through it are
     * skipped while nothing is bound.
     */
    val menuServiceClient: PlayerServiceManager.Client<AutoPlayController2> = PlayerServiceManager.Client()

    /**
     * Set to true only in resetCurrentVideo and never cleared, so the saved aspect-ratio
     * preference is applied on the first item change of this instance only.
     */
    private var menuShown = false
    /**
     * Last response that passed the stale-item check in InteractionDataCallback; exposed through
     * mInteractionData.
     */
    private var interactionData: InteractionDolby? = null
    /**
     * Stays null when showInteractionPanel returns early for the detail activities; onStop
     * detaches it.
     */
    private var interactionPanel: InteractiveView? = null
    /**
     * Null until the first showFunctionWidget; after that the same token is re-shown, not
     * recreated. scheduleHideWidget and hideWidgetTask do nothing while it is null.
     */
    private var widgetToken: FunctionWidgetToken? = null
    /**
     * Assigned only in bindPlayerContainer; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPlayerContainer: PlayerContainer
    private var containerRef: WeakReference<PlayerContainer>? = null
    private var playerCoreService: IPlayerCoreService? = null

    /**
     * Video of the last failed resolve. It stops repeated failures of the same video from
     * refetching, and resetCurrentVideo clears it so a failure on the next item fetches again.
     */
    private var currentVideo: Video? = null
    /**
     * Checked by the delayed registration posted in onStart, so an onStop inside that one-second
     * window prevents a late register.
     */
    private var stopped = false
    private var qualityServiceClient = PlayerServiceManager.Client<PlayerQualityService>()
    /**
     * Evaluated once, on first access to eventBus. Kotlin's lazy also caches a null result, so a
     * null director at that moment keeps the bus null.
     */
    private val eventBusLazy = lazy {
        mPlayerContainer.videoPlayDirectorService?.playerEventBus
    }
    /**
     * Read from the director on every access, so it follows the current item.
     */
    private val playableParams: TvPlayableParams?
        get() = mPlayerContainer.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams

    private val eventReceiver = object : PlayerEventReceiver {
        // Registered only for PLAYER_SERVICE_ACTIVITY_RESULT (see onStart). The payload is read as requestCode,
        // resultCode and an optional Intent, in the same order as onActivityResult.
        override fun onEvent(i: Int, vararg data: Any) {
            // The payload is ignored unless the first two elements are Int and the third is null
            // or an Intent.
            if (data[0] is Int && data[1] is Int) {
                if (data[2] == null || data[2] is Intent) {
                    val requestCode = data[0] as Int
                    val resultCode = data[1] as Int
                    BLog.i("PlayerMenuService2", "onActivityResult：requestCode = $requestCode")
                    // Only the first matching branch runs. COIN, DOLBY_SWITCH, PRIVACY_POLICY, AGW
                    // and TRIPLE_NEW match on the request code alone, so, for example, requestCode
                    // 9991 with RESULT_CANCELED still refetches interaction data.
                    when {
                        resultCode == Activity.RESULT_OK && REQUEST_CODE_IOC_VIP == requestCode -> {
                            // The item is reloaded only if the account is VIP once the activity
                            // returns.
                            if (TvUtils.isTvVip()) {
                                mPlayerContainer.videoPlayDirectorService?.reloadCurrentVideoItem(true)
                            }
                        }

                        resultCode == Activity.RESULT_OK && REQUEST_CODE_INTERACT_LIKE == requestCode -> {
                            // With a null response it?.isHas_like is null, not false, so no like
                            // click is fired; only a response that explicitly reports no like
                            // triggers onMenuInteractiveClick(0).
                            requestInteractionData {
                                if (it?.isHas_like == false) {
                                    activity?.let { fragmentActivity ->
                                        PlayerViewModel.get(fragmentActivity)
                                            .onMenuInteractiveClick(0)
                                    }
                                }
                            }
                        }

                        resultCode == Activity.RESULT_OK && REQUEST_CODE_INTERACT_TRIPLE == requestCode -> {
                            requestInteractionData {
                                activity?.let { fragmentActivity ->
                                    PlayerViewModel.get(fragmentActivity)
                                        .onMenuInteractiveClick(2)
                                }
                            }
                        }

                        REQUEST_CODE_INTERACT_COIN == requestCode -> {
                            // Marks a pending hide for every result code, before RESULT_OK is
                            // checked.
                            menuServiceClient.service?.markHidePending(true)
                            if (resultCode == Activity.RESULT_OK) {
                                val ctx = (mPlayerContainer.context as? FragmentActivity)
                                if (ctx != null) {
                                    // The coin is recorded in the view model at once; the refetch
                                    // and onMenuInteractiveClick(1) follow once the response
                                    // arrives.
                                    PlayerViewModel.get(ctx).insertCoin(mPlayerContainer)
                                }
                                requestInteractionData {
                                    activity?.let { fragmentActivity ->
                                        PlayerViewModel.get(fragmentActivity)
                                            .onMenuInteractiveClick(1)
                                    }
                                }
                            }
                        }

                        REQUEST_CODE_INTERACT_DOLBY_SWITCH == requestCode -> {
                            if (resultCode == Activity.RESULT_OK) {
                                requestInteractionData {
                                    // Runs only if the refetch succeeds, matches the current item
                                    // and finds a live activity, because InteractionDataCallback
                                    // invokes its callback on that path alone.
                                    switchDolby(true, null, mPlayerContainer)
                                }
                            }
                        }

                        resultCode == Activity.RESULT_OK && REQUEST_CODE_INTERACT_ATTENTION == requestCode -> {
                            // An empty callback still refreshes follow state, since
                            // InteractionDataCallback updates the view model and interactionData
                            // on its own.
                            requestInteractionData {}
                        }

                        REQUEST_CODE_INTERACT_PRIVACY_POLICY == requestCode -> {
                            requestInteractionData {}
                        }

                        REQUEST_CODE_INTERACT_AGW == requestCode -> {
                            requestInteractionData {}
                        }

                        resultCode == Activity.RESULT_OK && REQUEST_CODE_IOC_QUALITY == requestCode -> {
                            // Falls back to 80 when either the params or targetQuality is null.
                            // resolveQualityIndex gives -1 when no media resource is loaded, and
                            // that -1 is passed on unchanged.
                            qualityServiceClient.service?.switchQualityOuter(resolveQualityIndex(playableParams?.targetQuality
                                    ?: 80), "")
                        }

                        resultCode == Activity.RESULT_OK && REQUEST_CODE_IOC_QUALITY_NEW == requestCode -> {
                            qualityServiceClient.service?.switchQualityOuter(resolveQualityIndex(playableParams?.targetQuality
                                    ?: 80), "")
                        }

                        REQUEST_CODE_INTERACT_TRIPLE_NEW == requestCode -> {
                            requestInteractionData {}
                        }
                    }
                }
            }
        }
    }

    companion object {
        //点赞
        private const val REQUEST_CODE_INTERACT_LIKE = 9997

        //三连
        private const val REQUEST_CODE_INTERACT_TRIPLE = 9995

        //投币
        private const val REQUEST_CODE_INTERACT_COIN = 9996

        //切换杜比音效
        private const val REQUEST_CODE_INTERACT_DOLBY_SWITCH = 9993

        //未登录关注
        private const val REQUEST_CODE_INTERACT_ATTENTION = 9992

        private const val REQUEST_CODE_INTERACT_PRIVACY_POLICY = 9991

        private const val REQUEST_CODE_INTERACT_AGW = 9990

        //清晰度切换
        private const val REQUEST_CODE_IOC_QUALITY = 100

        //会员面板登录
        private const val REQUEST_CODE_IOC_VIP = 12342

        //新版三连
        private const val REQUEST_CODE_INTERACT_TRIPLE_NEW = 9999

        //清晰度切换
        private const val REQUEST_CODE_IOC_QUALITY_NEW = 9998

        /**
         * Lives in the companion, so every instance shares it. getPlaybackSpeeds returns this same
         * array, so a write by any caller is seen by all.
         */
        private var playbackSpeeds: FloatArray =
            floatArrayOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f)

        fun getPlaybackSpeeds(): FloatArray {
            return playbackSpeeds
        }
    }

    /**
     * Null when the container context is not a FragmentActivity; each view-model update in this
     * class is then skipped.
     */
    private val activity: FragmentActivity?
        get() = mPlayerContainer.context as? FragmentActivity

    /**
     * Refetches on a resume only after a pause. wasPause starts as null, so the first resume after
     * registration does not fetch.
     */
    private val lifecycleListener = object : LifecycleObserver {
        private var wasPause: Boolean? = null

        override fun onLifecycleChanged(state: LifecycleState) {
            when (state) {
                LifecycleState.ACTIVITY_RESUME -> {
                    if (wasPause == true) {
                        requestInteractionData(onlyRequest = true)
                    }
                    wasPause = false
                }

                LifecycleState.ACTIVITY_PAUSE -> {
                    wasPause = true
                }

                else -> {
                    // no-ops
                }
            }
        }
    }

    /**
     * Called on each item change through videoListener. Clearing currentVideo lets onResolveFailed
     * fetch for the new item.
     */
    fun resetCurrentVideo() {
        currentVideo = null
        if (!menuShown) {
            menuShown = true
            applyVideoRatioPreference()
        }
    }

    private fun applyVideoRatioPreference() {
        val videoRatio = TvPreferenceHelper.getVideoRatio(mPlayerContainer.context)
        // Preference 1 maps to ADJUST_SCREEN, 2 to 4:3 inside and 3 to 16:9 inside; any other
        // value, 0 included, maps to ADJUST_CONTENT.
        val aspectRatio = when (videoRatio) {
            1 -> AspectRatio.RATIO_ADJUST_SCREEN
            2 -> AspectRatio.RATIO_4_3_INSIDE
            3 -> AspectRatio.RATIO_16_9_INSIDE
            else -> AspectRatio.RATIO_ADJUST_CONTENT
        }
        applyAspectRatio(aspectRatio)
    }

    private fun applyAspectRatio(ratio: AspectRatio?) {
        // Callers in this class always pass a non-null ratio, so the fallback applies only to
        // other callers.
        val aspectRatio = ratio ?: AspectRatio.RATIO_ADJUST_SCREEN
        mPlayerContainer.renderContainerService?.setAspectRatio(aspectRatio)
    }

    private fun resolveQualityIndex(quality: Int): Int {
        val coreService = mPlayerContainer.playerCoreService
        val mediaResource = coreService?.mediaResource
        return if (mediaResource != null) {
            mediaResource.getIndexByQuality(quality)
        } else {
            -1
        }
    }

    /**
     * Cancels any pending hide first, so at most one is queued. For example, a show at 0 s and
     * another at 10 s hide the widget at 25 s. A delay of 0 hides at once on the calling thread.
     */
    fun scheduleHideWidget(delay: Long = 15 * 1000L) {
        val token = widgetToken ?: return
        HandlerThreads.remove(0, hideWidgetTask)
        if (delay == 0L) {
            mPlayerContainer.functionWidgetService.hideWidget(token)
        } else {
            HandlerThreads.postDelayed(0, hideWidgetTask, delay)
        }
    }

    override fun showFunctionWidget() {
        // The control bar is hidden before the menu appears, so the two are not on screen
        // together.
        mPlayerContainer.controlContainerService.hide()
        val token = widgetToken
        if (token == null) {
            // The first call creates the widget with -1, -1 layout params; later calls re-show it
            // by token. Either way a fresh 15-second hide is scheduled.
            val params = IFunctionContainer.LayoutParams(
                -1,
                -1
            ).apply {
                layoutType = 8
                functionType = 1
                layoutType = 8
                exitAnim = -1
                enterAnim = -1
            }
            widgetToken = mPlayerContainer.functionWidgetService.showWidget(PlayerMenuWidget::class.java, params)
        } else {
            mPlayerContainer.functionWidgetService.showWidget(token)
        }
        scheduleHideWidget()
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        // Must run before onStart, because every lifecycle method dereferences mPlayerContainer.
        this.mPlayerContainer = playerContainer
        containerRef = WeakReference(this.mPlayerContainer)
        playerCoreService = playerContainer.playerCoreService
    }

    /**
     * These overrides only delegate to the interface's defaults.
     */
    override fun onCollectSharedParams(bundle: PlayerSharingBundle) {
        super.onCollectSharedParams(bundle)
    }

    override fun onCollectSharedParams(type: PlayerSharingType, bundle: PlayerSharingBundle) {
        super.onCollectSharedParams(type, bundle)
    }

    override fun onPlayerReset() {
        super.onPlayerReset()
    }

    override fun serviceConfig(): PlayerServiceManager.ServiceConfig {
        return super.serviceConfig()
    }

    override fun onStart(sharedBundle: PlayerSharingBundle?) {
        stopped = false
        // If the widget is already visible when the service starts, its auto-hide is queued again.
        if (isWidgetShowing()) {
            scheduleHideWidget()
        }
        //注册playerEventBus
        HandlerThreads.getHandler(0).postDelayed({
            // The stopped flag makes an onStop inside the one-second delay cancel this
            // registration.
            if (!stopped) {
                val bus = eventBus
                bus?.register(eventReceiver, BaseV2ExtraEvent.PLAYER_SERVICE_ACTIVITY_RESULT)
            }
        }, 1000)

        // The same videoListener object is added for all four events; onStop removes this same
        // instance.
        mPlayerContainer.videoPlayDirectorService.videoPlayEventCenter.apply {
            addVideoResolveListener(videoListener)
            addVideoCompletionListener(videoListener)
            addVideoItemCompletionListener(videoListener)
            addVideoItemChangeListener(videoListener)
        }

        // Both clients are bound here and unbound in onStop with matching descriptors.
        mPlayerContainer.playerServiceManager?.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(PlayerQualityService::class.java),
            qualityServiceClient
        )
        mPlayerContainer.playerServiceManager?.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(AutoPlayController2::class.java),
            menuServiceClient
        )
        mPlayerContainer.activityStateService?.registerLifecycle(
            lifecycleListener,
            LifecycleState.ACTIVITY_CREATE,
            LifecycleState.ACTIVITY_START,
            LifecycleState.ACTIVITY_RESUME,
            LifecycleState.ACTIVITY_PAUSE,
            LifecycleState.ACTIVITY_STOP,
            LifecycleState.ACTIVITY_DESTROY
        )
        showInteractionPanel()
    }

    private val videoListener = object : IVideoResolveListener, IVideoCompletionListener, IVideoItemCompletionListener, IVideoItemChangeListener {
        // Refetches on every successful resolve, including re-resolves of the same item.
        override fun onResolveSucceed() {
            Log.d("PlayerMenuService2", "onResolveSucceed")
            requestInteractionData()
        }

        override fun onResolveFailed(video: Video, playableParams: Video.PlayableParams, errorTasks: List<Task<*, *>>) {
            super.onResolveFailed(video, playableParams, errorTasks)
            BLog.i(
                "PlayerMenuService2",
                "onResolveFailed() called with: video = $video"
            )
            // A repeated failure of the same video does not refetch until resetCurrentVideo clears
            // currentVideo.
            if (currentVideo != video) {
                currentVideo = video
                requestInteractionData()
            }
        }

        override fun onVideoItemCompletion(item: CurrentVideoPointer, video: Video) {
            Log.d("PlayerMenuService2", "onVideoItemCompleted")
            // Posts CollectionResult(3, false) only when an activity is available.
            activity?.let { activity -> 
                PlayerViewModel.get(activity).collectionResultLiveData.postConsumed(CollectionResult(3,false))
            }
        }

        override fun onVideoCompletion(video: Video) {
            // When playback ends while the menu is visible, the menu is closed by way of
            // dispatchFinishEvent.
            if (isWidgetShowing()) {
                dispatchFinishEvent()
            }
        }

        override fun onVideoItemWillChange(
            pointer: CurrentVideoPointer?,
            new: CurrentVideoPointer,
            video: Video
        ) {
            resetCurrentVideo()
        }

    }

    /**
     * The widget is hidden immediately before EVENT_UNITE_SECONDARY_SETTING_HIDE is dispatched.
     */
    override fun dispatchFinishEvent() {
        scheduleHideWidget(0)
        mPlayerContainer.videoPlayDirectorService?.playerEventBus?.dispatchEvent(
            BaseV2ExtraEvent.EVENT_UNITE_SECONDARY_SETTING_HIDE
        )
    }

    override fun isWidgetShowing(): Boolean {
        // False when no widget has been created yet.
        return widgetToken?.isShowing ?: false
    }

    override fun onStop() {
        // The receiver is unregistered from the same cached bus it was registered on.
        val bus = eventBus
        bus?.unregister(eventReceiver)
        stopped = true
        // Drops a queued auto-hide so it cannot run after stop.
        HandlerThreads.remove(0, hideWidgetTask)
        mPlayerContainer.videoPlayDirectorService.videoPlayEventCenter.apply {
            removeVideoResolveListener(videoListener)
            removeVideoCompletionListener(videoListener)
            removeVideoItemCompletionListener(videoListener)
            removeVideoItemChangeListener(videoListener)
        }
        mPlayerContainer.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(PlayerQualityService::class.java),
            qualityServiceClient
        )
        mPlayerContainer.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(AutoPlayController2::class.java),
            menuServiceClient
        )
        mPlayerContainer.activityStateService?.unregisterLifecycle(lifecycleListener)
        interactionPanel?.detach()
    }

    private fun showInteractionPanel() {
        // Builds the panel only for a FragmentActivity whose simple class name is neither detail
        // activity. It passes a supplier for the follow target, a dismiss callback and a track-id
        // supplier.
        activity?.let { fragmentActivity ->
            val className = fragmentActivity.javaClass.simpleName
            if (className == "VideoDetailActivityV2" || className == "BangumiDetailActivity")  {
                //详情页屏蔽交互面板
                return
            }
            // Read once when the panel is built for spmid and fromSpmid. The lambda below reads
            // the current params each time it runs.
            val playableParams =
                this.mPlayerContainer.videoPlayDirectorService.currentPlayableParamsV2
            var panel: InteractiveView = InteractiveView(
                playableParams?.spmid,  playableParams?.fromSpmid,
                {
                    //动态获取关注对象
                    val playableParams =
                        mPlayerContainer.videoPlayDirectorService.currentPlayableParamsV2
                    // Starts from the current video's extra. For a BangumiUniformSeason it
                    // switches to the episode whose epid equals the current epId, and for an OGV
                    // AutoPlayCard to the cidList item whose videoId equals it. With no match the
                    // extra itself is returned; with several, the last one wins. Example: episodes
                    // 101 and 102 with epId 102 yield episode 102.
                    var itemDataCollect: Any? =
                        mPlayerContainer.videoPlayDirectorService.currentVideo?.extra
                    val extra = itemDataCollect
                    if (extra is BangumiUniformSeason) {
                        if (playableParams != null) {
                            extra.episodes.forEach {
                                if (it.epid == playableParams.epId) {
                                    itemDataCollect = it
                                }
                            }
                        }
                    } else if (extra is AutoPlayCard && AutoPlayUtils.isOGV(extra.cardType) && playableParams != null) {
                        extra.autoPlay?.cidList?.let {
                            it.forEach { item ->
                                if (item.videoId == playableParams.epId) {
                                    itemDataCollect = item
                                }
                            }
                        }
                    }
                    itemDataCollect
                },
                ::onFavoriteDialogDismiss,
                {
                    // Read each time the panel asks, so it follows the current item.
                    PlayerReportUtil.getTrackId(mPlayerContainer)
                }
            )
            panel.attach(fragmentActivity)
            interactionPanel = panel
        }
    }
    private var hidePending = false

    fun clearPendingFlag() {
        hidePending = false
    }

    private fun onFavoriteDialogDismiss() {

    }

    override fun getInteractionData(onInteractionResult: (InteractionDolby?) -> Unit) {
        // onInteractionResult runs only for an accepted success, never on error, stale data or a
        // destroyed activity. A null response sets hasFollow to false.
        requestInteractionData { dolby ->
            val extra = mPlayerContainer.videoPlayDirectorService.getCurrentVideo()?.getExtra()
            (extra as? AutoPlayCard)?.run {
                uploader?.hasFollow = dolby?.isIs_following() ?: false
            }
            onInteractionResult.invoke(dolby)
        }
    }

    private fun requestInteractionData(
        onlyRequest: Boolean = false,
        onInteractionResult: ((InteractionDolby?) -> Unit)? = null
    ) {
        // Returns early, with a log, when there is no activity, the params are not
        // TvPlayableParams, or the item is a URL ad.
        val activity = this.activity
        val playableParams = mPlayerContainer.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        if (activity == null || playableParams == null || playableParams.isUrlAd) {
            BLog.i("PlayerMenuService2", "getInteractionData: return cause: ${activity == null}, ${playableParams == null}, ${playableParams?.isUrlAd == true}")
            return
        }
        val aid = playableParams.avid
        val cid = playableParams.cid
        val epid = playableParams.epId
        // The checks run in order and the first match wins. A bangumi item whose cardType passes
        // isClass is sent as "pugv", not "pgc"; a non-projection item that is none of the earlier
        // kinds is sent as "ugc".
        val type = if (AutoPlayUtils.isClass(playableParams.cardType)) {
            "pugv"
        } else if (playableParams.isBangumi || playableParams.isProjectionBangumi) {
            "pgc"
        } else if (playableParams.isLive || playableParams.isProjectionLive()) {
            "live"
        } else if (!playableParams.isProjectionPugv()) {
            "ugc"
        } else {
            "pugv"
        }
        BLog.i("PlayerMenuService2", "getInteractionData: aid = $aid, cid = $cid, epid = $epid, type = $type")
        val accessKey = BiliAccount.get(activity).accessKey
        InteractionDolbyLiveData.VideoParams(accessKey, aid, cid, epid, type)
        val trackId = playableParams.extraInfoParam?.mSearchTrace
        val is_arc_or_live = if (playableParams.isProjection) 1 else 0
        // A missing or unparsable seasonId is sent as 0.
        val seasonId = playableParams.seasonId?.safeToLong() ?: 0L  //获取UGC/PGC视频的父级ID, 默认 0

        // Holds the service weakly, so an in-flight request does not keep it alive. aid, cid and
        // epid are captured for the stale-item check on the response.
        val callback =
            InteractionDataCallback(WeakReference(this), aid, cid, epid, accessKey, type, onInteractionResult)
        val whiteUids = BLConfigManager.getBooleanLatency("danmaku_white_user", false)
        // loc is sent only when it parses as an Int. "12" is sent as 12; "abc", an empty string or
        // null take the overload without loc.
        if (playableParams.extraInfoParam?.loc != "" && playableParams.extraInfoParam?.loc?.toIntOrNull() != null) {
            ServiceGenerator
                    .createService(InteractionDolbyService::class.java)
                    .getInteractionDolbySupport(
                            aid,
                            cid,
                            epid,
                            type,
                            trackId,
                            accessKey,
                            is_arc_or_live,
                            seasonId,
                            cid,
                            playableParams.extraInfoParam?.loc?.toIntOrNull() ?: 0,
                            TvUtils.ogvCollectEp174,
                            playableParams.resourceFrom ?: "",
                            whiteUids
                    )
                    .enqueue(callback)
        } else {
            ServiceGenerator
                    .createService(InteractionDolbyService::class.java)
                    .getInteractionDolbySupport(
                            aid,
                            cid,
                            epid,
                            type,
                            trackId,
                            accessKey,
                            is_arc_or_live,
                            seasonId,
                            cid,
                            TvUtils.ogvCollectEp174,
                            playableParams.resourceFrom ?: "",
                            whiteUids
                    )
                    .enqueue(callback)
        }
    }

    /**
     * Response handler for requestInteractionData. It accepts a response only while the service
     * exists and the current item still has the captured aid, cid and epid.
     */
    class InteractionDataCallback(
        private val wr: WeakReference<PlayerMenuService>,
        private val aid: Long,
        private val cid: Long,
        private val epid: Long,
        private val accessKey: String?,
        private val type: String,
        private val callback: ((InteractionDolby?) -> Unit)?
    ) : BiliApiDataCallback<InteractionDolby>() {
        override fun onDataSuccess(data: InteractionDolby?) {
            try {
                // Set before the service and stale checks, so even a dropped response object
                // carries the danmaku flag.
                data?.danmukuButton = DanmakuBtnFlow.getDanmakuBtnFlow().value.closed.not()
                BLog.i("PlayerMenuService2", "getInteractionData/onDataSuccess：aid = $aid, cid = $cid, epid = $epid, data = ${data}")
                val service = wr.get() ?: return
                val playableParams = service.mPlayerContainer.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams ?: return
                //忽略非当前视频的回调结果
                if (aid != playableParams.avid || cid != playableParams.cid || epid != playableParams.epId) return
                val activity = service.activity
                // With no live activity it only logs; the callback, view model and interactionData
                // keep their old state.
                if (activity == null || activity.isDestroyed) {
                    BLog.e("PlayerMenuService2", "activity is destroy or null")
                } else {
                    PlayerViewModel.get(activity).apply {
                        data?.updateType = InteractionDolby.UPDATE_ALL
                        interactionData = data
                        // The author info is copied, updated and written back, never changed in
                        // place. When no author info exists, null is written.
                        val authorData = playerDataRepository.getAuthorInfo()?.copy()
                        authorData?.isFollowed = data?.isIs_following == true
                        authorData?.fromAuthSpace = false
                        playerDataRepository.setAuthorInfo(authorData)
                    }
                    val params = InteractionDolbyLiveData.VideoParams(accessKey, aid, cid, epid, type)
                    InteractionDolbyLiveData.getInstance().setVideoParams(params)
                    // The callback runs before service.interactionData is assigned, so
                    // mInteractionData read inside it still returns the previous response.
                    callback?.invoke(data)
                    service.interactionData = data
                }
            } catch (e: Exception) {
                traceReport("playurl extra handle fail," + e.message)
            }
        }

        override fun onError(t: Throwable?) {
            // Errors are only logged, so callers waiting on a callback get nothing.
            BLog.e("PlayerMenuService2", "getInteractionData/onError：error = $t")
        }

    }

    private val hideWidgetTask = Runnable {
        // Reads the token when it runs, not when it was posted.
        val token = widgetToken ?: return@Runnable
        mPlayerContainer.functionWidgetService.hideWidget(token)
    }

    override val mInteractionData: InteractionDolby?
        get() = interactionData

    /**
     * Resolved on first access and then kept. onStop unregisters from this same bus even if the
     * director's bus changed later.
     */
    private val eventBus: PlayerEventBus?
        get() = eventBusLazy.takeIf { it.isInitialized() }?.value
            ?: eventBusLazy.value
}
