/*
 * Runs the danmaku overlay for one player. It builds a DanmakuPlayer and a DanmakuParams from
 * stored settings, then feeds the player clock, state and render-matrix changes from the player
 * core and the render container. A load happens only once two signals have both arrived: the
 * fragment-prepared state and a non-null dm view reply. prepareDanmakuPlayback checks both, loads
 * on the main thread, and then clears both flags. Settings, visibility and subtitle changes update
 * the shared DanmakuParams and fields, and are then sent to the registered observer lists.
 * bindPlayerContainer must run before onStart, because onStart reads the lateinit playerContainer.
 */
package tv.danmaku.biliplayerimpl.danmaku

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.WindowManager

import com.fenrafen.bilibili.tv.DmViewReply
import com.fenrafen.bilibili.tv.SubtitleItem
import com.bilibili.base.MainThread
import com.bilibili.common.chronoscommon.benchmark.FpsConfig
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.neuron.api.Neurons

import java.util.LinkedList

import master.flame.danmaku.controller.IDanmakuView
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.performance.FrameScoreMonitor

import tv.danmaku.android.log.BLog
import tv.danmaku.app.EnvConfig
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.PlayerSharingType
import tv.danmaku.biliplayerv2.collection.Collections
import tv.danmaku.biliplayerv2.monitor.PlayerMonitor
import tv.danmaku.biliplayerv2.service.AdType
import tv.danmaku.biliplayerv2.service.DanmakuVisibleObserver
import tv.danmaku.biliplayerv2.service.DefaultDanmakuSender
import tv.danmaku.biliplayerv2.service.IDanmakuInteractHandler
import tv.danmaku.biliplayerv2.service.IDanmakuParamsChangeObserver
import tv.danmaku.biliplayerv2.service.IDanmakuSender
import tv.danmaku.biliplayerv2.service.IDanmakuService
import tv.danmaku.biliplayerv2.service.IDanmakuSettingsChangedObserver
import tv.danmaku.biliplayerv2.service.IPlayerClockChangedObserver
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.IRenderLayer
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.ISubtitleChangedObserver
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.RenderContainerMatrixChangedObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.kvo.PlayerKVOService
import tv.danmaku.biliplayerv2.service.report.NeuronsEvents
import tv.danmaku.biliplayerv2.view.DanmakuContainerView
import tv.danmaku.biliplayerv2.view.OnVisibilityChangedListener
import tv.danmaku.biliplayerv2.widget.TransformParams
import tv.danmaku.biliplayerv2.widget.function.danmaku.filter.DanmakuKeywordsFilter
import tv.danmaku.danmaku.external.DanmakuConfig
import tv.danmaku.danmaku.external.DanmakuItem
import tv.danmaku.danmaku.external.DanmakuParams
import tv.danmaku.danmaku.external.DanmakuPlayer
import tv.danmaku.danmaku.external.IDanmakuListener
import tv.danmaku.danmaku.external.comment.CommentItem
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Acts as its own danmaku listener and click listener: loadDanmakuWithParams and
 * bindDanmakuContainer register this instance with the player, so shown-count and click callbacks
 * from the player arrive here.
 */
class DanmakuService : IDanmakuService, IDanmakuListener, IDanmakuView.OnDanmakuClickListener {

    /**
     * One of the two load gates. It is set to true when state 203 arrives and cleared only inside
     * the main-thread block after a load. If prepareDanmakuPlayback returns early, for an ad
     * fragment or for closed danmaku, the flag stays true.
     */
    @Volatile
    private var fragmentPrepared = false

    /**
     * The second load gate. Only a non-null reply in setDmViewReply sets it to true, and the same
     * main-thread block as fragmentPrepared clears it.
     */
    @Volatile
    private var dmViewReady = false

    /**
     * Whether danmaku are visible. resetPlayerState and start refresh it from the "danmaku_switch"
     * setting (default true), and loadDanmakuWithParams applies it to the player on each load.
     */
    @Volatile
    private var danmakuShown = true

    /**
     * Written by start and set to null by clearAllDanmakus(true). It is read when danmaku load and
     * when the render detail is reported at state 7; if it is null, the load sends a null item and
     * the report is skipped.
     */
    @Volatile
    private var resolveParams: Video.DanmakuResolveParams? = null

    private var displayLikedDanmakuId: String? = null

    /**
     * Set only by the one-argument loadSubtitle and cleared by resetPlayerState. mainSubtitle is
     * left unchanged.
     */
    private var pendingSubtitle: SubtitleItem? = null

    enum class ResumeReason {
        CANCEL,
        TIMEOUT,
        LIKE,
        UNLIKE,
        REPORT,
        BLOCK
    }

    /**
     * This is lateinit, so any use before bindPlayerContainer throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playerContainer: PlayerContainer

    /**
     * resetPlayerState replaces it with a fresh instance and onStop releases it. Every call on it
     * goes through ?., so calls made before onStart do nothing.
     */
    private var danmakuPlayer: DanmakuPlayer? = null

    /**
     * Set in bindDanmakuContainer. The render layer's viewport callback writes its translation,
     * and the matrix observer subtracts that translation again.
     */
    private var danmakuContainer: DanmakuContainerView? = null

    /**
     * dmview返回来的数据
     */
    private var dmViewReply: DmViewReply? = null

    /**
     * 是否强制禁止字幕关闭
     */
    private var forbidCloseSubtitle = false

    /**
     * Holds the last count reported by onDanmakuShown; it is overwritten each time, not added to.
     */
    private var danmakuCount = 0
    private var multiSubtitleEnabled = false
    private var exposureSpmid: String? = null

    private var screenDomainRange = Pair(0f, 2f)

    /**
     * The stored spmid goes to every loadDanmaku call, including clears, until resetPlayerState
     * sets it back to null.
     */
    override fun setDanmakuExposureSpmid(spmid: String) {
        this.exposureSpmid = spmid
    }

    override fun onDanmakuExposure(index: Int, fromSpmid: String) {}
    private val fpsMonitor = FrameScoreMonitor()
    /**
     * Read once when the service is built. An absent AB value counts as true, so sampling is on
     * unless the key says false.
     */
    private var fpsSamplingEnabled: Boolean = ConfigManager.ab().get("sampling_danmaku_frame_rate") ?: true

    /**
     * If no handler is set, onDanmakuClick returns false and the tap is not consumed.
     */
    private var interactHandler: IDanmakuInteractHandler? = null

    /**
     * 字幕相关
     */
    private var mainSubtitle: SubtitleItem? = null
    private var viceSubtitle: SubtitleItem? = null

    /**
     * 互动弹幕是否关闭，默认关闭
     */
    private var interactClosed = true

    /**
     * 加载弹幕时传给 DanmakuItem 的高亮模式
     */
    private var highLineMode = false

    /**
     * 可见度监听器
     */
    private val visibleObservers = Collections.safeIteratorList(LinkedList<DanmakuVisibleObserver>())

    /**
     * 视频渲染开始监听（空实现）
     */
    private val renderStartObserver: IRenderStartObserver =
            object : IRenderStartObserver {

                override fun onVideoRenderStart(playCause: PlayCause) {

                }

                override fun onAudioRenderStart(cause: PlayCause) {
                    super.onAudioRenderStart(cause)
                }
            }

    /**
     * 播放器播放速度，用来做两个地方
     * 1、弹幕的滚动速度；
     * 2、实时弹幕（时间为0，不设置的话弹幕不显示）
     */
    private val clockObserver: IPlayerClockChangedObserver =
            object : IPlayerClockChangedObserver {
                // Live and on-demand playback drive the danmaku clock in different ways. For live,
                // the clock is seeded once: with speed 1 and a player timestamp still at 0,
                // wall-clock time becomes the timestamp, and later calls skip because the
                // timestamp is no longer 0. For other playback, each change pushes both the speed
                // and the current core position.
                override fun onPlayerClockChanged(speed: Float, currentPosition: Long) {
                    BLog.i(
                            TAG,
                            "onPlayerClockChanged speed $speed currentPosition $currentPosition"
                    )
                    val playerWindowParams =
                            playerContainer.videoPlayDirectorService.currentPlayableParamsV2
                    if (playerWindowParams != null && playerWindowParams.isLive) {
                        // 直播，第一次kvo播放速度之前保证弹幕时钟在走
                        if (speed == 1f &&
                                danmakuPlayer?.timestamp == 0L) {
                            danmakuPlayer?.setTimestamp(System.currentTimeMillis())
                            danmakuPlayer?.setSpeed(speed)
                        }
                    } else {
                        danmakuPlayer?.setSpeed(speed)
                        danmakuPlayer?.setTimestamp(playerCoreService.getCurrentPosition().toLong())
                    }
                }
            }

    /**
     * Kept as a field so that one instance is attached to the container in bindDanmakuContainer.
     * It turns the nine layout values into width and height deltas in onLayoutChanged.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener {
        v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
    }

    /**
     * 渲染容器的旋转、缩放、平移同步到弹幕 mask
     */

    private val renderMatrix: Matrix = Matrix()
    private val matrixObserver: RenderContainerMatrixChangedObserver =
            object : RenderContainerMatrixChangedObserver() {
                // A null transform leaves the mask where it was. The matrix is rebuilt from
                // identity each time: first rotation, then scale about the same pivot, then
                // translation.
                override fun onChanged(transform: TransformParams?) {
                    if (transform == null) {
                        return
                    }
                    renderMatrix.reset()
                    renderMatrix.postRotate(transform.rotation, transform.pivotX, transform.pivotY)
                    renderMatrix.postScale(transform.scaleX, transform.scaleY, transform.pivotX, transform.pivotY)
                    // 扣除弹幕容器自身已有的平移
                    val x = transform.translationX - (danmakuContainer?.translationX?: 0f)
                    val y = transform.translationY - (danmakuContainer?.translationY?: 0f)
                    renderMatrix.postTranslate(x, y)
                    updateMaskDrawLocation(renderMatrix)
                }
            }

    /**
     * A buffer reused by updateMaskDrawLocation; it is overwritten with the render view bounds on
     * each call.
     */
    private val maskRect = RectF()


    private lateinit var playerCoreService: IPlayerCoreService

    /**
     * 播放结束（7）时停止弹幕并上报渲染与帧率数据；分段准备完成（203）时尝试加载弹幕
     */
    private val playerStateObserver: PlayerStateObserver =
            object : PlayerStateObserver {
                // Computed once when the observer is created. If the system service is missing or
                // not a WindowManager, or there is no display, it falls back to 0.
                private val refreshRate: Float =
                        (FoundationAlias.getFapp().getSystemService(Context.WINDOW_SERVICE) as? WindowManager)
                                ?.defaultDisplay?.refreshRate ?: 0f

                override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
                    when (state) {
                        // The clock stops first because speed is set to 0. The render detail is
                        // reported only when resolveParams is non-null. The frame-rate event is
                        // sent only when the score is above 0.
                        7 -> {
                            danmakuPlayer?.setSpeed(0f)
                            resolveParams?.run {
                                danmakuPlayer?.reportRenderDetail(cid, seasonId, avid, epid, getDanmakuParams(), playerContainer.renderContainerService.renderViewBounds)
                            }

                            // The pair holds the score first and the details second. Both go into
                            // the event map as strings, next to the display refresh rate.
                            fpsMonitor.getFpsScore()?.let {
                                if (it.first > 0) {
                                    val map = HashMap<String, String>()
                                    map["fps_score"] = "${it.first}"
                                    map["fps_details"] = "${it.second}"
                                    map["refresh_rate"] = "$refreshRate"
                                    playerContainer.videoPlayDirectorService.currentPlayableParams?.run {
                                        map["cid"] = "$cid"
                                        map["aid"] = "$avid"
                                        // The season id is added only when it is non-empty, and
                                        // the episode id only when it is above 0. For example,
                                        // epId 0 leaves "epid" out of the map.
                                        if (!seasonId.isNullOrEmpty()) map["seasonid"] = seasonId ?: ""
                                        if (epId > 0) map["epid"] = "$epId"
                                    }
                                    // The score goes to the log only in non-release builds; the
                                    // Neurons event is sent either way.
                                    if (!EnvConfig.isBuildRelease()) {
                                        BLog.e("frameRate", "dfm danmaku score: ${it.first}")
                                    }
                                    Neurons.trackCustom("ott.dfm.framerate", extra = map) {
                                        true
                                    }
                                }
                            }
                        }

                        203 -> {
                            BLog.i(TAG, "onPlayerStateChanged() called with: FRAGMENT_PREPARED, playCause = $playCause")
                            // The flag is set before the attempt, so if the dm view reply has not
                            // arrived yet, the later setDmViewReply call completes the load.
                            fragmentPrepared = true
                            prepareDanmakuPlayback()
                        }

                        else -> {}
                    }
                }
            }

    /**
     * A null matrix does nothing. Otherwise the current render view bounds are copied into
     * maskRect, and both go to the player so it can place the mask.
     */
    private fun updateMaskDrawLocation(matrix: Matrix?) {
        matrix?.let {
            val bounds = playerContainer.renderContainerService.renderViewBounds
            maskRect.apply {
                left = bounds.left.toFloat()
                top = bounds.top.toFloat()
                right = bounds.right.toFloat()
                bottom = bounds.bottom.toFloat()
            }
            danmakuPlayer?.updateMaskDrawLocation(maskRect, matrix)
        }
    }

    private val playerMonitor = PlayerMonitor(TAG)

    /**
     * 弹幕开关初始化的开关
     */
    private fun resetPlayerState() {
        startPending = false
        pendingSubtitle = null

        exposureSpmid = null

        /**
         * 重新创建弹幕播放器
         */
        danmakuPlayer = DanmakuPlayer()
        /**
         * 本地弹幕开关
         */
        danmakuShown = playerContainer.playerSettingService.getBoolean("danmaku_switch", true)
    }

    /**
     * 保存本地弹幕开关，投屏时不保存
     */
    private fun syncDanmakuSwitch(show: Boolean) {
        // While casting, the stored local switch is left alone, so a show or hide during
        // projection does not change the value used for later local playback.
        if (isProjectionMode()) return
        playerContainer.playerSettingService.putBoolean("danmaku_switch", show)
        BLog.e(TAG, "syncDanmakuSwitchKVO $show")
    }

    @Volatile
    private var startPending = false

    /**
     * Written by setDanmakuPlayerAvailable from its drawDanmaku argument.
     */
    private var danmakuAvailable = true

    private var twoFingerDoubleTapEnable = true

    /**
     * Options listed in blockedOptions or lockedOptions are treated the same way:
     * setDanmakuOptions, setAiBlockLevel and switchAiRecommendedSwitch ignore them.
     */
    private val blockedOptions = HashSet<DanmakuConfig.DanmakuOptionName>()

    private val lockedOptions = HashSet<DanmakuConfig.DanmakuOptionName>()

    /**
     * Returns true if the name is in either set, and false when both are empty.
     */
    private fun isOptionBlocked(name: DanmakuConfig.DanmakuOptionName): Boolean {
        if (blockedOptions.contains(name)) {
            return true
        }
        if (lockedOptions.contains(name)) {
            return true
        }
        return false
    }

    private fun getDefaultSubtitle(): SubtitleItem? { return null }

    private val paramsChangedObservers =
            Collections.safeIteratorList(LinkedList<IDanmakuParamsChangeObserver>())

    private val subtitleObservers =
            Collections.safeIteratorList(LinkedList<ISubtitleChangedObserver>())

    private val settingsObservers =
            Collections.safeIteratorList(LinkedList<IDanmakuSettingsChangedObserver>())

    /**
     * These three overrides run the default bodies of IDanmakuView.OnDanmakuClickListener;
     * super<...> chooses which supertype's default is used.
     */
    override fun isInterceptAll(): Boolean {
        return super<IDanmakuView.OnDanmakuClickListener>.isInterceptAll()
    }

    override fun onViewClick(view: IDanmakuView?, x: Float, y: Float): Boolean {
        return super<IDanmakuView.OnDanmakuClickListener>.onViewClick(view, x, y)
    }

    override fun onDanmakuLongClick(danmakus: IDanmakus?, x: Float, y: Float): Boolean {
        return super<IDanmakuView.OnDanmakuClickListener>.onDanmakuLongClick(danmakus, x, y)
    }

    /**
     * 点击弹幕，交给互动处理器
     */
    override fun onDanmakuClick(danmakus: IDanmakus?, x: Float, y: Float): Boolean {
        return if (playerContainer.playerParams.config.danmakuInteractNewFeatureEnable) {
            interactHandler?.onTap(danmakus, x, y) ?: false
        } else {
            interactHandler?.onTap(danmakus, x, y) ?: false
        }
    }

    /**
     * 发送弹幕
     */
    override fun sendDanmaku(context: Context?, message: String?, mode: Int, fontSize: Int, color: Int, newType: String, isHighLine: String?, isFadeOut: Boolean): Boolean {
        // Uses whichever sender is current at call time; the container is passed as
        // IPlayerContainer, and the sender's boolean is returned unchanged.
        return danmakuSender.send(playerContainer as IPlayerContainer, context, message, mode, fontSize, color, newType, isHighLine, isFadeOut)
    }

    /**
     * Starts as DefaultDanmakuSender. setDanmakuSender replaces it, and all three send methods
     * read this field on each call, so a replacement affects every later send.
     */
    private var danmakuSender: IDanmakuSender = DefaultDanmakuSender()

    override fun getDanmakuSender(): IDanmakuSender = danmakuSender

    override fun setDanmakuSender(danmakuSender: IDanmakuSender) {
        this.danmakuSender = danmakuSender
    }

    /**
     * 发送UP主弹幕
     *
     * @param content
     */
    override fun sendUpDanmaku(activity: Context?, content: String): Boolean {
        return danmakuSender.sendUpDanmaku(playerContainer as IPlayerContainer, activity, content)
    }

    /**
     * 发送命令弹幕
     *
     * @param command  命令type
     * @param content  命令内容
     */
    override fun sendCommandDanmaku(context: Context?, command: Int, content: HashMap<String, String>): Boolean {
        return danmakuSender.sendCommandDanmaku(playerContainer as IPlayerContainer, context, command, content)
    }

    /**
     * The core service is stored first because the observers and prepareDanmakuPlayback use it.
     * The params are built before resetPlayerState, so the new player and its later config call
     * see settings that are already loaded.
     */
    override fun onStart(savedState: PlayerSharingBundle?) {
        playerCoreService = playerContainer.playerCoreService
        /**
         * 监听状态
         */
        playerCoreService.registerState(playerStateObserver, 6, 203, 7)
        playerCoreService.addPlayerClockChangedObserver(clockObserver)
        playerContainer.renderContainerService.addRenderContainerChangedObserver(matrixObserver)
        danmakuParams = buildDanmakuParams()
        resetPlayerState()

        // The monitor maps a sampled fps value to a label through FpsConfig, and turns the
        // collected rate counts into the score that is read when playback ends.
        fpsMonitor.fpsRateCallback = {fps -> FpsConfig.matchedFpsRate(fps)?.label}
        fpsMonitor.fpsScoreCallback = { rateNums -> FpsConfig.calculateScore(rateNums) }
    }

    /**
     * Undoes what onStart registered, clears the visibility observers, and releases the player.
     * Fps sampling stops last.
     */
    override fun onStop() {
        playerCoreService.run {
            unregisterState(playerStateObserver)
            removePlayerClockChangedObserver(clockObserver)
        }

        playerContainer.renderContainerService.removeRenderContainerChangedObserver(matrixObserver)

        visibleObservers.clear()
        danmakuPlayer?.release()

        fpsMonitor.stopFpsSampleTask()
    }

    /**
     * Stores drawDanmaku in danmakuAvailable; drawSubtitle goes only to the log.
     */
    override fun setDanmakuPlayerAvailable(drawDanmaku: Boolean, drawSubtitle: Boolean) {
        BLog.i(
                TAG, "set danmaku available drawDanmaku :$drawDanmaku drawSubtitle:$drawSubtitle"
        )
        danmakuAvailable = drawDanmaku
    }

    /**
     * Sends the current main and vice subtitles to every subtitle observer again.
     */
    override fun enableSubtitleDrag(enabled: Boolean) {
        subtitleObservers.forEach {
            it.onSubtitleChanged(mainSubtitle, viceSubtitle)
        }
    }

    override fun enableSubtitleFeedback(enabled: Boolean) {
        subtitleObservers.forEach {
            it.onSubtitleChanged(mainSubtitle, viceSubtitle)
        }
    }

    /**
     * 字幕开关，默认开
     */
    private var subtitleAvailable = true

    override fun isSubtitleAvailable(): Boolean = subtitleAvailable

    override fun setSubtitleAvailable(available: Boolean) {
        subtitleAvailable = available
    }

    private var danmakuParams: DanmakuParams? = null

    /**
     * Built lazily from settings, so callers that arrive before onStart still get params. After
     * that, the same instance is returned and changed in place.
     */
    override fun getDanmakuParams(): DanmakuParams {
        if (danmakuParams == null) {
            danmakuParams = buildDanmakuParams()
        }
        return danmakuParams!!
    }

    /**
     * Does nothing until resetPlayerState has created the player.
     */
    override fun setDanmakuMaskVisible(visible: Boolean) {
        danmakuPlayer?.setMaskEnable(visible)
    }

    /**
     * 设置窗口透明
     */
    override fun setTransparent(transparent: Boolean) {
        if (transparent) {
            hide(false)
        } else {
            show(false)
        }
    }

    private val viewRect = RectF()

    /**
     * viewRect is rewritten only when the width or the height differs; its origin is always 0,0.
     * For example, calling with 1920x1080 again leaves it untouched.
     */
    override fun updateDanmakuViewSize(newWidth: Int, newHeight: Int) {
        if (viewRect.width() != newWidth.toFloat() || viewRect.height() != newHeight.toFloat()) {
            viewRect.set(0f, 0f, newWidth.toFloat(), newHeight.toFloat())
        }
    }

    override fun onCollectSharedParams(sharingType: PlayerSharingType, bundle: PlayerSharingBundle) {}
    override fun onCollectSharedParams(bundle: PlayerSharingBundle) {
        super.onCollectSharedParams(bundle)
    }

    companion object {
        private const val TAG = "DanmakuService"
    }

    override fun onPlayerReset() {
        super.onPlayerReset()
    }

    /**
     * 当前是否为投屏播放
     */
    private fun isProjectionMode(): Boolean {
        return playerContainer.videoPlayDirectorService
                .currentPlayableParamsV2?.isProjection ?: false
    }

    /**
     * A null reply clears both subtitles and returns, leaving dmViewReady as it was. A non-null
     * reply is stored on the params, opens the second load gate, and tries playback before the
     * cloud config is applied locally.
     */
    override fun setDmViewReply(dmViewReply: DmViewReply?) {
        this.dmViewReply = dmViewReply
        if (dmViewReply == null) {
            BLog.i(TAG, "setDmViewReply is null")
            loadSubtitle(null, null)
            return
        }

        getDanmakuParams().dmViewReply = dmViewReply
        dmViewReady = true
        prepareDanmakuPlayback()

        val view = dmViewReply.playerConfig
        val settingService = playerContainer.playerSettingService
        // The server's switch value is passed only when not casting and when both nested config
        // messages are present; otherwise it is null.
        val kvSwitch: Boolean? =
                if (!isProjectionMode() && dmViewReply.hasPlayerConfig() && dmViewReply.playerConfig.hasDanmukuPlayerConfig()) dmViewReply.playerConfig.danmukuPlayerConfig.playerDanmakuSwitchSave
                else null
        // Any exception from applying the config to local settings is logged, and the subtitle
        // load and observer notification still run.
        try {
            PlayerKVOService.applyKVOToLocal(view!!, kvSwitch, settingService, this, dmViewReply, isProjectionMode())
        } catch (e: Exception) {
            BLog.i(TAG, "applyKVOToLocal e: $e")
        }
        loadSubtitle(getDefaultSubtitle(), resolveMainSubtitle())
        notifyParamsChanged()
    }

    /**
     * Runs only when both gates are open. It clears the current danmaku and stops fps sampling
     * before deciding whether to load, so an early return still leaves the screen empty.
     */
    private fun prepareDanmakuPlayback() {
        if (fragmentPrepared && dmViewReady) {
            clearAllDanmakus()
            fpsMonitor.stopFpsSampleTask()
            val currentFragment = playerCoreService.currentFragment
            val adType = currentFragment?.adType
            // Only fragments with no ad type, or AD_NONE, load danmaku. Any other ad type skips
            // loading and leaves both gates open.
            if (adType == AdType.AD_NONE || adType == null) {
                // The closed check is turned off only by an explicit false AB value. An absent key
                // gives null, and null != false is true, so closed danmaku stop the load and reset
                // the count.
                if (getDanmakuParams().isDanmakuClosed && ConfigManager.ab().get("ott_use_danmaku_closed") != false) {
                    BLog.i(TAG, "dm_view: danmaku closed, terminated!! dmViewReply = ${getDanmakuParams().dmViewReply}")
                    danmakuPlayer?.resetDanmakuCount()
                    return
                }
                danmakuPlayer?.setDuration(playerCoreService.getDuration().toLong())
                // Loading, starting fps sampling and closing both gates all happen in this block,
                // so the next load needs both signals to arrive again.
                MainThread.runOnMainThread {
                    loadDanmakuWithParams(resolveParams)

                    if (fpsSamplingEnabled) {
                        fpsMonitor.fpsStatistics = danmakuPlayer?.danmakuView?.fpsStatistics
                        fpsMonitor.startFpsSampleTask()
                    }

                    fragmentPrepared = false
                    dmViewReady = false

                }
            }
        }
    }

    /**
     * Also refreshes multiSubtitleEnabled from "danmaku_subtitle_multi". If any check fails, the
     * result is null: no reply subtitle, subtitles unavailable, multi-subtitle off, or a subtitle
     * count of 1 or less. For example, a count of 1 returns null.
     */
    private fun resolveMainSubtitle(): SubtitleItem? {
        val dmViewReply = getDanmakuParams().dmViewReply ?: return null
        multiSubtitleEnabled = playerContainer.playerSettingService.getBoolean("danmaku_subtitle_multi", false)
        return if (!dmViewReply.hasSubtitle() || !isSubtitleAvailable() || !multiSubtitleEnabled || dmViewReply.subtitle.subtitlesCount <= 1) null else getSecondSubtitle()
    }

    /**
     * Skipped when the recommend option is blocked or locked. Otherwise it writes the level to the
     * shared params and notifies settings observers, without calling the player.
     */
    override fun setAiBlockLevel(current: Int, actively: Boolean) {
        if (isOptionBlocked(DanmakuConfig.DanmakuOptionName.DANMAKU_RECOMMAND)) {
            return
        }
        getDanmakuParams().danmakuBlockLevel = current
        notifySettingsChanged(DanmakuConfig.DanmakuOptionName.DANMAKU_RECOMMAND)
    }

    /**
     * Replays the last stored reply through setDmViewReply, which reopens the dmViewReady gate; it
     * does nothing if no reply was stored.
     */
    override fun reloadDmViewReply() {
        /**
         * 重新应用上一次的 dmViewReply
         */
        dmViewReply?.let {
            setDmViewReply(it)
        }
    }

    /**
     * Each branch acts only when the first value has the expected type. It writes the shared
     * params and then forwards the whole vararg to the player. Settings observers are notified at
     * the end even when the value was rejected or the name matched no branch.
     */
    override fun <T> setDanmakuOptions(name: DanmakuConfig.DanmakuOptionName, vararg value: T) {
        if (blockedOptions.contains(name)) {
            return
        }
        if (lockedOptions.contains(name)) {
            return
        }
        when (name) {
            DanmakuConfig.DanmakuOptionName.DUPLICATE_MERGING -> {
                if (value.isNotEmpty()) {
                    if (value[0] is Boolean) {
                        danmakuParams?.isDanmakuDuplicateMerging = value[0] as Boolean
                        danmakuPlayer?.setDanmakuOption(name, *value)
                    }
                }
            }
            DanmakuConfig.DanmakuOptionName.BLOCK_TOP -> {
                if (value.isNotEmpty()) {
                    if (value[0] is Boolean) {
                        danmakuParams?.isDanmakuBlockTop = value[0] as Boolean
                        danmakuPlayer?.setDanmakuOption(name, *value)
                    }
                }
            }

            DanmakuConfig.DanmakuOptionName.BLOCK_SCROLL -> {
                if (value.isNotEmpty()) {
                    if (value[0] is Boolean) {
                        danmakuParams?.isDanmakuBlockToLeft = value[0] as Boolean
                        danmakuPlayer?.setDanmakuOption(name, *value)
                    }
                }
            }

            DanmakuConfig.DanmakuOptionName.BLOCK_BOTTOM -> {
                if (value.isNotEmpty()) {
                    if (value[0] is Boolean) {
                        danmakuParams?.isDanmakuBlockBottom = value[0] as Boolean
                        danmakuPlayer?.setDanmakuOption(name, *value)
                    }
                }
            }

            DanmakuConfig.DanmakuOptionName.BLOCK_COLORFUL -> {
                if (value.isNotEmpty()) {
                    if (value[0] is Boolean) {
                        danmakuParams?.isDanmakuBlockColorful = value[0] as Boolean
                        danmakuPlayer?.setDanmakuOption(name, *value)
                    }
                }
            }

            DanmakuConfig.DanmakuOptionName.BLOCK_SPECIAL -> {
                if (value.isNotEmpty()) {
                    if (value[0] is Boolean) {
                        danmakuParams?.isDanmakuBlockSpecial = value[0] as Boolean
                        danmakuPlayer?.setDanmakuOption(name, *value)
                    }
                }
            }

            DanmakuConfig.DanmakuOptionName.TRANSPARENCY -> {
                if (value.isNotEmpty()) {
                    if (value[0] is Float) {
                        val alpha = value[0] as Float
                        // The alpha range is inclusive: 0.2 and 1.0 are accepted, while 0.1 is
                        // only logged and leaves the earlier alpha in the params.
                        if (alpha in 0.2f..1f) {
                            danmakuParams?.danmakuAlphaFactor = alpha
                            danmakuPlayer?.setDanmakuOption(name, *value)
                        } else {
                            PlayerLog.i(TAG, "set TRANSPARENCY error $alpha")
                        }
                    }
                }
            }

            DanmakuConfig.DanmakuOptionName.TEXTSIZE_SCALE -> {
                if (value.isNotEmpty()) {
                    if (value[0] is Float) {
                        val scaleFactor = value[0] as Float
                        // The accepted scale runs from 0.5 to 2.0 inclusive. For example, 2.5 is
                        // logged and dropped.
                        if (scaleFactor in 0.5f..2.0f) {
                            danmakuParams?.danmakuTextSizeScaleFactor = scaleFactor
                            danmakuPlayer?.setDanmakuOption(name, *value)
                        } else {
                            PlayerLog.i(TAG, "set TEXTSIZE_SCALE error $scaleFactor")
                        }
                    }
                }
            }

            DanmakuConfig.DanmakuOptionName.SCREEN_DOMAIN -> {
                if (value.isNotEmpty()) {
                    if (value[0] is Float) {
                        val domain = value[0] as Float
                        // The domain is stored only if it lies within 0 to 2 inclusive. For
                        // example, 2.5 leaves the earlier domain in the params.
                        if (domain in 0f..2.0f) {
                            danmakuParams?.danmakuScreenDomain = domain
                        }
                        danmakuPlayer?.setDanmakuOption(DanmakuConfig.DanmakuOptionName.SCREEN_DOMAIN, *arrayOfNulls<Any>(1))
                    }
                }
            }

            DanmakuConfig.DanmakuOptionName.SCROLL_DURATION_FACTOR -> {
                if (value.isNotEmpty()) {
                    if (value[0] is Float) {
                        // Stored without a range check.
                        danmakuParams?.danmakuDuration = value[0] as Float
                        danmakuPlayer?.setDanmakuOption(name, *value)
                    }
                }
            }

            DanmakuConfig.DanmakuOptionName.DANMAKU_TOP_DISTANCE -> {
                if (value.isNotEmpty()) {
                    if (value[0] is Int) {
                        danmakuParams?.danmakuTopDistance = value[0] as Int
                        danmakuPlayer?.setDanmakuOption(name, *value)
                    }
                }
            }

            else -> {}
        }
        // Observers receive the whole shared params object along with the option name.
        notifySettingsChanged(name)
    }



    /**
     * Duplicates are ignored here, so each observer is called once per show or hide.
     */
    override fun registerDanmakuVisibleObserver(observer: DanmakuVisibleObserver) {
        if (!visibleObservers.contains(observer)) {
            visibleObservers.add(observer)
        }
    }

    override fun unregisterDanmakuVisibleObserver(observer: DanmakuVisibleObserver) {
        visibleObservers.remove(observer)
    }

    /**
     * If danmakuParams is still null, the whole load is skipped. playFrom falls back to 1 when
     * params is null, and a playFrom of 3 or 4 marks the load as real-time, both on the params and
     * on the item.
     */
    private fun loadDanmakuWithParams(params: Video.DanmakuResolveParams?) {
        danmakuParams?.also {
            it.playFrom = params?.playFrom ?: 1

            val isLiveStream = params?.let {
                p->
                p.playFrom == 3 || p.playFrom == 4
            } ?: false

            it.isRealTimeDanmaku = isLiveStream

            // The player is configured with the shared params before the item is loaded, so option
            // values from setDanmakuOptions apply to the new load.
            danmakuPlayer?.config(it)
            danmakuPlayer?.setDuration(playerCoreService.getDuration().toLong())

            // 恢复点赞气泡
            danmakuPlayer?.setDisplayLikedDamkauId(displayLikedDanmakuId)

            if (params != null) {
                val playItem = DanmakuItem().apply {
                    avid = params.avid
                    cid = params.cid
                    isHighLineMode = this@DanmakuService.highLineMode
                    epId = params.epid
                    seasonId = params.seasonId
                    isLive = isLiveStream
                    page = params.page
                    form = params.from
                    playFrom = params.playFrom
                    link = params.link
                    // The session id comes from the container's hashCode, the same source used in
                    // getDanmakuReportCommonParameters.
                    sessionId = NeuronsEvents.getSessionId(playerContainer.hashCode())
                    // When keyword blocking is on (default true), one filter instance is shared by
                    // the params and the item.
                    if (playerContainer.playerSettingService.getBoolean("pref_key_player_enable_keywords_block", true)) {
                        val f = DanmakuKeywordsFilter()
                        it.filter = f
                        filter = f
                    }
                }
                // With null params, an empty load still resets the player content, and the calls
                // below still apply visibility, listeners and the clock.
                danmakuPlayer?.loadDanmaku(playItem, exposureSpmid)
            } else {
                danmakuPlayer?.loadDanmaku(null, exposureSpmid)
            }

            danmakuPlayer?.setDanmakuVisibility(danmakuShown)
            danmakuPlayer?.setOnDanmakuListener(this)
            danmakuPlayer?.setOnDanmakuClickListener(this, 0f, 0f)
            danmakuPlayer?.setTimestamp(playerCoreService.getCurrentPosition().toLong())
            // The core speed is used only when the core state is 4; any other state starts the
            // danmaku clock at 0.
            danmakuPlayer?.setSpeed(if (playerCoreService.getState() == 4) playerCoreService.getPlaySpeed() else 0f)
        }
    }

    /**
     * Wraps the container as a render layer. The layer's viewport callback moves the container to
     * the viewport's top-left corner, and the type returned by addRenderLayer tells the player
     * whether it is bound as a SurfaceView.
     */
    override fun bindDanmakuContainer(container: DanmakuContainerView) {
        this.danmakuContainer = container
        val service = playerContainer.renderContainerService
        val layer = object: IRenderLayer {
            override fun view(): View {
                return container
            }

            override fun align(): Int {
                return 2
            }

            override fun onViewPortUpdate(viewPort: Rect, surfaceWidth: Int, surfaceHeight: Int) {
                danmakuContainer?.translationY = viewPort.top.toFloat()
                danmakuContainer?.translationX = viewPort.left.toFloat()
            }

            override fun type(): IRenderLayer.Type {
                return IRenderLayer.Type.Normal
            }

            override fun interruptWhenTypeNotCompatible(): Boolean = false
        }
        val type = service.addRenderLayer(layer)
        danmakuContainer?.setOnVisibilityChangedListener(object:OnVisibilityChangedListener{
            override fun onVisibilityChanged(it: Int) {
                danmakuPlayer?.onVisibilityChanged(it)
            }
        })
        danmakuPlayer?.bindContainer(container, type == IRenderLayer.Type.SurfaceView)
        // Listeners are set both here and on each load, so they are in place whichever of binding
        // or loading happens first.
        danmakuPlayer?.setOnDanmakuListener(this)
        danmakuPlayer?.setOnDanmakuClickListener(this, 0f, 0f)

        danmakuContainer?.addOnLayoutChangeListener(layoutChangeListener)
    }

    /**
     * Converts edges to sizes. For example, left 0 and right 1920 with oldLeft 0 and oldRight 1280
     * gives a width of 1920 and an old width of 1280.
     */
    private fun onLayoutChanged(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        danmakuPlayer?.onSizeChanged(right - left, bottom - top, oldRight - oldLeft, oldBottom - oldTop)
    }

    /**
     * Each field is read from a settings key with a fallback. For example, a missing
     * "danmaku_block_level" gives 3 and a missing "danmaku_screen_domain" gives 0.25.
     */
    private fun buildDanmakuParams(): DanmakuParams {
        val settingService = playerContainer.playerSettingService
        return DanmakuParams().apply {
            isDanmakuMonospaced = settingService.getBoolean("DanmakuMonospaced", true)
            danmakuTextStyle = settingService.getInt("DanmakuTextStyle", -1)

            isDanmakuTextStyleBold = settingService.getBoolean("DanmakuStyleBold", true)
            danmakuStorkeWidthScaling = settingService.getFloat("danmaku_stroke_width_scaling", 0.8f)
            isDanmakuRecommandEnable = settingService.getBoolean("pref_key_player_enable_danmaku_recommand_switch", true)
            danmakuBlockLevel = settingService.getInt("danmaku_block_level", 3)
            isDanmakuDuplicateMerging = settingService.getBoolean("danmaku_duplicate_merging", false)
            isDanmakuBlockTop = settingService.getBoolean("danmaku_block_top", false)
            isDanmakuBlockBottom = settingService.getBoolean("danmaku_block_bottom", false)
            isDanmakuBlockToLeft = settingService.getBoolean("danmaku_block_to_left", false)
            isDanmakuBlockColorful = settingService.getBoolean("danmaku_block_colorful", false)
            isDanmakuBlockSpecial = settingService.getBoolean("danmaku_block_special", false)
            danmakuTextSizeScaleFactor = settingService.getFloat("danmaku_textsize_scale_factor", 1.0f)
            danmakuAlphaFactor = settingService.getFloat("danmaku_alpha_factor", 0.8f)
            danmakuScreenDomain = settingService.getFloat("danmaku_screen_domain", 0.25f)
            danmakuDuration = settingService.getFloat("danmaku_duration_factor", 7.0f)
            danmakuTopDistance = settingService.getInt("danmaku_top_distance", 90)
        }
    }

    /**
     * 清屏
     */
    override fun clearAllDanmakus(clearCount: Boolean) {
        danmakuPlayer?.loadDanmaku(null, exposureSpmid)
        if (clearCount) {
            /**
             * 重置参数
             */
            resolveParams = null
            danmakuPlayer?.resetDanmakuCount()
        }
    }

    override fun onDanmakuShown(count: Int, danmaku: BaseDanmaku) {
        danmakuCount = count
    }

    override fun getDanmukuCount(): Int {
        return danmakuCount
    }

    /**
     * Fills viceSubtitle lazily from getSecondSubtitle. A null result is not cached, so the lookup
     * runs again on the next call.
     */
    override fun getInitViceSubtitle(): SubtitleItem? {
        if (viceSubtitle == null) {
            viceSubtitle = getSecondSubtitle()
        }
        return viceSubtitle
    }

    /**
     * The order is: flag, optional saved switch, player, then each observer timed under a tag
     * built from its class, then the outer dispatcher and event 10061 with false. The saved switch
     * changes only when actively is true.
     */
    override fun hide(actively: Boolean) {
        danmakuShown = false
        if (actively) {
            syncDanmakuSwitch(false)
        }
        danmakuPlayer?.setDanmakuVisibility(false)
        visibleObservers.forEach {
            val tag = "hideDanmaku::${it.javaClass}"
            playerMonitor.trackStart(tag)
            it.onDanmakuVisibleChanged(false)
            playerMonitor.trackEnd(tag)
        }
        playerContainer.outerEventDispatcher.dispatchDanmakuVisibleChanged(false)
        playerContainer.videoPlayDirectorService.playerEventBus?.dispatchEvent(10061, false)
        PlayerLog.i("Danmaku", "[player] danmaku switch false")
    }

    override fun isShown(): Boolean {
        return danmakuShown
    }

    /**
     * Only stores the params and the switch value; the load itself happens later, in
     * prepareDanmakuPlayback.
     */
    override fun start(params: Video.DanmakuResolveParams?) {
        resolveParams = params
        startPending = false
        danmakuShown = playerContainer.playerSettingService.getBoolean("danmaku_switch", true)
    }

    /**
     * Skipped when the recommend option is blocked or locked. Otherwise it updates the params and
     * notifies settings observers, without calling the player.
     */
    override fun switchAiRecommendedSwitch(open: Boolean, actively: Boolean) {
        if (isOptionBlocked(DanmakuConfig.DanmakuOptionName.DANMAKU_RECOMMAND)) {
            return
        }
        getDanmakuParams().isDanmakuRecommandEnable = open
        notifySettingsChanged(DanmakuConfig.DanmakuOptionName.DANMAKU_RECOMMAND)
    }

    /**
     * Mirrors hide with true values; the setting is saved only when actively is true and not
     * casting.
     */
    override fun show(actively: Boolean) {
        danmakuShown = true

        if (actively) {
            syncDanmakuSwitch(true)
        }

        danmakuPlayer?.setDanmakuVisibility(true)
        visibleObservers.forEach {
            val tag = "showDanmaku::${it.javaClass}"
            playerMonitor.trackStart(tag)
            it.onDanmakuVisibleChanged(true)
            playerMonitor.trackEnd(tag)
        }
        playerContainer.outerEventDispatcher.dispatchDanmakuVisibleChanged(true)
        playerContainer.videoPlayDirectorService.playerEventBus?.dispatchEvent(10061, true)
        PlayerLog.i("Danmaku", "[player] danmaku switch true")
    }

    /**
     * These counters return 0, or null for the map, when no player exists.
     */
    override fun getDanmakuPullCount(): Long {
        return danmakuPlayer?.danmakuPullCount ?: 0L
    }

    override fun getDanmakuShownCount(): Long {
        return danmakuPlayer?.danmakuShownCount ?: 0L
    }

    override fun getDanmakuShownMap(): Map<String, Long>? {
        return danmakuPlayer?.danmakuShownMap
    }

    /**
     * The session id is always present; avid and cid are added only when the current params carry
     * display params.
     */
    override fun getDanmakuReportCommonParameters(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["playersessionid"] = NeuronsEvents.getSessionId(playerContainer.hashCode())
        playerContainer.videoPlayDirectorService.currentPlayableParams?.displayParams?.let {
            map["avid"] = it.avid.toString()
            map["cid"] = it.cid.toString()
        }
        return map
    }

    override fun interactDanmakuClosed(): Boolean {
        return interactClosed
    }

    /**
     * 字幕相关
     */
    override fun loadSubtitle(item: SubtitleItem?) {
        pendingSubtitle = item
        subtitleObservers.forEach {
            it.onSubtitleChanged(pendingSubtitle, null)
        }
    }

    override fun updateSubtitleDrawRect(rectTop: Int) {
        subtitleObservers.forEach {
            it.onSubtitleDrawRectChanged(rectTop)
        }
    }

    /**
     * Stores both subtitles before notifying, so observers and getMainSubtitle see the same pair.
     */
    override fun loadSubtitle(mainSubtitle: SubtitleItem?, viceSubtitle: SubtitleItem?) {
        this.mainSubtitle = mainSubtitle
        this.viceSubtitle = viceSubtitle
        subtitleObservers.forEach {
            it.onSubtitleChanged(this.mainSubtitle, this.viceSubtitle)
        }
    }

    override fun isForbidCloseSubtitle(): Boolean = forbidCloseSubtitle

    /**
     * Reloads only when a dm view reply exists and the default subtitle differs from the current
     * main by equals; the vice subtitle is then cleared.
     */
    override fun setForbidCloseSubtitle(forbidDisable: Boolean) {
        forbidCloseSubtitle = forbidDisable
        if (getDanmakuParams().dmViewReply != null) {
            val subtitle = getDefaultSubtitle()
            if (subtitle != mainSubtitle) {
                loadSubtitle(subtitle, null)
            }
        }
    }

    /**
     * There is no duplicate check, so an observer added twice is notified twice.
     */
    override fun addSubtitleChangedObserver(observer: ISubtitleChangedObserver) {
        subtitleObservers.add(observer)
    }

    override fun removeSubtitleChangedObserver(observer: ISubtitleChangedObserver) {
        subtitleObservers.remove(observer)
    }

    override fun setTwoFingerDoubleTapEnable(enable: Boolean) {
        twoFingerDoubleTapEnable = enable
    }

    override fun addDanmakuParamsChangedObserver(observer: IDanmakuParamsChangeObserver) {
        paramsChangedObservers.add(observer)
    }

    override fun removeDanmakuParamsChangedObserver(observer: IDanmakuParamsChangeObserver) {
        paramsChangedObservers.remove(observer)
    }

    /**
     * Every params observer gets the same shared instance, not a copy.
     */
    private fun notifyParamsChanged() {
        val params = getDanmakuParams()
        paramsChangedObservers.forEach { notifyParamsObserver(params, it) }
    }

    override fun addDanmakuSettingsChangedObserver(observer: IDanmakuSettingsChangedObserver) {
        settingsObservers.add(observer)
    }

    override fun removeDanmakuSettingsChangedObserver(observer: IDanmakuSettingsChangedObserver) {
        settingsObservers.remove(observer)
    }

    override fun setDanmakuInteractHandler(handler: IDanmakuInteractHandler) {
        interactHandler = handler
    }

    override fun appendDanmaku(danmaku: CommentItem) {
        danmakuPlayer?.addDanmaku(danmaku)
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun getFirstSubtitle(): SubtitleItem? {
        return null
    }

    override fun getMainSubtitle(): SubtitleItem? {
        return mainSubtitle
    }

    override fun getSecondSubtitle(): SubtitleItem? {
        return null
    }

    private fun notifyParamsObserver(params: DanmakuParams, observer: IDanmakuParamsChangeObserver) {
        observer.onChanged(params)
    }

    private fun dispatchSettingChangedFromNotify(optionname: DanmakuConfig.DanmakuOptionName, params: DanmakuParams, observer: IDanmakuSettingsChangedObserver) {
        observer.onParamChanged(optionname, params)
    }

    /**
     * Fetches the params through the lazy getter, so observers get a built object even before
     * onStart.
     */
    private fun notifySettingsChanged(optionname: DanmakuConfig.DanmakuOptionName) {
        val params = getDanmakuParams()
        settingsObservers.forEach { dispatchSettingChangedFromNotify(optionname, params, it) }
    }
}
