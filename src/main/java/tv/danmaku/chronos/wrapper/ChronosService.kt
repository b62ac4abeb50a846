/*
 * Runs the chronos overlay for the player: a ChronosView inside a FrameLayout render layer that
 * runs a package resolved for each video, a bridge between player services and the chronos local
 * and remote handlers, and loading of seek thumbnails and watch points. bindPlayerContainer must
 * come first, and onStart then registers the listeners. The first video render builds the view and
 * asks ApiResolver for view progress. Its callback stores the result, runs the package through
 * runChronosPackage and releases any deferred thumbnail load. Per-video fields are reset in the
 * item-change listener. ThumbnailLoader reads the index file and decodes thumbnail regions on its
 * own ThumbnailWorker thread, posting bitmaps back through a Handler, and onStop unregisters the
 * player listeners and drops the view and processor.
 */
package tv.danmaku.chronos.wrapper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapRegionDecoder
import android.graphics.Point
import android.graphics.Rect
import android.net.NetworkInfo
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.core.BizType
import app.core.NetworkTypes2.NetworkState
import bl.ChronosFeature
import bl.ChronosInit
import bl.ChronosMonitor
import bl.ExceptionReporter
import bl.ImageCache
import bl.ImageLoader
import bl.ImageRequestBuilder
import bl.LocalHandlerCallback
import bl.LocalHandlerImpl
import bl.LocalHandlerProvider
import bl.ProcessorBuilder
import bl.ProcessorWrapper
import bl.StoryInteraction
import com.fenrafen.bilibili.app.view.v1.VideoPoint
import com.fenrafen.bilibili.app.view.v1.VideoShot
import com.fenrafen.bilibili.tv.TvViewProgressReply
import com.bilibili.base.BiliContext
import com.bilibili.base.connectivity.Connectivity
import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.base.util.findFragmentActivityOrNull
import com.bilibili.commons.io.IOUtils
import com.bilibili.cron.ChronosPackage
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.lib.okhttp.OkHttpClientWrapper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.zip.CRC32
import okhttp3.Request
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.collection.Collections
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.DanmakuSwitchParams
import tv.danmaku.biliplayerv2.service.DanmakuVisibleObserver
import tv.danmaku.biliplayerv2.service.IChronosSegmentSwitchService
import tv.danmaku.biliplayerv2.service.IRenderLayer
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.IThumbnailFetcher
import tv.danmaku.biliplayerv2.service.IVideoItemChangeListener
import tv.danmaku.biliplayerv2.service.IWindowInsetObserver
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.PlayerDataSource
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.ProgressBarObserver
import tv.danmaku.biliplayerv2.service.ProgressBoundsObserver
import tv.danmaku.biliplayerv2.service.ProgressInteractionChecker
import tv.danmaku.biliplayerv2.service.ThumbnailFetchCallback
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.WindowInset
import tv.danmaku.biliplayerv2.service.business.background.BackgroundPlayService
import tv.danmaku.biliplayerv2.service.chronos.ITripleInterface
import tv.danmaku.biliplayerv2.service.chronos.IVideoFullScreenPlay
import tv.danmaku.biliplayerv2.service.render.wholescene.WholeSceneModeChangeObserver
import tv.danmaku.biliplayerv2.utils.BitmapCacheHelper
import tv.danmaku.biliplayerv2.utils.Md5Utils
import tv.danmaku.chronos.wrapper.command.api.DanmakuCommands
import tv.danmaku.chronos.wrapper.itf.INativeInvoker
import tv.danmaku.chronos.wrapper.rpc.local.model.ControlBarState
import tv.danmaku.chronos.wrapper.rpc.local.model.CurrentWork
import tv.danmaku.chronos.wrapper.rpc.local.model.CurrentWorkInfo
import tv.danmaku.chronos.wrapper.rpc.local.model.DanmakuConfig
import tv.danmaku.chronos.wrapper.rpc.local.model.Gestures
import tv.danmaku.chronos.wrapper.rpc.local.model.OnlineInfoParam
import tv.danmaku.chronos.wrapper.rpc.local.model.RelationShipChain
import tv.danmaku.chronos.wrapper.rpc.local.model.StoryDanmakuReport
import tv.danmaku.chronos.wrapper.rpc.remote.IChronosVc
import tv.danmaku.chronos.wrapper.rpc.remote.IRemoteHandler
import tv.danmaku.chronos.wrapper.rpc.remote.RemoteHandler
import tv.danmaku.chronos.wrapper.rpc.remote.RemoteHandlerCallback
import tv.danmaku.chronos.wrapper.rpc.remote.model.AccountStateParam
import tv.danmaku.chronos.wrapper.rpc.remote.model.CommandDanmakuParam
import tv.danmaku.chronos.wrapper.rpc.remote.model.DanmakuQrParam
import tv.danmaku.chronos.wrapper.rpc.remote.model.PlaySceneParam
import tv.danmaku.chronos.wrapper.rpc.remote.model.PreferenceParams
import tv.danmaku.chronos.wrapper.rpc.remote.model.ShipChainParam
import tv.danmaku.danmaku.external.DanmakuConfig.DanmakuOptionName
import tv.danmaku.danmaku.external.DanmakuParams
import tv.danmaku.rpc_api.RpcInvoker
import tv.danmaku.rpc_api.RpcResult

/**
 * Two groups of state live here. Per-item fields (view progress, segment switch, up-guardian flag,
 * remote token, commands) are reset by renderStartListener when the playing item changes. The
 * view, processor and handler registrations last from onStart, or first render, until onStop.
 */
class ChronosService : PlayerServiceContract {
    private lateinit var playerContainer: PlayerContainer
    /**
     * Id of the item whose thumbnails were last requested. loadThumbnailIfNeed compares it with
     * the current item so a load that is running, failed or finished for that item is not started
     * again.
     */
    private var lastVideoId: String = ""
    private var chronosView: ChronosView? = null
    private var processorWrapper: ProcessorWrapper? = null
    /**
     * Bound lazily by isBackgroundPlaying on first use. onStop unbinds it only if a service was
     * attached.
     */
    private val backgroundClient = PlayerServiceManager.Client<BackgroundPlayService>()
    /**
     * Bound in onStart. The progress-bar, bounds and interaction observers are registered only if
     * the service is available right after binding.
     */
    private val segmentClient = PlayerServiceManager.Client<IChronosSegmentSwitchService>()
    /**
     * The command, watch-point-change and load-listener lists skip duplicates on add. The
     * segment-switch and view-progress lists do not, so an observer added twice there is notified
     * twice.
     */
    private val commandObservers = Collections.safeIteratorList(LinkedList<DanmakuCommandObserver>())
    private val watchPointObservers = Collections.safeIteratorList(LinkedList<WatchPointsChangeObserver>())
    private val watchPointLoadListeners = Collections.safeIteratorList(LinkedList<WatchPointsLoadListener>())
    private val segmentSwitchObservers = Collections.safeIteratorList(LinkedList<Observer<Boolean>>())
    private val danmakuVisibleObservers = Collections.safeIteratorList(LinkedList<DanmakuVisibleObserver>())
    /**
     * Latest reply, assigned on every resolve callback before the ids are checked against the
     * current item. getViewProgress hands it to chronos.
     */
    private var viewProgressReply: TvViewProgressReply? = null
    /**
     * Assigned only when the resolved ids match the current item, or the item is live. Its
     * presence lets loadThumbnailIfNeed start a load instead of deferring it.
     */
    private var viewProgressResult: ViewProgressResult? = null
    private var viewProgressObservers = Collections.safeIteratorList(LinkedList<ViewProgressObserver>())
    /**
     * True after each item change until the next render start. That render start clears it and
     * calls reloadViewProgress once.
     */
    private var viewProgressPending = true
    private var apiResolver = ApiResolver()
    private var danmakuCommands: DanmakuCommands? = null
    private var thumbnailLoader: ThumbnailLoader? = null
    /**
     * Set when a thumbnail load is asked for before view progress has resolved.
     * onViewProgressResolved clears it and repeats the load.
     */
    private var pendingThumbnailLoad = false
    /**
     * Token returned by remoteHandler.toBackground when the view is released with save=true.
     * runChronosPackage passes it to restorePackage and clears it, and an item change also clears
     * it.
     */
    private var remoteToken: String? = null
    /**
     * Only set to true, on the first render start. The item-change listener leaves it alone, so
     * onVideoRendered runs once for this service instance.
     */
    private var videoRenderStarted = false
    /**
     * FrameLayout created by the render layer's view(). initChronosView adds the ChronosView into
     * it, and setVisible changes its alpha.
     */
    private var viewContainer: ViewGroup? = null
    /**
     * Starts from ChronosFeature.isEnabled(). setChronosEnable can change it only while the
     * feature reports enabled.
     */
    private var chronosEnabled = ChronosFeature.isEnabled()
    private var needUpGuardian = true
    private var segmentSwitchOn = false
    private var onlineInfoVisible = false
    private var networkInfo: NetworkInfo? = null
    /**
     * Set when the command "#YST_VC_QR_SHARE#" gains focus. While true, handleCommandKey refuses
     * commands and resumeAfterQr schedules a pause. It is cleared by onQrInteractFinished and by
     * the first render start.
     */
    private var qrInteracting = false
    /**
     * Set by markCommandInteraction and cleared by consumeFocusBack. isChronosInteract also
     * requires the view to be ready.
     */
    private var chronosInteracting = false
    /**
     * Holds scene, biz and the surfaceViewMode flag. getSceneAndBiz and isFeatureEnabled read it
     * for chronos.
     */
    private var chronosConfig = ChronosConfig()

    /**
     * Callbacks handed to LocalHandlerImpl, so local processor requests reach this service's
     * state, the view and remoteHandler.
     */
    private val storyInteractionCallback = object : StoryInteraction {
        override fun onShowInteraction(
            param: StoryDanmakuReport.Param,
            onCompleteFunc: (isSuc: Boolean?, isRemove: Boolean?, addToFilter: Boolean?) -> Unit
        ) {
            // Only one observer is kept. With none registered the request is dropped and
            // onCompleteFunc is never invoked.
            storyDanmakuObserver?.onShowStoryDanmakuInteraction(param, onCompleteFunc)
        }

        override fun onReportDanmaku(
            danmakuId: String,
            reason: String,
            mark: Boolean,
            ul: String,
            oid: String?
        ) {
            // Click event parameters for the report: the reason and the danmaku id.
            val params = mutableMapOf<String, String>()
            params["report_reason"] = reason
            params["dmid"] = danmakuId
            Neurons.reportClick(false, "player.player.dm-menu.report-submit.click", params)
            // The user's shield choice is saved in the player settings under key_shield_checked
            // before the report is sent.
            playerContainer.playerSettingService.putBoolean("key_shield_checked", mark)
            BLog.i(
                TAG,
                "ChronosDanmakuReport: danmakuId: $danmakuId, reason: $reason, shieldUser: $mark, shieldUserId: $ul"
            )
            // When the reporter answers, the suggestion and the danmaku text are passed to
            // remoteHandler.appendFilters.
            StoryDanmakuReporter().report(
                playerContainer,
                danmakuId,
                oid,
                reason,
                mark,
                ul,
                object : ReportResultCallback {
                    override fun onResult(danmuku: String?, suggest: String?, ctime: Long, islock: Int) {
                        remoteHandler.appendFilters(suggest, danmuku)
                    }
                }
            )
        }

        override fun releaseFocus(): Boolean {
            // Returns true only when the chronos view actually held focus and gave it up (see
            // consumeFocusBack).
            return consumeFocusBack()
        }

        override fun getSceneAndBiz(): Pair<SceneType, BizType> {
            return Pair(chronosConfig.scene, chronosConfig.biz)
        }

        override fun dispatchTouchEvent(event: MotionEvent?) {
            chronosView?.dispatchTouchEvent(event)
        }

        override fun getSandBoxDirectory(): String {
            // Prefers the sandbox directory of the package running in the view, then that of the
            // resolved package, and finally an empty string.
            return chronosView?.getCurrentPackage()?.sandBoxDirectory
                ?: viewProgressResult?.chronosPackage?.sandBoxDirectory
                ?: ""
        }

        override fun isFeatureEnabled(key: String): Boolean {
            return chronosConfig.isFeatureEnabled(key)
        }

        override fun isSegmentSwitchOn(): Boolean {
            return segmentSwitchOn
        }

        override fun onQrInteractFinished() {
            qrInteracting = false
        }

        override fun getNetworkType(): Int {
            return getNetworkState()
        }

        override fun onCommand(url: String?): Boolean {
            // The return value tells the caller whether chronos took focus for the command.
            return handleCommandKey(url)
        }

        override fun getViewProgress(): TvViewProgressReply? {
            return viewProgressReply
        }

        override fun registerGestures(gestures: Gestures) {
            remoteHandler.registerGestures(gestures)
        }
    }

    /**
     * Callbacks used by RemoteHandler. isReady is true only when chronosView exists and reports
     * ready, so other methods use it as the guard before touching the view.
     */
    private val rpcCallback = object : RemoteHandlerCallback {
        override fun clear() {
            clearChronosPackage()
        }

        override fun getViewSize(): Point? {
            return chronosView?.let { Point(it.width, it.height) }
        }

        override fun isReady(): Boolean {
            return chronosView?.isReady() == true
        }

        override fun interactDanmakuClosed(): Boolean {
            return playerContainer.danmakuService.interactDanmakuClosed()
        }

        override fun <T> invoke(invoker: RpcInvoker<T>): RpcResult<T>? {
            // Returns null while no ProcessorWrapper exists, that is before onStart or after
            // releaseChronosView.
            return processorWrapper?.invoke(invoker)
        }

        override fun <T> invokeAsync(
            invoker: RpcInvoker<T>,
            callback: ((RpcResult<T>) -> Unit)?
        ) {
            processorWrapper?.invokeAsync(invoker, callback)
        }
    }

    // internal apis for chronos
    private var localHandler: LocalHandlerProvider = LocalHandlerImpl(storyInteractionCallback)
    /**
     * Both handlers are created with this instance's callbacks and receive the player container in
     * bindPlayerContainer.
     */
    private var remoteHandler: IRemoteHandler = RemoteHandler(rpcCallback)
    private var nativeInvoker: INativeInvoker? = null
    private var storyDanmakuObserver: StoryDanmakuInteractionObserver? = null
    private var syncCardListener: SyncCardListener? = null
    private var syncCardFromPlayerListener: SyncCardFromPlayerListener? = null

    /**
     * Must run before onStart or any method that reads playerContainer, because that property is
     * lateinit.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        remoteHandler.onBindPlayerContainer(playerContainer)
        localHandler.onBindPlayerContainer(playerContainer)
    }

    fun addDanmakuCommandObserver(observer: DanmakuCommandObserver) {
        // Duplicate registrations are ignored, so each observer gets one onDanmakuCommandsChanged
        // per change.
        if (!commandObservers.contains(observer)) {
            commandObservers.add(observer)
        }
    }

    fun addSegmentSwitchObserver(observer: Observer<Boolean>) {
        segmentSwitchObservers.add(observer)
    }

    fun addShowStoryDanmakuInteractionObserve(observer: StoryDanmakuInteractionObserver) {
        // Replaces any earlier observer instead of adding to a list.
        storyDanmakuObserver = observer
    }

    fun addWatchPointsLoadListener(listener: WatchPointsLoadListener) {
        if (!watchPointLoadListeners.contains(listener)) {
            watchPointLoadListeners.add(listener)
        }
    }

    fun appendFilters(shieldUserId: String?, regexFilter: String?) {
        remoteHandler.appendFilters(shieldUserId, regexFilter)
    }

    /**
     * Passing null package and md5 to runPackage unloads what the view is running, and the tracker
     * is told nothing runs. Failures are only logged.
     */
    fun clearChronosPackage() {
        try {
            ChronosTracker.setPackageRunning(false)
            chronosView?.runPackage(null, null)
        } catch (e: Exception) {
            BLog.e(TAG, "clear chronos package failed because ${e.message}")
        }
    }

    fun danmakuIsForbidden(): Boolean {
        return playerContainer.danmakuService.isDanmakuForbidden
    }

    /**
     * Returns the first highlight point covering the position; if there is none, the last other
     * covering point; otherwise null.
     */
    fun findWatchPointByPosition(positionMS: Int): ThumbnailInfo.WatchPoint? {
        val watchPoints = getWatchPoints()
        var point: ThumbnailInfo.WatchPoint? = null
        watchPoints?.let {
            for (watchPoint in it) {
                // The position is rounded up to whole seconds before the range test. For example
                // 1500 ms gives (1500+999)/1000 = 2, 2000 ms gives 2, and 0 gives 0. The range
                // from..to includes both ends.
                if ((positionMS + 999) / 1000 in watchPoint.from..watchPoint.to) {
                    if (watchPoint.type == ThumbnailInfo.WatchPoint.TYPE_HIGHLIGHT) {
                        return watchPoint
                    }
                    point = watchPoint
                }
            }
        }
        return point
    }

    fun getDanmakuCommandList(): DanmakuCommands? {
        return danmakuCommands
    }

    fun getDanmakuParams(): DanmakuParams? {
        return playerContainer.danmakuService.danmakuParams
    }

    fun getDanmakuSwitchParams(): DanmakuSwitchParams {
        return playerContainer.danmakuService.danmakuSwitchParams
    }

    fun getLocalHandler(): LocalHandlerProvider {
        return localHandler
    }

    fun getNativeInvoker(): INativeInvoker? {
        return nativeInvoker
    }

    fun getNeedShowUpGuardian(): Boolean {
        // Background playback suppresses the panel even when the flag is set. The check may bind
        // the background service as a side effect.
        return needUpGuardian && !isBackgroundPlaying()
    }

    fun getOnlineInfoVisibility(): Boolean {
        return onlineInfoVisible
    }

    fun getRemoteHandler(): IRemoteHandler {
        return remoteHandler
    }

    /**
     * Synchronized on the service instance, so concurrent captures are serialized.
     */
    @Synchronized
    fun getRenderViewBitmap(): Bitmap? {
        return chronosView?.captureBitmap()
    }

    fun getSegmentSwitchValue(): Boolean {
        return segmentSwitchOn
    }

    fun getSegmentSwitchVisibility(): Boolean {
        // False until a loader exists and holds ThumbnailInfo; the field is set false when the
        // info is created.
        return thumbnailLoader?.getThumbnailInfo()?.segmentSwitchVisibility ?: false
    }

    fun getThumbnailFetcher(): IThumbnailFetcher? {
        return thumbnailLoader
    }

    fun getViewProgressReply(): TvViewProgressReply? {
        return viewProgressReply
    }

    fun getWatchPoints(): List<ThumbnailInfo.WatchPoint>? {
        return thumbnailLoader?.getThumbnailInfo()?.watchPoints
    }

    fun hasThumbnails(): Boolean {
        val thumbnailInfo = thumbnailLoader?.getThumbnailInfo()
        return thumbnailInfo != null
    }

    fun hasUpGuardianData(follow: Boolean): Boolean {
        return false
    }

    fun hideDanmaku(fromUser: Boolean) {
        playerContainer.danmakuService.hide(fromUser)
    }

    private fun isBackgroundPlaying(): Boolean {
        // Binds the background service the first time it is needed. The result is read right after
        // binding, so an unattached client yields false.
        if (backgroundClient.service == null) {
            playerContainer.playerServiceManager.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(BackgroundPlayService::class.java),
                backgroundClient
            )
        }
        return backgroundClient.service?.isBackgroundRunning() ?: false
    }

    fun isChronosInteract(): Boolean {
        // A command interaction only counts while the view is ready.
        return rpcCallback.isReady() && chronosInteracting
    }

    fun isDanmakuShow(): Boolean {
        return playerContainer.danmakuService.isShown
    }

    /**
     * Needs the segment service with thumbnails enabled and current playable params. Each missing
     * condition returns silently.
     */
    fun loadThumbnailIfNeed() {
        val service = segmentClient.service ?: return
        if (!service.isThumbnailEnabled()) {
            return
        }
        val playableParams = playerContainer.videoPlayDirectorService.currentPlayableParams ?: return
        val videoId = playableParams.id()
        // For the same item, a load that is running, failed or finished is not repeated. Listeners
        // are only re-notified with the current watch points, which can be null while loading.
        // Idle or cancelled states fall through to a new load.
        if (TextUtils.equals(videoId, lastVideoId)) {
            val state = thumbnailLoader?.getState()
            if (state == ThumbnailLoader.LOAD_STATE_LOADING ||
                state == ThumbnailLoader.LOAD_STATE_FAILED ||
                state == ThumbnailLoader.LOAD_STATE_FINISHED
            ) {
                val watchPoints = thumbnailLoader?.getThumbnailInfo()?.watchPoints
                notifyWatchPointsLoaded(watchPoints)
                return
            }
        }
        // Loading waits for view progress. The flag makes onViewProgressResolved call back here
        // once the result is stored.
        if (viewProgressResult == null) {
            pendingThumbnailLoad = true
            return
        }
        // The old loader is cancelled before the new one starts, so its posted work sees the
        // cancelled state.
        lastVideoId = videoId
        thumbnailLoader?.cancelLoad()
        thumbnailLoader = ThumbnailLoader(WeakReference(this), playableParams).apply { startLoad() }
    }

    fun notifyWatchPointChanged(progress: Int, fromDragging: Boolean) {
        // Returns early when nobody listens or no watch points exist, so observers never get an
        // empty pair.
        if (watchPointObservers.isEmpty()) return
        val watchPoints = getWatchPoints()
        if (watchPoints.isNullOrEmpty()) return
        val points = findWatchPointsAt(progress)
        watchPointObservers.forEach {
            it.onWatchPointChanged(points, fromDragging)
        }
    }

    /**
     * Returns a pair. Slot 0 holds a covering highlight if any, otherwise the last covering
     * non-highlight point; slot 1 holds the last covering chapter. With a chapter 0..60 and a
     * highlight 30..40, position 35000 ms (35 s) gives [highlight, chapter] in either list order,
     * since found stops later points from replacing the highlight.
     */
    private fun findWatchPointsAt(position: Int): Array<ThumbnailInfo.WatchPoint?> {
        // the first element is the highlight (or any point when there is none), the second one is the chapter
        val points = Array<ThumbnailInfo.WatchPoint?>(2) { null }
        val watchPoints = getWatchPoints()
        watchPoints?.let {
            // Rounds milliseconds up to whole seconds, as in findWatchPointByPosition: 35001 ms
            // becomes 36.
            val realPos = (position + 999) / 1000
            var found = false
            for (point in it) {
                if (realPos in point.from..point.to) {
                    if (point.type == ThumbnailInfo.WatchPoint.TYPE_HIGHLIGHT) {
                        points[0] = point
                        found = true
                    } else {
                        if (!found) {
                            points[0] = point
                        }
                        if (point.type == ThumbnailInfo.WatchPoint.TYPE_CHAPTER) {
                            points[1] = point
                        }
                    }
                }
            }
        }
        return points
    }

    private fun notifyWatchPointsDragging(isDragging: Boolean) {
        // Drag state is sent only when watch points are loaded.
        if (getWatchPoints() != null) {
            watchPointObservers.forEach {
                it.onDraggingChanged(isDragging)
            }
        }
    }

    private fun notifyWatchPointsLoaded(watchpoints: List<ThumbnailInfo.WatchPoint>?) {
        watchPointLoadListeners.forEach { it.onWatchPointsLoaded(watchpoints) }
    }

    fun onDanmakuVisibleChanged(visible: Boolean) {
        // The remote handler is told first, then the local observers.
        remoteHandler.onDanmakuVisibleChanged(visible)
        danmakuVisibleObservers.forEach {
            it.onDanmakuVisibleChanged(visible)
        }
    }

    fun onPreferenceChanged(key: String, value: String?) {
        remoteHandler.onPreferenceChanged(PreferenceParams(key, value))
    }

    private fun onVideoRendered() {
        // Without a container, because the render layer's view() has not been called yet, no
        // chronos view is built here.
        if (viewContainer != null) {
            initChronosView()
        }
    }

    fun openShareViewController(danmakuQrParam: DanmakuQrParam?, chronosVc: IChronosVc) {
        remoteHandler.openShareViewController(danmakuQrParam, chronosVc)
    }

    fun registerDanmakuVisibleChanged(observer: DanmakuVisibleObserver) {
        ChronosFeature.isEnabled()
        remoteHandler.registerDanmakuVisibleChanged(observer)
    }

    fun registerViewProgressObserver(observer: ViewProgressObserver) {
        viewProgressObservers.add(observer)
    }

    fun registerWatchPointsChangeObserver(observer: WatchPointsChangeObserver) {
        if (!watchPointObservers.contains(observer)) {
            watchPointObservers.add(observer)
        }
    }

    /**
     * With save=true the remote state is parked in remoteToken so runChronosPackage can restore it
     * later. With false it is dropped. The view is removed from the container and the processor
     * released, and createProcessorWrapper builds a new one when needed.
     */
    private fun releaseChronosView(save: Boolean) {
        if (chronosView == null) return
        if (save) {
            remoteToken = remoteHandler.toBackground()
        } else {
            remoteToken = null
        }

        viewContainer?.removeView(chronosView)
        chronosView = null
        processorWrapper?.release()
        processorWrapper = null
    }

    /**
     * Quietly does nothing unless both the local switch and the container allow chronos.
     */
    fun reloadViewProgress() {
        if (!chronosEnabled) {
            return
        }
        if (!playerContainer.useChronos()) {
            return
        }
        requestViewProgress()
    }

    private fun resumeAfterQr() {
        // Only when a QR interaction is pending: a pause of the player core is posted to
        // HandlerThreads 0, 1000 ms later.
        if (qrInteracting) {
            HandlerThreads.getHandler(0).postDelayed(
                {
                    playerContainer.playerCoreService.pause()
                },
                1000
            )
        }
    }

    fun removeDanmakuCommandObserver(observer: DanmakuCommandObserver) {
        commandObservers.remove(observer)
    }

    fun removeSegmentSwitchObserver(observer: Observer<Boolean>) {
        segmentSwitchObservers.remove(observer)
    }

    fun removeShowStoryDanmakuInteractionObserve() {
        storyDanmakuObserver = null
    }

    fun removeWatchPointsLoadListener(listener: WatchPointsLoadListener) {
        watchPointLoadListeners.remove(listener)
    }

    fun reportDanmaku(
        danmakuId: String,
        reason: String,
        shieldUser: Boolean,
        shieldUserId: String,
        oid: String?
    ) {
        storyInteractionCallback.onReportDanmaku(danmakuId, reason, shieldUser, shieldUserId, oid)
    }

    private fun runChronosPackage(viewPackage: ChronosPackage?, md5: String?, aid: Long, cid: Long) {
        // A null package unloads whatever runs, so an item without a package leaves no stale
        // overlay.
        if (viewPackage == null) {
            clearChronosPackage()
            return
        }
        try {
            BLog.i(TAG, "ChronosMonitor-1-5-0 try run pkg:${viewPackage.info}, md5: $md5")

            // isReady also proves chronosView is non-null, which the !! on the next call relies
            // on. When not ready the token and config stay untouched.
            if (!rpcCallback.isReady()) {
                BLog.w(TAG, "ChronosMonitor-1-4-2 tryRunPackage failed: chronos not ready")
                return
            }
            // A false result is only logged; token restore and configuration still go ahead.
            if (chronosView!!.runPackage(viewPackage, md5)) {
                BLog.i(TAG, "ChronosMonitor-1-4-0 tryRunPackage suc")
            } else {
                BLog.i(TAG, "ChronosMonitor-1-4-3 tryRunPackage failed: gl failure")
            }
            // Restores state saved by releaseChronosView(true) once, then clears the token so it
            // is not restored twice.
            remoteToken?.let { remoteHandler.restorePackage(it) }
            remoteToken = null
            // Configures chronos with the resolved reply and the ids of the resolved item, not
            // with the current item's ids.
            remoteHandler.configChronos(viewProgressResult?.reply, aid, cid)
            processorWrapper?.onPackageRun()
        } catch (th: Throwable) {
            BLog.e(TAG, "ChronosMonitor-1-5-1 run pkg failed", th)
            ExceptionReporter.report(th)
        }
    }

    fun sendDanmaku(context: Context?, danmaku: String?, danmakuType: Int, danmakuSize: Int, danmakuColor: Int): Boolean {
        return playerContainer.danmakuService.sendDanmaku(context, danmaku, danmakuType, danmakuSize, danmakuColor)
    }

    fun sendOnlineInfoDanmaku(aid: Long, cid: Long, text: String) {
        // Builds a command danmaku for online info. The id joins aid and cid, so 100 and 200 give
        // "100_200", and the appearance time is the player's current position.
        val param = CommandDanmakuParam()
        val param2InSecond = playerContainer.playerCoreService.currentPosition.toLong()
        param.danmaku_id = "${aid}_${cid}"
        param.appearance_time = param2InSecond
        param.command = "#ONLINESPECIAL#"
        param.content = text
        param.extra = "{}"
        getRemoteHandler().sendOnlineDanmaku(param)
    }

    fun setChronosEnable(enable: Boolean) {
        // Without the feature the request is only logged and the old value remains. When the
        // resulting value is false the running package is cleared in both cases.
        if (ChronosFeature.isEnabled()) {
            chronosEnabled = enable
            BLog.i(TAG, "Set Chronos Enable:$enable")
        } else {
            BLog.i(TAG, "Chronos Service Is Not Enable Check If X86")
        }
        if (!chronosEnabled) {
            clearChronosPackage()
        }
    }

    fun setChronosOnlineInfoVisibility(visible: Boolean) {
        getRemoteHandler().setOnlineInfoVisibility(visible)
    }

    fun <T : Any> setDanmakuOptions(name: DanmakuOptionName, vararg value: T) {
        playerContainer.danmakuService.setDanmakuOptions(name, *value)
    }

    fun setDanmakuReplyHandler(handler: ((String?, String?, Long?, String?) -> Unit)?) {
        localHandler.setDanmakuReplyHandler(handler)
    }

    fun setDanmakuVisibleByUser(visible: Boolean) {
        // Before the view is ready the visibility change is not forwarded.
        if (rpcCallback.isReady()) {
            remoteHandler.dispatchExceptionDanmakuVisible(visible)
        }
    }

    fun setNativeInvoker(invoker: INativeInvoker?) {
        this.nativeInvoker = invoker
    }

    fun setNeedShowUpGuardian(needShow: Boolean) {
        needUpGuardian = needShow
    }

    /**
     * Sends the online viewer info down to chronos for display.
     *
     * @param aid [aid]
     * @param cid [cid]
     * @param text 数字展示的内容
     * @param logo 图标URL
     * @param showSpecial 是否展示特殊文案
     * @param specialContent 特殊文案
     */
    fun setOnlineInfo(
        aid: Long,
        cid: Long,
        text: String,
        logo: String?,
        showSpecial: Boolean,
        specialContent: String?
    ) {
        // Ids are sent as decimal strings, for example aid 100 becomes "100".
        val param = OnlineInfoParam.Param()
        param.work_id = aid.toString()
        param.video_id = cid.toString()
        param.viewer_content = text
        param.icon_url = logo
        param.show_special = showSpecial
        param.special_content = specialContent
        getRemoteHandler().onOnlineInfoChanged(param)
    }

    fun setOnlineInfoVisibility(visible: Boolean) {
        onlineInfoVisible = visible
    }

    fun setSceneAndBizParams(scene: SceneType, biz: BizType) {
        // The values are always stored for getSceneAndBiz, but pushed to chronos only when the
        // view is ready.
        chronosConfig.scene = scene
        chronosConfig.biz = biz
        if (rpcCallback.isReady()) {
            val param = PlaySceneParam()
            param.biz = biz.value
            param.scene = scene.value
            remoteHandler.onSceneAndBizChanged(param)
        }
    }

    fun setSegmentSwitchValue(value: Boolean) {
        // Order: store the value, notify local observers, inform chronos, then update the player
        // UI.
        segmentSwitchOn = value
        segmentSwitchObservers.forEach {
            it.onChanged(value)
        }
        getRemoteHandler().onSegmentSettingChanged(value)
        updateSegmentSwitchUi(value)
    }

    fun setSyncCardStatusFromPlayerListener(fromPlayerListener: SyncCardFromPlayerListener?) {
        syncCardFromPlayerListener = fromPlayerListener
    }

    fun setSyncCardStatusListener(listener: SyncCardListener?) {
        syncCardListener = listener
    }

    fun setTwoFingerDoubleTapEnable(enable: Boolean) {
        playerContainer.danmakuService.setTwoFingerDoubleTapEnable(enable)
    }

    fun setVisible(visible: Boolean) {
        // Visibility is set through the container's alpha only, so it stays in the layout while
        // hidden.
        val version = Build.VERSION.SDK_INT
        if (visible) {
            if (version >= 11) {
                viewContainer?.let {
                    it.alpha = 1.0f
                }
            }
        } else {
            if (version >= 11) {
                viewContainer?.let {
                    it.alpha = 0.0f
                }
            }
        }
    }

    fun setVisibleRect(visibleRect: DanmakuConfig.VisibleRect) {
        // The origin goes to the local handler as x and y; the whole rect goes to the remote
        // handler.
        visibleRect.origin?.let { localHandler.setVisibleOrigin(it[0], it[1]) }
        remoteHandler.setVisibleRect(visibleRect)
    }

    fun showDanmaku(fromUser: Boolean) {
        playerContainer.danmakuService.show(fromUser)
    }

    fun showPlayerUpGuardianPanel(fromProgress: Boolean) {
        // A missing listener is logged, and the call below then does nothing.
        if (syncCardFromPlayerListener == null) {
            BLog.i(TAG, "showPlayerUpGuardianPanel, but listener is null")
        }
        syncCardFromPlayerListener?.showUpGuardianPanel(fromProgress)
    }

    /**
     * 同步标准卡片更新操作
     */
    fun syncStandardCardStatus(type: Int, id: Long, status: Boolean) {
        // Forwarded only when the config value is exactly the string "true"; a missing key yields
        // null and is ignored.
        if (ConfigManager.config()
                .get("chronos.use_chronos_draw_player_operation_card", null) == "true"
        ) {
            syncCardListener?.syncCardStatus(type, id, status)
        }
    }

    /**
     * 同步标准卡片更新操作
     */
    fun syncStandardCardStatusFromPlayer(type: Int, id: Long, status: Boolean) {
        syncCardFromPlayerListener?.syncCardStatus(type, id, status)
    }

    fun unregisterDanmakuVisibleChanged(observer: DanmakuVisibleObserver) {
        remoteHandler.unregisterDanmakuVisibleChanged(observer)
    }

    fun unregisterViewprogressObserver(observer: ViewProgressObserver) {
        viewProgressObservers.remove(observer)
    }

    fun unregisterWatchPointsChangeObserver(observer: WatchPointsChangeObserver) {
        watchPointObservers.remove(observer)
    }

    fun updateCurrentWorkChanged() {
        val info = playerContainer.videoPlayDirectorService.currentPlayableParamsV2
        remoteHandler.updateCurrentWorkChanged(
            info?.avid.toString(),
            info?.cid.toString()
        )
    }

    fun updateDetailUpGuardianSection(
        show: Boolean,
        fromProgress: Boolean,
        title: String?,
        subtitle: String?
    ) {
        if (syncCardFromPlayerListener == null) {
            BLog.i(TAG, "updateDetailUpGuardianSection, but listener is null")
        }
        syncCardFromPlayerListener?.updateUpGuardianSection(show, fromProgress, title, subtitle)
    }

    fun updateRelationshipChainChanged(param: ShipChainParam) {
        remoteHandler.updateRelationshipChainChanged(param)
    }

    private fun createProcessorWrapper() {
        // Idempotent: it is called from onStart and again from initChronosView, because
        // releaseChronosView nulls the wrapper.
        if (processorWrapper == null) {
            val builder = ProcessorBuilder()
            builder.setLocalProcessor(localHandler.getLocalProcessor())
            processorWrapper = ProcessorWrapper(builder)
        }
    }

    /**
     * Receives ACCOUNT_INFO_UPDATE and SIGN_OUT (the topics subscribed in onStart). Sign-out, or
     * an update without cached info, sends an empty AccountStateParam.
     */
    private val passportListener = PassportObserver { topic ->
        val account = BiliAccount.get(playerContainer.context)
        val accountStateParam = AccountStateParam()
        if (topic == Topic.ACCOUNT_INFO_UPDATE) {
            @Suppress("DEPRECATION") val accountInfo = account.accountInfoFromCache
            if (accountInfo != null) {
                // A logged-out user is sent as "0"; the hash below is then taken from that string.
                val userId = if (account.isLogin) accountInfo.mid.toString() else "0"
                val crc32 = CRC32()
                crc32.update(userId.toByteArray(Charsets.UTF_8))
                accountStateParam.display_name = accountInfo.userName
                accountStateParam.user_id = userId
                accountStateParam.user_level = accountInfo.level
                accountStateParam.user_avatar = accountInfo.avatar
                // user_hash is the CRC32 of the UTF-8 user id, written as lower-case hex without
                // padding.
                accountStateParam.user_hash = java.lang.Long.toHexString(crc32.value)
            }
            // Lets the resolver react to the account change for the current item's ids.
            playerContainer.videoPlayDirectorService.currentPlayableParams?.displayParams?.let {
                apiResolver.onAccountChanged(it.avid, it.cid)
            }
        }
        // Runs for both topics, so an account change during a QR interaction schedules the delayed
        // pause.
        resumeAfterQr()
        remoteHandler.onAccountStateChanged(accountStateParam)
    }

    /**
     * Reacts each time video rendering starts.
     */
    private val renderStartObserver = object : IRenderStartObserver {
        override fun onVideoRenderStart() {
            // The first render of the service clears the QR flag and builds the chronos view as
            // early as possible.
            if (!videoRenderStarted) {
                videoRenderStarted = true
                qrInteracting = false

                // prepare chronos surface view asap.
                onVideoRendered()
            }
            // Runs once per item, because the item-change listener sets the flag again.
            if (viewProgressPending) {
                viewProgressPending = false
                reloadViewProgress()
            }
            ChronosTracker.onVideoRenderStart()
        }
    }

    /**
     * Runs before the player switches items. It resets per-item state so results for the old item
     * are not reused.
     */
    private val renderStartListener = object : IVideoItemChangeListener {
        override fun onVideoItemWillChange(
            old: CurrentVideoPointer,
            pointer: CurrentVideoPointer,
            videoItem: Video
        ) {
            // Clearing viewProgressResult makes loadThumbnailIfNeed defer until the new item
            // resolves.
            viewProgressReply = null
            viewProgressResult = null
            remoteToken = null
            viewProgressPending = true
            segmentSwitchOn = false
            needUpGuardian = true
            // The loader is released, not cancelled, so its state stays as it was. Only its info
            // is cleared.
            thumbnailLoader?.releaseLoader()

            // Observers are told about cleared commands only if there were some.
            if (danmakuCommands != null) {
                danmakuCommands = null
                notifyCommandObservers(null)
            }

            val playerDataSource: PlayerDataSource? =
                playerContainer.videoPlayDirectorService.playerDataSource
            val playableParams = playerDataSource?.getVideoItem(videoItem, pointer.index)
            val params = playableParams?.danmakuResolveParams

            // Items without valid ids skip the remote update unless they come from "live"; a live
            // item with missing params sends "0" ids.
            if (params == null || params.avid <= 0 || params.cid <= 0) {
                if (playableParams == null || playableParams.from != "live") {
                    return
                }
            }

            remoteHandler.updateCurrentWorkChanged(
                params?.avid?.toString() ?: "0",
                params?.cid?.toString() ?: "0"
            )
        }
    }

    /**
     * Thumbnail and watch-point data for one item. Most values are read through getters from the
     * wrapped VideoPoint or VideoShot protobuf, giving 0 or null when it is absent.
     */
    @Keep
    class ThumbnailInfo {
        @Keep
        class WatchPoint {
            /**
             * Each getter reads from videoPoint; the value stored in the backing field is not used
             * by the getter.
             */
            var content: String? = null
                get() = videoPoint?.content
            var cover: String? = null
                get() = videoPoint?.cover
            /**
             * Position after sorting by from, assigned in sortWatchPoints.
             */
            var index = 0
            var from = 0
                get() = videoPoint?.from?.toInt() ?: 0
            var to = 0
                get() = videoPoint?.to?.toInt() ?: 0
            var type = 0
                get() = videoPoint?.type ?: 0
            internal var videoPoint: VideoPoint? = null
            var logoUrl: String? = null
                get() = videoPoint?.logoUrl

            companion object {
                const val TYPE_HIGHLIGHT = 1
                const val TYPE_CHAPTER = 2
            }
        }

        /**
         * Replaced by a sorted copy in ThumbnailLoader.run.
         */
        var watchPoints: List<WatchPoint>? = null

        internal var videoShot: VideoShot? = null
        /**
         * Set false when ThumbnailInfo is created by the loader.
         */
        var segmentSwitchVisibility = false

        // columns of thumbnails in each image
        var xCount = 0
            get() = videoShot?.imgXLen ?: 0

        // rows of thumbnails in each image
        var yCount = 0
            get() = videoShot?.imgYLen ?: 0

        // 每个缩略图的宽
        var thumbWidth = 0
            get() = videoShot?.imgXSize ?: 0

        // 每个缩略图的高
        var thumbHeight = 0
            get() = videoShot?.imgYSize ?: 0

        // 缩略图大图序列
        var imgs: List<String>? = null
            get() = videoShot?.imageList

        // url of the thumbnail index file
        var pvdata: String? = null
            get() = videoShot?.pvData
        /**
         * Set only when the grid is valid; used in the bitmap cache key.
         */
        var cid: String? = null
    }

    private val playerStateListener = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int) {
            BLog.i(TAG, "chronos service onPlayerStateChanged:$state")
            // Only this state triggers a thumbnail load; other registered states are ignored.
            when (state) {
                3 -> {
                    loadThumbnailIfNeed()
                }

                else -> {}
            }
        }
    }

    private val viewProgressCallback: ApiResolver.ViewProgressCallback =
        object : ApiResolver.ViewProgressCallback {

            // Commands are kept only when the ids match the current item, so a late answer for an
            // earlier item is discarded. A null command set is stored but not broadcast.
            override fun onDanmakuCommandsResolved(
                danmuCommands: DanmakuCommands?,
                avid: Long,
                cid: Long
            ) {
                val playableParems = playerContainer.videoPlayDirectorService
                    .currentPlayableParams

                playableParems?.displayParams?.let {
                    if (it.avid == avid && it.cid == cid) {
                        danmakuCommands = danmuCommands
                        danmuCommands?.let { commands ->
                            notifyCommandObservers(commands)
                        }
                    }
                }
            }

            override fun onViewProgressResolved(viewProgressResult: ViewProgressResult, avid: Long, cid: Long) {
                // The reply and observers are updated before the id check below, so observers may
                // receive a reply for another item.
                this@ChronosService.viewProgressReply = viewProgressResult.reply
                viewProgressObservers.forEach { g -> g.onViewProgressChanged(viewProgressReply) }

                // check if playing this video
                val displayParams =
                    playerContainer.videoPlayDirectorService.currentPlayableParams?.displayParams
                // For a non-live item whose ids differ from the current one, the result is dropped
                // after logging. A live item accepts it despite the mismatch.
                if (displayParams == null || displayParams.avid != avid || displayParams.cid != cid) {
                    val currentVideo = playerContainer.videoPlayDirectorService.currentPlayableParams
                    // ids are different, but a live video still configures chronos
                    if (currentVideo == null || !currentVideo.isLive) {
                        BLog.w(
                            TAG,
                            "resolve result aid: $avid cid: $cid but current playing aid: ${displayParams?.avid} cid: ${displayParams?.cid}"
                        )
                        return
                    }
                }
                // Stored before runChronosPackage, which reads it for configChronos.
                this@ChronosService.viewProgressResult = viewProgressResult
                remoteHandler.setCommandDanmakus(viewProgressResult.reply?.videoGuide?.commandDmsList)
                val result = this@ChronosService.viewProgressResult
                if (result?.chronosPackage == null) {
                    BLog.e(
                        TAG,
                        "error occurs  package ${result?.chronosPackage} viewProgressReply ${result?.reply}"
                    )
                }

                BLog.i(TAG, "start runChronosPackage")
                runChronosPackage(
                    result?.chronosPackage,
                    result?.reply?.chronos?.md5 ?: result?.md5,
                    avid,
                    cid
                )
                ChronosTracker.onPackageStart()
                // Replays a thumbnail load deferred by loadThumbnailIfNeed while no result
                // existed.
                if (pendingThumbnailLoad) {
                    pendingThumbnailLoad = false
                    loadThumbnailIfNeed()
                }
            }
        }

    /**
     * Chronos scroll gestures are turned off while the whole-scene mode is active and back on when
     * it ends.
     */
    private val wholeSceneListener = object : WholeSceneModeChangeObserver {
        override fun onEnterWholeScene() {
            remoteHandler.setScrollGestureEnable(false)
        }

        override fun onExitWholeScene() {
            remoteHandler.setScrollGestureEnable(true)
        }
    }

    private val blankPlayerObserver = object : ProgressBarObserver {}
    private val blankBoundObserver = object : ProgressBoundsObserver {}
    /**
     * Progress bar interaction is refused while the segment switch is on.
     */
    private val interactionAllowedObserver = object : ProgressInteractionChecker {
        override fun isInteractionAllowed(): Boolean {
            return !segmentSwitchOn
        }
    }

    /**
     * Sends control bar visibility along with the tiny progress state; the latter is null when the
     * segment service is not bound.
     */
    private val controlVisibleListener = object : ControlContainerVisibleObserver {
        override fun onControlContainerVisibleChanged(visible: Boolean) {
            val controlbarStateParam = ControlBarState.Param()
            controlbarStateParam.display = visible
            controlbarStateParam.tiny_progress = segmentClient.service?.isTinyProgressShowing()
            remoteHandler.onPlayerControlBarChanged(controlbarStateParam, null)
        }
    }

    /**
     * Only ACTIVITY_RESUME is registered; a pending QR interaction schedules the delayed pause.
     */
    private val lifecycleListener = object : LifecycleObserver {
        override fun onLifecycleChanged(state: LifecycleState) {
            when (state) {
                LifecycleState.ACTIVITY_RESUME -> {
                    if (qrInteracting) {
                        resumeAfterQr()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Picks the resolve call for the current item. Nothing is requested without playable and
     * display params.
     */
    private fun requestViewProgress() {
        val p = playerContainer.videoPlayDirectorService.currentPlayableParams
        val displayParams = p?.displayParams
        val p2 = playerContainer.videoPlayDirectorService.currentPlayableParamsV2
        val isAd = p2?.isAd ?: false
        val isBangumi = p2?.isBangumi ?: false
        val isUgc = p2?.isUgc ?: false
        // A season id that is missing or not numeric becomes 0.
        val seasonId = p?.seasonId?.toLongOrNull() ?: 0L
        val epId = p?.epId ?: 0L
        // 0: unknown, 1: ugc, 2: bangumi, 3: ad
        val entity = if (p2 != null && p2.isProjection) {
            if (p2.isProjectionBangumi) {
                2
            } else if (p2.isProjectionUgc) {
                1
            } else if (p2.isProjectionAutoList) {
                // For an auto-list projection, a season id makes it bangumi. For example seasonId
                // 123 gives 2 and 0 gives 1.
                if (seasonId != 0L)
                    2
                else
                    1
            } else {
                0
            }
        } else if (isAd) {
            3
        } else if (isBangumi) {
            2
        } else if (isUgc) {
            1
        } else {
            0
        }
        // playFrom defaults to 0 without V2 params.
        val playFrom = p2?.danmakuResolveParams?.playFrom ?: 0
        if (p != null && displayParams != null) {
            // Live items use resolveLive, which takes no ids.
            if (p.isLive) {
                apiResolver.resolveLive()
            } else {
                apiResolver.resolve(
                    displayParams.avid,
                    displayParams.cid,
                    seasonId,
                    entity,
                    epId,
                    playFrom,
                    p.danmakuResolveParams
                )
            }
        }
    }

    private val networkChangeListener = object : ConnectivityMonitor.OnNetworkChangedListener {
        override fun onChanged(type: Int) {
        }

        // Stores the new info so getNetworkState and chronos use the same snapshot.
        override fun onChanged(preType: Int, newType: Int, info: NetworkInfo?) {
            networkInfo = info
            remoteHandler.onNetWorkSateChanged(getNetworkState())
        }
    }
    private var windowInsetListener: IWindowInsetObserver = object : IWindowInsetObserver {
        override fun onWindowInsetChanged(windowInset: WindowInset) {
            remoteHandler.onWindowInsetChanged(windowInset)
        }
    }
    /**
     * Render layer that hosts the chronos container. The player asks it for the view and passes
     * viewport changes to both handlers.
     */
    private val renderStartListener2 = object : IRenderLayer {

        var surfaceview: View? = null

        override fun onViewPortUpdate(viewPort: Rect, width: Int, height: Int) {
            remoteHandler.onViewPortUpdate(viewPort)
            localHandler.onViewPortUpdate(viewPort)
        }

        override fun type(): IRenderLayer.Type {
            return IRenderLayer.Type.SurfaceView
        }

        override fun view(): View {
            // Returns the same container every time once created.
            if (viewContainer != null) {
                return viewContainer!!
            }
            // The container is created lazily on the first view() call, using the player's
            // context.
            if (surfaceview == null) {
                surfaceview = FrameLayout(playerContainer.context, null)
            }
            // The cast result becomes viewContainer, the parent that initChronosView adds
            // ChronosView into.
            viewContainer = surfaceview as? FrameLayout
            return surfaceview!!
        }

        override fun align(): Int {
            return 2
        }

        override fun interruptWhenTypeNotCompatible(): Boolean {
            return false
        }
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        // With chronos disabled, no listener, handler or render layer is set up.
        if (!chronosEnabled) {
            BLog.i(TAG, "Chronos Service Is Not Enable Check If X86")
            return
        }
        BLog.i(TAG, "ChronosMonitor-0-S-0 Chronos Service Start")
        // The processor is created before the handlers start, so RPC calls made during start have
        // a target.
        createProcessorWrapper()
        localHandler.onStart()
        remoteHandler.onStart()

        // The callback is set before any resolve can be triggered by render start.
        apiResolver.setCallback(viewProgressCallback)

        BiliAccount.get(playerContainer.context)
            .subscribe(passportListener, Topic.ACCOUNT_INFO_UPDATE, Topic.SIGN_OUT)

        playerContainer.videoPlayDirectorService.videoPlayEventCenter
            .addVideoItemChangeListener(renderStartListener)
        // Render start drives both view creation and the view progress request.
        playerContainer.playerCoreService.addRenderStartObserver(renderStartObserver)
        playerContainer.renderContainerService.addWholeSceneModeChangeObserver(wholeSceneListener)

        playerContainer.playerCoreService
            .registerState(
                playerStateListener,
                3, 4
            )

        playerContainer.controlContainerService
            .registerControlContainerVisible(controlVisibleListener)

        playerContainer.activityStateService
            .registerLifecycle(lifecycleListener, LifecycleState.ACTIVITY_RESUME)

        // The returned type tells whether the layer matched; the surface mode flag records it for
        // chronos.
        val matchType =
            playerContainer.renderContainerService
                .addRenderLayer(renderStartListener2, 0)
        chronosConfig.surfaceViewMode = matchType == IRenderLayer.Type.SurfaceView

        // Bound first so the observers below can be registered if the service attaches now.
        playerContainer.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(IChronosSegmentSwitchService::class.java),
            segmentClient
        )
        segmentClient.service?.let {
            it.registerProgressBarObserver(blankPlayerObserver)
            it.registerProgressBoundsObserver(blankBoundObserver)
            it.registerInteractionChecker(interactionAllowedObserver)
        }

        // Initial snapshot; later changes arrive through networkChangeListener.
        networkInfo = Connectivity.getActiveNetworkInfo(BiliContext.application())

        ConnectivityMonitor.getInstance().register(networkChangeListener)

        playerContainer.activityStateService.registerWindowInset(windowInsetListener)

        // Requests from the local processor are answered from the player's current item and the
        // native invoker.
        localHandler.setCallback(object : LocalHandlerCallback {
            // Returns false without a current video or work id. A matching id with a data source
            // replays the current item from index 0. A non-matching id still returns true without
            // playing anything.
            override fun playWork(param: CurrentWork.Param): Boolean {
                val video = playerContainer.videoPlayDirectorService.currentVideo
                if (video != null) {
                    param.work_id?.let { workId ->
                        try {
                            param.video_id?.toLong()
                        } catch (e: Exception) {
                            // nothing to do
                        }
                        // hit current video validate
                        if (video.id == workId) {
                            // check source useable to load video
                            playerContainer.videoPlayDirectorService.playerDataSource
                                ?: return false
                            val nextPointer = CurrentVideoPointer().apply {
                                index = 0
                                type = playerContainer.videoPlayDirectorService.currentVideo?.type
                                    ?: 0
                            }
                            playerContainer.videoPlayDirectorService.playVideoItem(nextPointer)
                            return true
                        }
                        return true
                    }
                }
                return false
            }

            override fun getCurrentWork(): CurrentWork.Result? {
                // Live items report "0" for both ids.
                val video = playerContainer.videoPlayDirectorService.currentPlayableParams ?: return null
                val result = CurrentWork.Result()
                result.work_id = if (video.isLive) "0" else video.avid.toString()
                result.video_id = if (video.isLive) "0" else video.cid.toString()
                return result
            }

            override fun getRelationshipChain(): RelationShipChain.Result? {
                // Null unless the player context is a FragmentActivity. The states are null while
                // no native invoker is set.
                if (playerContainer.context !is FragmentActivity) {
                    return null
                }

                val result = RelationShipChain.Result()
                result.like_state = getNativeInvoker()?.isLiked
                result.coin_state = getNativeInvoker()?.isCoined
                result.favorite_state = getNativeInvoker()?.isFavorite
                return result
            }

            override fun getCurrentWorkInfo(): CurrentWorkInfo.Result? {
                val video = playerContainer.videoPlayDirectorService.currentPlayableParams
                if (video != null) {
                    val result = CurrentWorkInfo.Result()
                    result.work_id = if (video.isLive) "0" else video.avid.toString()
                    result.work_title = video.title
                    result.video_id = if (video.isLive) "0" else video.cid.toString()
                    result.video_title = video.pageTitle
                    // Duration is read from the player core at the time of the call.
                    result.duration = playerContainer.playerCoreService.duration.toLong()
                    result.upper_id = arrayOf(video.upId.toString())
                    result.upper_avatar = video.upFace
                    result.upper_name = video.upName
                    return result
                }
                return null
            }

            override fun onTriggerTripleLike() {
                // The default handling runs before the native invoker is told.
                super.onTriggerTripleLike()
                getNativeInvoker()?.onTriggerTripleLike()
            }
        })
    }

    private fun getNetworkState(): Int {
        return if (networkInfo == null) {
            NetworkState.STATE_NOT_CONNECTED.value
        } else if (!Connectivity.isConnected(networkInfo)) {
            NetworkState.STATE_NOT_CONNECTED.value
        } else if (Connectivity.isWifi(networkInfo)) {
            NetworkState.STATE_WIFI.value
        } else NetworkState.STATE_NOT_CONNECTED.value
    }

    /**
     * Teardown mirrors onStart: the view is released without saving remote state, the handlers are
     * released, and the listeners are removed.
     */
    override fun onStop() {
        BLog.i(TAG, "ChronosMonitor-0-E-0 Chronos Service Stop")
        playerContainer.activityStateService.unregisterWindowInset(windowInsetListener)

        ConnectivityMonitor.getInstance().unregister(networkChangeListener)

        // The loader is released, not cancelled, so its cache cleanup is posted.
        thumbnailLoader?.releaseLoader()
        apiResolver.cancel()
        releaseChronosView(false)
        ChronosMonitor.detach()

        // release runs before onStop on the local handler.
        localHandler.release()
        localHandler.onStop()
        remoteHandler.onStop()
        // Unbinds only if isBackgroundPlaying ever bound the service.
        if (backgroundClient.service != null) {
            playerContainer.playerServiceManager.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(BackgroundPlayService::class.java),
                backgroundClient
            )
        }

        playerContainer.playerCoreService.removeRenderStartObserver(renderStartObserver)

        playerContainer.videoPlayDirectorService.videoPlayEventCenter
            .removeVideoItemChangeListener(renderStartListener)
        playerContainer.renderContainerService.removeWholeSceneModeChangObserver(wholeSceneListener)
        playerContainer.playerCoreService.unregisterState(playerStateListener)
        playerContainer.controlContainerService
            .unregisterControlContainerVisible(controlVisibleListener)
        BiliAccount.get(playerContainer.context)
            .unsubscribe(passportListener, Topic.ACCOUNT_INFO_UPDATE, Topic.SIGN_OUT)
        playerContainer.playerServiceManager.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(IChronosSegmentSwitchService::class.java),
            segmentClient
        )
        playerContainer.activityStateService.unregisterLifecycle(lifecycleListener)
        segmentClient.service?.let {
            it.unregisterProgressBarObserver(blankPlayerObserver)
            it.unregisterProgressBoundsObserver(blankBoundObserver)
            it.unregisterInteractionChecker(interactionAllowedObserver)
        }
    }

    private fun notifyCommandObservers(commands: DanmakuCommands?) {
        commandObservers.forEach {
            it.onDanmakuCommandsChanged(commands)
        }
    }

    /**
     * Turning the switch on hides the player controls before the segment UI is shown.
     */
    private fun updateSegmentSwitchUi(newValue: Boolean) {
        val containerService = playerContainer.controlContainerService
        if (newValue) {
            containerService.hide()
            segmentClient.service?.onSegmentShow()
        } else {
            segmentClient.service?.onSegmentHide()
        }
    }

    /**
     * Builds the view only once per release, inside an existing container, and only when the
     * container allows chronos.
     */
    private fun initChronosView() {
        val container = viewContainer
        if (chronosView == null && container != null && playerContainer.useChronos()) {
            BLog.i(TAG, "init chronos")
            // Library load errors are reported and replaced by Unit; the preference below decides
            // whether to go on.
            val r: Any? = try {
                ChronosInit.load()
            } catch (th: Throwable) {
                ExceptionReporter.report(th)
                Unit
            }
            // When the "chronos_so_load" flag in "chronos_downgrade" is not true, chronos is
            // disabled on the container and no view is built.
            val prf = fapp.getSharedPreferences("chronos_downgrade", Context.MODE_PRIVATE)
            if (!prf.getBoolean("chronos_so_load", false)) {
                playerContainer.disableChronos()
                return
            }
            try {
                BLog.i(TAG, "init chronos:$r")
                // The view gets the container's context; the MATCH_PARENT size (-1, -1) fills the
                // container.
                chronosView = ChronosView(container.context)
                BLog.i(TAG, "chronos surfaceView")
                // put the chronos view below the other layers of the container
                container.addView(chronosView, 0, ViewGroup.LayoutParams(-1, -1))
                // The processor is attached to the view's core and started, and the monitor
                // watches the same core.
                chronosView?.let {
                    createProcessorWrapper()
                    processorWrapper?.attachCore(it.core)
                    processorWrapper?.start()
                    ChronosMonitor.attach(it.core)
                }
                // Danmaku view reply is reloaded once the view exists.
                playerContainer.danmakuService.reloadDmViewReply()
            } catch (th: Throwable) {
                // Failures are logged; chronosView may already be assigned at that point.
                BLog.e(TAG, "init chronos failed", th)
            }
            return
        }
        BLog.w(TAG, "init chronos but some reason chronosView:$chronosView container:$container")
    }

    /**
     * A command gets chronos focus only in full play, with no control panel, high-priority widget,
     * triple panel or QR interaction showing.
     */
    private fun handleCommandKey(command: String?): Boolean {
        val activity = playerContainer.context.findFragmentActivityOrNull()
        // Activities that do not implement IVideoFullScreenPlay count as full play.
        val inFullPlay = (activity as? IVideoFullScreenPlay)?.inFullPlay() ?: true
        val highPriority = playerContainer.functionWidgetService.isHighPriorityWidgetShowing()

        if (::playerContainer.isInitialized &&
            !playerContainer.controlContainerService.isShowing &&
            !highPriority &&
            !ITripleInterface.getTripleInterface().isTripleShowing &&
            inFullPlay &&
            !qrInteracting
        ) {
            // If the view already has focus the command is marked and accepted without another
            // focus request.
            if (chronosView?.hasFocus() == true) {
                markCommandInteraction(command)
                return true
            }
            if (rpcCallback.isReady()) {
                // Focus is requested only on a ready view; the command is marked only when the
                // request succeeds.
                val requestSuc = chronosView?.requestFocus()
                if (requestSuc == true) {
                    markCommandInteraction(command)
                }
                return requestSuc ?: false
            }
            return false
        }
        BLog.i("ChronosToast",
            "panel ${playerContainer.controlContainerService.isShowing} " +
                    "& highPriority $highPriority & notFull ${!inFullPlay} & tripleShowing ${ITripleInterface.getTripleInterface().isTripleShowing} " +
                    "&& mQrVcInteract $qrInteracting")
        return false
    }

    /**
     * Marks the interaction and hides low-priority widgets. The QR share command also sets
     * qrInteracting, which blocks further commands.
     */
    private fun markCommandInteraction(command: String?) {
        chronosInteracting = true
        playerContainer.functionWidgetService.hideLowPriorityWidget()
        if (command == "#YST_VC_QR_SHARE#") {
            qrInteracting = true
        }
    }

    private fun consumeFocusBack(): Boolean {
        // Cleared first, so the interaction flag is off even when focus is not released.
        chronosInteracting = false
        if (!::playerContainer.isInitialized) {
            return false
        }
        val showing = playerContainer.controlContainerService.isShowing
        if (showing) {
            return false
        }

        // Returns true only when a ready view held focus and cleared it.
        return if (rpcCallback.isReady() && chronosView?.hasFocus() == true) {
            chronosView?.clearFocus()
            true
        } else false
    }

    fun setMargins(left: Int, top: Int, right: Int, bottom: Int) {

    }

    /**
     * Loads one item's thumbnail info and watch points on HandlerThreads 3, then serves seek
     * thumbnails through a ThumbnailWorker thread. The service is held weakly, so the loader stops
     * once the service is gone.
     */
    class ThumbnailLoader(
        private val serviceRef: WeakReference<ChronosService>,
        private val playableParams: Video.PlayableParams
    ) : Runnable, IThumbnailFetcher {

        companion object {
            const val LOAD_STATE_FINISHED = 3
            const val LOAD_STATE_LOADING = 0
            const val LOAD_STATE_CANCELLED = 1
            const val LOAD_STATE_FAILED = 2
        }

        /**
         * Set by getCacheDirectory; cleanCacheFor does nothing while it is empty, so cleanup only
         * happens after an index stream was opened.
         */
        private var cacheDir = ""
        /**
         * Created on HandlerThreads 0 once the grid is valid; released by releaseLoader.
         */
        private var worker: ThumbnailWorker? = null

        // -0x1: idle, 0x0: loading, 0x1: cancelled, 0x2: failed, 0x3: finished
        @Volatile
        private var state = -0x1
        /**
         * Display-time records read from the index file; null until loadIndex succeeds, so
         * loadThumbnail retries loading while it stays null.
         */
        private var indexList: List<Int>? = null
        /**
         * Receiver for decoded bitmaps and failures; nulled by releaseLoader.
         */
        private var renderCallback: ThumbnailFetchCallback? = null

        @Volatile
        private var thumbnailInfo: ThumbnailInfo? = null

        /**
         * Prefers the external cache directory and falls back to the internal one, adding "/bin".
         * The path is also kept for cleanCacheFor.
         */
        private fun getCacheDirectory(context: Context): String {
            val cache = context.applicationContext.externalCacheDir
                ?: context.applicationContext.cacheDir
            cacheDir = cache.absolutePath + "/bin"
            return cacheDir
        }

        /**
         * Deletes cached files whose modification time is 3 days or more away from now.
         */
        private fun cleanCacheFor() {
            if (cacheDir.isEmpty()) {
                return
            }
            val dir = File(cacheDir)
            if (!dir.exists() || !dir.isDirectory) return

            val files = dir.listFiles()
            if (files.isNullOrEmpty()) {
                return
            }
            val timeMillis = System.currentTimeMillis()
            // 3*24*60*60*1000 = 259,200,000 ms, which fits in an Int.
            val MAX_CACHE_TIME = 3 * 24 * 60 * 60 * 1000
            for (file in files) {
                // The absolute difference also removes files dated in the future by 3 days or
                // more.
                val timeInterval = Math.abs(timeMillis - file.lastModified())
                if (timeInterval >= MAX_CACHE_TIME) {
                    file.delete()
                }
            }
        }

        /**
         * Setting the state first makes run() and the posted worker start return early.
         */
        fun cancelLoad() {
            state = LOAD_STATE_CANCELLED
            releaseLoader()
        }

        fun getState() = state

        fun getThumbnailInfo(): ThumbnailInfo? {
            return thumbnailInfo
        }

        fun releaseLoader() {
            // Clearing the info makes later fetches and the watch-point post see no data.
            thumbnailInfo = null
            worker?.release()
            renderCallback = null
            // Cache cleanup runs on HandlerThreads 3, the thread that runs the loader.
            HandlerThreads.post(
                3,
                Runnable {
                    cleanCacheFor()
                }
            )
        }

        fun setState(state: Int) {
            this.state = state
        }

        fun startLoad() {
            // run() executes on HandlerThreads 3.
            state = LOAD_STATE_LOADING
            HandlerThreads.post(3, this)
        }

        override fun run() {
            // A load cancelled before it ran does nothing.
            if (state == LOAD_STATE_CANCELLED) {
                return
            }
            // Stops if the service has been collected or has no context.
            val service = serviceRef.get() ?: return
            val context = service.playerContainer.context ?: return
            val cid = playableParams.displayParams.cid.toString()
            val aid = playableParams.displayParams.avid.toString()
            try {
                thumbnailInfo = ThumbnailInfo()
                thumbnailInfo?.segmentSwitchVisibility = false
            } catch (e: Exception) {
                BLog.w(TAG, e)
                state = LOAD_STATE_FAILED
                return
            }

            // With a valid grid, the worker is created on HandlerThreads 0. The Handler in the
            // worker binds to that thread's looper, and FINISHED is set there unless cancelled
            // first.
            if (checkGridValid()) {
                thumbnailInfo?.cid = cid
                HandlerThreads.post(0, Runnable {
                    if (getState() == LOAD_STATE_CANCELLED) return@Runnable
                    worker = ThumbnailWorker().apply { start() }
                    setState(LOAD_STATE_FINISHED)
                })
            } else {
                // An invalid grid marks the load FAILED; the watch-point post below still runs.
                state = LOAD_STATE_FAILED
                BLog.e(TAG, "not found thumbnail")
            }

            // Runs whatever the grid result. Load listeners get the sorted copy, or null when
            // there is no info or no points.
            HandlerThreads.post(
                0,
                Runnable {
                    // clone copy.
                    val watchPoints: MutableList<ThumbnailInfo.WatchPoint>? =
                        getThumbnailInfo()?.watchPoints?.toMutableList()
                    sortWatchPoints(watchPoints)
                    getThumbnailInfo()?.watchPoints = watchPoints
                    service.notifyWatchPointsLoaded(watchPoints)
                }
            )
        }

        private fun checkGridValid(): Boolean {
            // The grid is usable only with at least one image and positive column and row counts.
            val info = thumbnailInfo ?: return false
            return (info.imgs?.isNotEmpty() == true
                    && info.xCount > 0
                    && info.yCount > 0)
        }

        /**
         * Sorts by from, ascending, and renumbers index from 0. For example points from 50, 10, 30
         * end up with index 0 for 10, 1 for 30 and 2 for 50.
         */
        private fun sortWatchPoints(watchPoints: MutableList<ThumbnailInfo.WatchPoint>?) {
            if (watchPoints == null) {
                return
            }
            if (watchPoints.size > 1) {
                watchPoints.sortWith(WatchPointFromComparator())
            }
            var index = 0
            for (watchPoint in watchPoints) {
                watchPoint.index = index
                index++
            }
        }

        /**
         * Requests the source image at this index through ImageLoader bound to the player's
         * FragmentActivity; it does nothing when the service, context or activity is gone.
         */
        private fun fetchSourceImage(index: Int) {
            // fetch source image from imgs array
            val info = thumbnailInfo ?: return
            val imgs = info.imgs ?: return
            val fetchURL = imgs.get(index) ?: return
            BLog.i(TAG, "fetchSourceImage: $index, $fetchURL")

            val service = serviceRef.get() ?: return
            val context = service.playerContainer.context ?: return
            val appCompatActivity = context.findFragmentActivityOrNull() ?: return
            val request: ImageRequestBuilder = ImageLoader.with(appCompatActivity).asBitmap().newRequest()
            request.url(fetchURL)
            request.build().subscribe(ImageLoadCallback(fetchURL, index))
        }

        inner class ImageLoadCallback(private val fetchURL: String, private val index: Int)

        /**
         * Reads two bytes as a big-endian unsigned 16-bit value. Bytes 0x01, 0x2C give 256 | 44 =
         * 300. The mask keeps a negative high byte in range: 0xFF, 0x00 gives 65280.
         */
        private fun ByteArray.parseIndexPair(): Int {
            val index1 = this[0].toInt() // High 8 bits
            val index2 = this[1].toInt() and 0xff // Low 8 bits
            return ((index1 shl 8) and 0xff00) or index2
        }

        /**
         * Serves a URL from the file cache, downloading it into the cache on a miss. Returns null
         * when nothing could be opened.
         */
        private fun openStream(context: Context, url: String): InputStream? {
            val cacheDirctory = getCacheDirectory(context)
            var inputStream: InputStream? = null
            if (TextUtils.isEmpty(cacheDirctory)) {
                inputStream = downloadStream(url)
                return inputStream
            }

            // Cache file name is Md5Utils.encoderByMd5 of the URL, so each URL maps to one file.
            val encodeUrl = Md5Utils.encoderByMd5(url)
            val file = File(cacheDirctory)
            if (!file.exists()) {
                file.mkdir()
            }

            val files = file.listFiles()
            for (f in files) {
                if (f.name == encodeUrl) {
                    inputStream = FileInputStream(f)
                    break
                }
            }

            // On a miss the download is copied into the cache file and then reopened from disk.
            // The network stream is closed in both outcomes.
            if (inputStream == null) {
                val input = downloadStream(url)
                if (input != null) {
                    val filePath = file.absolutePath + File.separator + encodeUrl
                    val output: OutputStream = FileOutputStream(filePath)
                    try {
                        IOUtils.copy(input, output)
                    } finally {
                        IOUtils.closeQuietly(input)
                        output.close()
                    }
                    inputStream = FileInputStream(filePath)
                }
            }

            return inputStream
        }

        /**
         * Downloads with 10-second connect and read timeouts, on a client derived from the shared
         * OkHttp wrapper. Returns null on an HTTP error or IOException.
         */
        private fun downloadStream(url: String): InputStream? {
            val requestClient = OkHttpClientWrapper.get().newBuilder()
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build()
            val call = requestClient.newCall(Request.Builder().url(url).get().build())
            try {
                val response = call.execute()
                if (!response.isSuccessful) {
                    response.close()
                    return null
                }
                val body = response.body()
                body?.let {
                    val bodyStream = it.byteStream()
                    // The stream belongs to the open response body; the caller has to close it, as
                    // openStream does after copying.
                    return bodyStream
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Loads the index file named by pvdata into indexList. A missing stream sets FAILED; an
         * exception leaves indexList null so a later call tries again.
         */
        private fun loadIndex(info: ThumbnailInfo) {
            var input: InputStream? = null
            try {
                val appContext = BiliContext.application()?.applicationContext ?: return
                input = openStream(
                    appContext,
                    thumbnailInfo?.pvdata ?: ""
                )
                if (input == null) {
                    BLog.e(TAG, "could found index file")
                    setState(LOAD_STATE_FAILED)
                    return
                }
                indexList = readIndexFile(input)
            } catch (e: Exception) {
                BLog.e(TAG, e)
                indexList = null
            } finally {
                IOUtils.closeQuietly(input)
            }
        }

        /**
         * Reads pairs until end of stream, then drops the first record. Bytes 00 00 00 05 00 0A
         * give 0, 5, 10 and return 5, 10.
         */
        private fun readIndexFile(input: InputStream?): List<Int>? {
            // the index file is a sequence of big-endian 16-bit values
            input ?: return null

            val buffer = ByteArray(2)
            val records = mutableListOf<Int>()
            do {
                val size = input.read(buffer)
                if (size == -1) {
                    break // end of stream
                }
                when (size) {
                    0 -> {
                        continue
                    }

                    // After a short read the first byte stays in buffer[0] and the next byte
                    // completes the pair. If the stream ends there, the half pair is dropped.
                    1 -> {
                        // only one byte was read, take the next one as the low byte
                        BLog.e(TAG, "read count incorrect: $size")
                        val next = input.read()
                        if (next == -1) {
                            break
                        }
                        buffer[1] = next.toByte()
                    }

                    else -> {
                        // 2 normal values
                    }
                }
                // Every complete pair becomes one record in file order.
                val index = buffer.parseIndexPair()
                records.add(index)
            } while (true)

            // ignore the first element.
            if (records.isNotEmpty()) {
                records.removeAt(0)
            }
            BLog.d(TAG, "index: ${records.formatIndexLog()}")

            return records
        }

        /**
         * Builds ", a, b" style text for the debug log.
         */
        private fun List<Int>.formatIndexLog(): String {
            var log = ""
            forEach {
                log += ", $it"
            }
            return log
        }

        /**
         * Worker thread that turns requested positions into thumbnail bitmaps. Requests arrive
         * through a debounced queue and results return on the handler's thread to renderCallback.
         */
        inner class ThumbnailWorker() : Thread("Seek-Thumbnail") {

            /**
             * Message codes for the handler: fetch request, rendered bitmap and failure.
             */
            private var fetchWhat = 0x0
            private var renderWhat = 0x1
            private var failedWhat = 0x2

            /**
             * Pending fetches. run() polls it, and the lock is used for waiting and wake-ups.
             */
            private val queue = LinkedBlockingQueue<ThumbnailMessage>()
            private var lock: Any = Object()
            private var quit = false
            private var pendingFlag = false
            private var pendingMessage: ThumbnailMessage? = null
            /**
             * Runs 100 ms after a request was queued. It reopens the window and queues the newest
             * request that came in meanwhile, if any.
             */
            private val fetchRunnable = Runnable {
                pendingFlag = false
                enqueueLoad(pendingMessage)
                pendingMessage = null
            }
            /**
             * Handler() binds to the looper of the thread that builds the worker, so callbacks and
             * debounce timing run there. After release every message is ignored.
             */
            private val handler = object : Handler() {
                override fun handleMessage(msg: Message) {
                    if (quit) {
                        return
                    }
                    if (msg.what == fetchWhat) {
                        enqueueLoad(msg.obj as ThumbnailMessage)
                    } else if (msg.what == renderWhat) {
                        (msg.obj as? ThumbnailMessage)?.bitmap?.let {
                            renderCallback?.onSuccess(it)
                        }
                    } else if (msg.what == failedWhat) {
                        renderCallback?.onFailed()
                    }
                }
            }

            /**
             * Returns the position of the last record not greater than time, clamped to the ends.
             * For records 0, 5, 10, 15: time 7 gives 1, 10 gives 2, 20 gives 3. An empty list
             * throws.
             */
            private fun binarySearchIndex(records: List<Int>?, time: Int): Int {
                if (records.isNullOrEmpty()) {
                    throw RuntimeException("The list is empty!")
                }
                if (time <= records[0]) {
                    return 0
                }
                if (time >= records[records.size - 1]) {
                    return records.size - 1
                }
                var index = java.util.Collections.binarySearch(records, time)
                if (index < 0) {
                    // binarySearch returns -(insertion point) - 1. For time 7 that is -3, giving
                    // insertion point 2, and one step back gives 1.
                    index = -index - 1 - 1
                }
                return index
            }

            /**
             * Debounce: the first request is queued at once and opens a 100 ms window. Later
             * requests in the window only replace pendingMessage, so after three quick requests
             * the first and the last are loaded.
             */
            fun enqueueLoad(msg: ThumbnailMessage?) {
                if (msg != null && !pendingFlag) {
                    pendingFlag = true
                    handler.postDelayed(fetchRunnable, 100)
                    try {
                        queue.put(msg)
                        synchronized(lock) { (lock as Object).notify() }
                    } catch (ignored: InterruptedException) {
                    }
                    return
                }
                // A null message also lands here and clears any pending request.
                pendingMessage = msg
            }

            /**
             * Stops the loop and wakes a waiting run(), then discards queued requests, messages
             * and the debounce callback.
             */
            fun release() {
                quit = true
                synchronized(lock) { (lock as Object).notify() }
                queue.clear()
                handler.removeMessages(renderWhat)
                handler.removeMessages(fetchWhat)
                handler.removeMessages(failedWhat)
                handler.removeCallbacks(fetchRunnable)
            }

            /**
             * Loops until release. Each request is loaded in turn; an empty queue waits on the
             * lock, and errors are logged without ending the loop.
             */
            override fun run() {
                while (!quit) {
                    try {
                        val msg = queue.poll()
                        if (msg != null) {
                            loadThumbnail(msg)
                        } else {
                            // Emptiness and quit are checked again under the lock. A request
                            // queued, or a release made, just before this point is seen instead of
                            // waiting forever.
                            synchronized(lock) {
                                if (queue.isEmpty() && !quit) {
                                    (lock as Object).wait()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        BLog.e(TAG, "error -> $e")
                    }
                }
                BLog.d(TAG, "worker quitting......")
            }

            /**
             * Runs on the worker thread. It loads the index lazily, maps the requested time to a
             * grid cell and delivers a cached or freshly decoded bitmap.
             */
            private fun loadThumbnail(data: ThumbnailMessage) {
                if (!checkGridValid()) {
                    return
                }
                val info = thumbnailInfo ?: return

                if (indexList == null) {
                    loadIndex(info)
                }

                val indexList = indexList ?: return
                // The position in the thumbnail sequence whose record is the last at or before the
                // requested value.
                val index = binarySearchIndex(indexList, data.index)
                // Cell math for a 10 by 10 grid and index 237: image 237/100 = 2, section 37, row
                // 3, column 7.
                val imgIndex = index / (info.xCount * info.yCount)
                val section = index - info.xCount * info.yCount * imgIndex
                val row = section / info.xCount
                val column = section - info.xCount * row
                BLog.d(
                    TAG,
                    "fetchThumbnail: -----> ${data.index}s, $imgIndex: $row, $column"
                )
                // The key includes cid, so cells of different items don't collide in the shared
                // bitmap cache.
                val cacheKey = "${getThumbnailInfo()?.cid}_${imgIndex}_${row}_$column"
                var decoded = false
                // On a cache hit the region is not decoded again and not saved again.
                var videoThumbnail = BitmapCacheHelper.getBitmap(cacheKey)
                if (videoThumbnail == null) {
                    videoThumbnail = decodeThumbnailRegion(imgIndex, row, column)
                    decoded = true
                }
                if (videoThumbnail == null) {
                    // Earlier failure messages still queued are removed, so at most one failure
                    // callback is pending.
                    handler.removeMessages(failedWhat)
                    if (quit) {
                        return
                    }
                    Message.obtain(handler, failedWhat).sendToTarget()
                    return
                }
                data.bitmap = videoThumbnail
                // Stale render messages are removed, so only the newest bitmap reaches
                // renderCallback.
                handler.removeMessages(renderWhat)
                if (quit) {
                    return
                }
                Message.obtain(handler, renderWhat, data).sendToTarget()
                // Only freshly decoded bitmaps that are still usable are put into the cache.
                if (!videoThumbnail.isRecycled && decoded) {
                    BitmapCacheHelper.saveBitmap(cacheKey, videoThumbnail)
                }
            }

            /**
             * Decodes one cell from the cached source image. When the image is not in ImageCache
             * yet, it asks fetchSourceImage to download it and returns null.
             */
            private fun decodeThumbnailRegion(imgIndex: Int, row: Int, column: Int): Bitmap? {
                if (!checkGridValid()) {
                    return null
                }
                val info = getThumbnailInfo() ?: return null
                val imgs = info.imgs ?: return null
                val localPath = imgs[imgIndex] ?: return null
                val imgFile = ImageCache.getCacheFile(localPath)
                if (imgFile == null) {
                    BLog.e(TAG, "source image not found!$imgIndex")
                    fetchSourceImage(imgIndex)
                    return null
                }
                var inputStream: FileInputStream? = null
                var regionDecoder: BitmapRegionDecoder? = null
                try {
                    inputStream = FileInputStream(imgFile)
                    val decoder = BitmapRegionDecoder.newInstance(inputStream, true)
                    regionDecoder = decoder
                    // The cell size comes from the real image size. A 1600-pixel-wide image with
                    // 10 columns gives cells 160 wide, so column 7 spans x 1120 to 1280.
                    val thumbnailX: Int = (decoder.width * 1.0f / info.xCount).toInt()
                    val thumbnailY: Int = (decoder.height * 1.0f / info.yCount).toInt()
                    val rect = Rect(
                        thumbnailX * column,
                        thumbnailY * row,
                        thumbnailX * (column + 1),
                        thumbnailY * (row + 1)
                    )
                    // The cell must lie fully inside the image and the decoder must still be
                    // usable, otherwise null is returned.
                    if (decoder.isRecycled || !Rect(0, 0, decoder.width, decoder.height).contains(rect)) {
                        BLog.e(
                            TAG,
                            "crop thumbnail rect error -> ${rect.left},${rect.top},${rect.right},${rect.bottom}"
                        )
                        return null
                    }
                    return decoder.decodeRegion(rect, null)
                } catch (e: Exception) {
                    BLog.e(TAG, "crop thumbnail error -> $e")
                } finally {
                    // Runs after the return above as well. decodeRegion gives a new bitmap, so
                    // recycling the decoder and closing the file afterwards leaves the result
                    // intact.
                    regionDecoder?.recycle()
                    IOUtils.closeQuietly(inputStream)
                }
                return null
            }
        }

        /**
         * A fetch request holding the requested index value; the worker fills in bitmap before
         * posting it to the handler.
         */
        class ThumbnailMessage(
            val index: Int = 0,
            var bitmap: Bitmap? = null
        )

        /**
         * Orders watch points by their start second, ascending.
         */
        class WatchPointFromComparator : Comparator<ThumbnailInfo.WatchPoint> {
            override fun compare(o1: ThumbnailInfo.WatchPoint, o2: ThumbnailInfo.WatchPoint): Int {
                return o1.from.compareTo(o2.from)
            }
        }
    }

    companion object {
        private const val TAG = "ChronosService"
    }
}
