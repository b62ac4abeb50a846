/*
 * Decides whether to show an on-screen guide while the player is buffering, offering to switch
 * line, reset playback speed or lower quality, and carries out the chosen action. Buffering
 * callbacks first pass isBufferingInvalid, which ignores events during a seek, during a quality
 * change or inside a short window opened by scheduleGuideCheck. tryShowGuide then runs the shared
 * checks in commonJudge2, followed by the judges chosen by the ott_lag_pop value until one passes,
 * and showGuideWidget displays that judge's BlockGuide. bindPlayerContainer must run before
 * onStart because every registration and lookup goes through the stored container, and resetState
 * clears counters and flags on stop and on each video item change.
 */
package com.galrator.tv.yst.video.service.blockguide

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.core.DimenResources
import app.core.StringResourceIds
import com.alibaba.fastjson.JSON
import com.bilibili.base.MainThread
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.fapp
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.video.ui.menudata.LineMenuData
import com.galrator.tv.yst.video.ui.widgets.BlockGuideWidget
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import com.vallevan.lib.util.res2Dimension
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.PlayerSharingType
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import tv.danmaku.biliplayerv2.service.BufferingObserver
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IQualityChangedListener
import tv.danmaku.biliplayerv2.service.IVideoItemChangeListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerSeekObserver
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.videoplayer.core.api.Quality
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Player service that registers itself as buffering, seek, control-panel, video-item and quality
 * observer in onStart, and removes each of those registrations in onStop.
 */
class BlockGuideService : BufferingObserver, PlayerSeekObserver, IPlayerService, IVideoItemChangeListener,
    ControlContainerVisibleObserver, IQualityChangedListener {
    /**
     * Main-looper handler with no message callback: messages sent to it only act as timers that
     * hasMessages can test.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Suppression window in milliseconds, read once from config as whole seconds. A missing or
     * non-numeric value gives 3 seconds (3000 ms), and "5" gives 5000 ms.
     */
    private val invalidDiffMs by lazy {
        val timeStr = ConfigManager.config().get("playerbusiness.block_invalid_diff")
        (timeStr?.toIntOrNull() ?: 3) * 1000L
    }
    private val decouplingClient = PlayerServiceManager.Client<DecouplingPlayerControl>()
    /**
     * True from onSeekStart until invalidDiffMs after onSeekComplete, so buffering caused by a
     * seek is not treated as lag.
     */
    private var seeking: Boolean = false
    /**
     * Set by onQualityChanging and cleared by onQualityChanged or onAutoQualityChanged; buffering
     * in between is ignored.
     */
    private var qualityChanging: Boolean = false
    /**
     * Guide settings from setLagPop. While this is null, commonJudge2 rejects every buffering
     * event.
     */
    private var lagPop: GuideData.LagPop? = null
    private var playerContainer: PlayerContainer? = null
    private val intervalLimiter: RateLimiter by lazy { RateLimiter() }
    /**
     * Number of guides shown for the current video item. It is compared against lagPop.frequency
     * and reset by resetState.
     */
    private var showTimes: Int = 0
    private val debugHelper: Debug by lazy { Debug(WeakReference(this)) }
    /**
     * Marks a quality switch started by switchQuality, so onQualityChanged shows the success toast
     * only for that switch.
     */
    private var switchingQuality: Boolean = false
    /**
     * The quality guide plus its untouched prefix and suffix text. These are kept because
     * qualityJudge overwrites the texts in place, replacing the %quality% placeholder.
     */
    private var qualityTextTemplate: Triple<GuideData.BlockGuide, String, String>? = null

    companion object {
        private const val TAG = "BlockGuideService"

        /**
         * Message code used only as a marker: while a message with it is pending, buffering is
         * ignored.
         */
        private const val START_PLAY_BLOCK_INVALID = 22
    }

    /**
     * Experiment value read from the "common_ab_res" JSON. The value 0, also returned when parsing
     * throws or yields null, disables the guide. The values 1, 2 and 3 each select a single judge
     * in tryShowGuide, and any other value selects the configured combination.
     */
    private val ottLagPop: Int?
        get() {
            if (cachedOttLagPop != null) return cachedOttLagPop
            val result = runCatching {
                val jsonLab = BLConfigManager.getStringLatency("common_ab_res")
                JSON.parseObject(jsonLab)?.getIntValue("ott_lag_pop")
            }
            if (result.isFailure) {
                BLog.e(TAG, "getLab fail: ${result.exceptionOrNull()?.message}")
            }
            return result.getOrNull() ?: 0
        }

    private var cachedOttLagPop: Int? = null

    // Current playable params as TvPlayableParams; throws if TvPlayableParams does not extend Video.PlayableParams directly
    private fun currentTvPlayableParams(): TvPlayableParams? {
        val directorService = playerContainer?.videoPlayDirectorService ?: return null
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        // Returns null when the current params are not TvPlayableParams, and also when no
        // container is bound.
        return directorService.currentPlayableParamsV2 as? TvPlayableParams
    }

    /**
     * True when a buffering event must be ignored: during a seek or quality change, inside the
     * suppression window, or when the params report the player is not on top.
     */
    private fun isBufferingInvalid(): Boolean {
        val startPlayBlockInvalid = handler.hasMessages(START_PLAY_BLOCK_INVALID)
        val isPlayerNotInTop = currentTvPlayableParams()?.extraInfoParam?.isPlayerNotInTop == true
        val ret = seeking || qualityChanging || startPlayBlockInvalid || isPlayerNotInTop
        BLog.d(
            TAG,
            "bufferingInvalid: ret = $ret, isSeeking = $seeking, qualityChangeing = $qualityChanging, startPlayBlockInvalid = $startPlayBlockInvalid, isPlayerNotInTop = $isPlayerNotInTop",
        )
        return ret
    }

    /**
     * Shared preconditions for any guide; the first failing check returns false. Missing params
     * pass both the live and the ad check, since each compares against true.
     */
    private fun commonJudge2(): Boolean {
        if (lagPop == null) {
            BLog.e(TAG, "commonJudge: logPop is null")
            return false
        }
        val ottLagPop = ottLagPop
        // 0 is the control group: no guide is shown at all, whatever the judges would say.
        if (ottLagPop == 0) {
            BLog.i(TAG, "commonJudge 对照组")
            return false
        }
        BLog.i(TAG, "commonJudge() called, showTimes = $showTimes, lagPop = $lagPop")
        val params = currentTvPlayableParams()
        if (params?.isLive == true) {
            BLog.d(TAG, "commonJudge: live miss")
            return false
        }
        if (params?.isAd == true) {
            BLog.d(TAG, "commonJudge: ad miss")
            return false
        }
        // With frequency 2 the guide can appear twice per video item; on the next event showTimes
        // is 2 and this check fails. A null frequency counts as 0 and blocks every guide.
        if (showTimes >= (lagPop?.frequency ?: 0)) {
            BLog.d(TAG, "commonJudge: showTimes miss")
            return false
        }
        // The limiter is consulted only after the checks above pass, so events rejected earlier
        // never reach it. Events rejected afterwards because the control panel is visible do reach
        // it.
        if (!intervalLimiter.recordAndCheckLimit()) {
            BLog.d(TAG, "commonJudge: interval&threshold miss")
            return false
        }
        val isControlContainerShowing = playerContainer?.controlContainerService?.isShowing == true
        if (isControlContainerShowing) {
            BLog.d(TAG, "commonJudge: control panel miss")
            return false
        }

        return true
    }

    /**
     * showTimeLength is in seconds and is multiplied by 1000, so a duration of 5 gives 5000. A
     * null value leaves the builder's default length.
     */
    private fun buildWidgetConfig(showTimeLength: Long?) = FunctionWidgetConfig.Builder()
        .persistent(false)
        .launchType(2)
        .setPriority(999)
        .dismissWhenActivityStop(true)
        .dismissWhenVideoCompleted(true)
        .setChronosLevel(2)
        .apply { showTimeLength?.let { setShowTimeLength(it * 1000L) } }
        .build()

    private fun isLivePlayable(): Boolean = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2?.isLive ?: false

    /**
     * Passes only when the stored line index is 0 or less, LineMenuData.hasMultipleLines is true
     * and the backup guide is valid. Without a FragmentActivity context it returns false.
     */
    private fun lineJudge(): Pair<Boolean, GuideData.BlockGuide?> {
        val backup = lagPop?.backup
        val currentPlayableParams = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2
        val fragmentActivity: FragmentActivity? = playerContainer?.context as? FragmentActivity
        if (fragmentActivity == null) {
            BLog.e(TAG, "lineJudge: fragmentActivity fail")
            return Pair(false, null)
        }
        val isFirstLine = PlayerViewModel.get(fragmentActivity).playerDataRepository.getLine() <= 0

        val lineValid = LineMenuData.hasMultipleLines(playerContainer)
        val lineJudge =
            isFirstLine &&
                lineValid &&
                backup != null &&
                backup.isValid()
        // The type is set even when the judge fails, so buildReportParams always sees 1 for the
        // backup guide.
        backup?.guideType = 1
        val result = Pair(lineJudge, backup)
        BLog.i(TAG, "lineJudge: $result")
        return result
    }

    /**
     * Passes when auto quality is off, fromPage is neither 26 nor 27, the target quality is in the
     * resource's quality list and the guide is valid.
     */
    private fun qualityJudge(): Pair<Boolean, GuideData.BlockGuide?> {
        val params = currentTvPlayableParams()
        val isFrom4kPage = params?.fromPage == 26 ||
            params?.fromPage == 27
        val resource = playerContainer?.playerCoreService?.mediaResource
        val autoQn = resource?.isUseAutoQn == true
        // qualityBean
        val quality = lagPop?.quality?.apply {
            guideType = 3
        }
        // A missing quality guide or quality list ends the judge before any text is rewritten.
        if (quality == null) return Pair(false, null)
        var targetQn = quality.getTargetQn(isLivePlayable())
        val qualities: MutableList<Int?> = playerContainer?.playerCoreService?.mediaResource?.qnExtras?.map { it.qn }?.toMutableList()
            ?: return Pair(false, null)
        val currentQuality = playerContainer?.playerCoreService?.getCurrentQuality() ?: 0
        // A negative target means one step below the current quality. Quality.degraded picks that
        // step from the available list, and the guide text is filled in with its name.
        if (targetQn < 0) {
            targetQn = Quality.degraded(currentQuality, qualities.filterNotNull())
            // The template is reused only while lagPop still holds the same quality object
            // (identity check); a new object captures its own original texts. Without the stored
            // originals, a second run would find no placeholder left and would keep the first
            // quality's name.
            val template = qualityTextTemplate?.takeIf { it.first === quality }
                ?: Triple<GuideData.BlockGuide, String, String>(quality, quality.prefixText, quality.suffixText)
                    .also { qualityTextTemplate = it }
            quality.prefixText = template.second.replace(
                "%quality%",
                Quality.getQnText(
                    targetQn,
                    isLivePlayable(),
                ),
            )
            quality.suffixText = template.third.replace(
                "%quality%",
                Quality.getQnText(
                    targetQn,
                    isLivePlayable(),
                ),
            )
        }

        // With a positive configured target, the judge passes only if the current resource offers
        // that exact quality.
        val hasDegradedQuality = qualities.contains(targetQn)
        val qualityJudge = !autoQn &&
            !isFrom4kPage &&
            hasDegradedQuality &&
            quality.isValid()
        val result = Pair(qualityJudge, quality)
        BLog.i(TAG, "qualityJudge: $result, autoQn = $autoQn, isFrom4kPage = $isFrom4kPage, hasDegradedQuality = $hasDegradedQuality")
        return result
    }

    /**
     * Does nothing without a container or data. The token returned by showWidget is kept so that
     * hideGuideWidget can close the widget later.
     */
    private fun showGuideWidget(blockGuideData: GuideData.BlockGuide?) {
        val playerContainer = playerContainer ?: return
        if (blockGuideData == null) {
            BLog.e(TAG, "realShowGuideWidget: blockGuideData is null")
            return
        }
        val layoutParams = IFunctionContainer.LayoutParams(
            -1,
            res2Dimension(DimenResources.px_300),
        ).apply {
            layoutType = 8
            functionType = 0
            touchEnable(false)
        }
        // The exposure report is sent after showWidget returns, using the same guide that was
        // displayed.
        MainThread.runOnMainThread {
            val service = playerContainer.functionWidgetService
            guideWidgetToken = service.showWidget(
                BlockGuideWidget::class.java,
                layoutParams,
                BlockGuideWidget.BlockGuideConfiguration(blockGuideData),
                false,
                buildWidgetConfig(lagPop?.duration),
            ).also {
                reportGuideExposure(blockGuideData)
            }
        }
    }

    /**
     * Sends an exposure event carrying the guide type and current quality built by
     * buildReportParams.
     */
    private fun reportGuideExposure(blockGuide: GuideData.BlockGuide) {
        val reportParam = buildReportParams(blockGuide)
        val eventId = "ott-platform.fullscreen-play.lag-solution-guide.0.show"
        NeuronReportHelper.reportExposure(eventId, reportParam)
    }

    /**
     * Token of the last shown guide widget. hideGuideWidget hides it only while it still reports
     * isShowing.
     */
    private var guideWidgetToken: FunctionWidgetToken? = null

    /**
     * Clears flags, limiter and counter. It leaves lagPop, any pending marker message and any
     * pending seek reset untouched.
     */
    private fun resetState() {
        qualityChanging = false
        switchingQuality = false
        seeking = false
        intervalLimiter.reset()
        showTimes = 0
    }

    /**
     * Returns true only when a widget was requested; onBufferingStart uses this result to count
     * shows.
     */
    private fun tryShowGuide(): Boolean {
        if (!commonJudge2()) return false
        // ottLagPop cannot be 0 here, because commonJudge2 has already returned false for that
        // value.
        val onceShow = when (ottLagPop) {
            1 -> listOf(::lineJudge)
            2 -> listOf(::speedJudge)
            3 -> listOf(::qualityJudge)
            else -> {
                val configRes = runCatching {
                    ConfigManager.config().get("playerbusiness.block_guide_combine_judge")?.takeIf { it.isNotEmpty() }?.split(",")
                        ?.map { item -> item.toIntOrNull() }
                }
                // A missing or empty value falls back to 1,2,3. Entries that are not integers
                // become null and are dropped below, so "3,1" runs qualityJudge and then
                // lineJudge, while " 2" (with a space) runs nothing.
                val config = configRes.getOrNull() ?: listOf(1, 2, 3)
                BLog.i(TAG, "showGuideWidget: combine_judge： $config")
                // 按号加入到回调列表
                config.mapNotNull {
                    when (it) {
                        1 -> ::lineJudge
                        2 -> ::speedJudge
                        3 -> ::qualityJudge
                        else -> null
                    }
                }
            }
        }
        var blockGuideData: GuideData.BlockGuide? = null
        // any stops at the first judge that passes, so blockGuideData holds that judge's guide.
        // When no judge passes, it holds the last judge's data, but that data is not shown.
        val isValidData = onceShow.any { job ->
            val (isValidData, data) = job.invoke()
            blockGuideData = data
            return@any isValidData == true
        }
        if (isValidData) {
            showGuideWidget(blockGuideData)
        }
        return isValidData
    }

    /**
     * Passes only while playback is faster than 1.0. Without a core service, the speed counts as
     * 1.0 and the judge fails.
     */
    private fun speedJudge(): Pair<Boolean, GuideData.BlockGuide?> {
        val speedBean = lagPop?.speed
        val currentSpeed = playerContainer?.playerCoreService?.getPlaySpeed() ?: 1.0f
        val judge = currentSpeed > 1.0f && speedBean != null &&
            speedBean.isValid()
        // The type is set even when the judge fails, so the speed guide always reports as type 2.
        speedBean?.guideType = 2
        val result = Pair(judge, speedBean)
        BLog.i(TAG, "speedJudge: $result")
        return result
    }

    fun switchToLine() {
        val fragmentActivity: FragmentActivity? = playerContainer?.context as? FragmentActivity
        val container = playerContainer
        if (container == null || fragmentActivity == null) return
        PlayerViewModel.get(fragmentActivity).playerDataRepository.setLine(1)
        LineMenuData.switchLine(1, container)
    }

    /**
     * A positive configured target is switched to directly. Otherwise, given a known current
     * quality and a non-empty list, the next lower quality from Quality.degraded is used; a null
     * lagPop takes this second path. If neither path switches, no flag is set and no toast is
     * shown.
     */
    fun switchQuality() {
        val directorService = playerContainer?.videoPlayDirectorService ?: return
        var manual = false
        var targetQn = lagPop?.quality?.getTargetQn(isLivePlayable()) ?: 0
        if (targetQn > 0) {
            directorService.switchQuality(targetQn)
            manual = true
        } else {
            val qualities = playerContainer?.playerCoreService
                ?.mediaResource?.qnExtras?.mapTo(mutableListOf<Int?>()) { it.qn }
            val currentQuality = playerContainer?.playerCoreService?.getCurrentQuality() ?: 0
            if (currentQuality > 0 &&
                !qualities.isNullOrEmpty()
            ) {
                targetQn = Quality.degraded(currentQuality, qualities.filterNotNull())
                directorService.switchQuality(targetQn)
                manual = true
            }
        }
        // switchingQuality lets onQualityChanged follow this "switching" toast with a success
        // toast once the change lands.
        if (manual) {
            switchingQuality = true
            ToastHelper.showToastShort(fapp, StringResourceIds.switch_ing)
        }
    }

    /**
     * Sets speed 1 on the core, stores it as the preferred speed and broadcasts the speed event.
     * It then asks the bound DecouplingPlayerControl service to refresh its top menu; that step is
     * skipped when the service is not bound.
     */
    fun resetPlaySpeed() {
        playerContainer?.playerCoreService?.setPlaySpeed(1f)
        TvPreferenceHelper.setTargetSpeed(1f)
        playerContainer?.videoPlayDirectorService?.playerEventBus
            ?.dispatchEvent(BaseV2ExtraEvent.EVENT_SPEED_UPDATE, 1f)
        ToastHelper.showToastShort(fapp, StringResourceIds.switch_success)
        decouplingClient.service?.refreshTopMenu()
    }

    /**
     * Registered for state 3 in onStart. Each callback opens another suppression window through
     * scheduleGuideCheck.
     */
    private val playerStateObserver = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
            scheduleGuideCheck()
        }
    }

    fun buildReportParams(blockGuideData: GuideData.BlockGuide): Map<String, String> {
        val guideType = blockGuideData.guideType
        val type = when (guideType) {
            1 -> "1"
            2 -> "3"
            3 -> "2"
            else -> ""
        }
        val currentQuality = playerContainer?.playerCoreService?.getCurrentQuality()
        return mapOf("guide_type" to type, "resolution" to "$currentQuality")
    }

    /**
     * Must run before onStart. The DecouplingPlayerControl binding made here is what
     * resetPlaySpeed uses, and onStop removes it.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        BLog.i(TAG, "bindPlayerContainer() called with: playerContainer = $playerContainer")
        this.playerContainer = playerContainer
        playerContainer.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java),
            decouplingClient,
        )
    }

    /**
     * A non-null value also sets the limiter's interval and threshold. Passing null keeps the
     * previous limits, but commonJudge2 then rejects every event. Each call opens a suppression
     * window.
     */
    fun setLagPop(lagPop: GuideData.LagPop?) {
        BLog.d(TAG, "setLagGap() called with: lagPop = $lagPop")
        this.lagPop = lagPop
        lagPop?.also { intervalLimiter.setLimit(it.interval, it.threshold) }
        scheduleGuideCheck()
    }

    /**
     * Clears both quality flags without the success toast that onQualityChanged shows.
     */
    override fun onAutoQualityChanged(newAutoQuality: Int, fromAuto: Boolean, fromUser: Boolean) {
        super.onAutoQualityChanged(newAutoQuality, fromAuto, fromUser)
        qualityChanging = false
        switchingQuality = false
    }

    override fun serviceConfig(): PlayerServiceManager.ServiceConfig = super.serviceConfig()

    override fun onBufferingEnd() {
        super.onBufferingEnd()
        BLog.d(TAG, "onBufferingEnd: ")
    }

    /**
     * Counts a show only when the event is not suppressed, the player is prepared and tryShowGuide
     * requested a widget.
     */
    override fun onBufferingStart(arg: Int) {
        super.onBufferingStart(arg)
        val isPrepared = playerContainer?.playerCoreService?.isPrepared == true
        BLog.d(TAG, "onBufferingStart: isPrepared = $isPrepared")
        if (!isBufferingInvalid()) {
            if (isPrepared && tryShowGuide()) {
                showTimes++
            }
        }
    }

    override fun onCollectSharedParams(bundle: PlayerSharingBundle) {
        super.onCollectSharedParams(bundle)
    }
    /**
     * Opens a suppression window so that buffering right after the quality change is ignored, then
     * clears qualityChanging.
     */
    override fun onQualityChanged(quality: Int, fromAuto: Boolean, reason: Int) {
        scheduleGuideCheck()
        qualityChanging = false
        if (switchingQuality) {
            switchingQuality = false
            ToastHelper.showToastShort(fapp, StringResourceIds.switch_success)
        }
    }

    override fun onSeekComplete(arg: Long) {
        super.onSeekComplete(arg)
        BLog.d(TAG, "onSeekComplete: ")
        // seeking stays true for invalidDiffMs after the seek ends, covering the rebuffering that
        // follows it.
        handler.postDelayed({ seeking = false }, invalidDiffMs)
    }

    override fun onSeekStart(arg: Long) {
        super.onSeekStart(arg)
        BLog.d(TAG, "onSeekStart: ")
        seeking = true
    }

    /**
     * Registers nothing when no container is bound.
     */
    override fun onStart(bundle: PlayerSharingBundle?) {
        BLog.i(TAG, "onStart: ")
        playerContainer?.also { container ->
            container.playerCoreService.run {
                registerState(playerStateObserver, 3)
                registerBufferingState(this@BlockGuideService)
                registerSeekObserver(this@BlockGuideService)
            }
            container.controlContainerService.registerControlContainerVisible(this@BlockGuideService)
            container.videoPlayDirectorService.videoPlayEventCenter.run {
                addVideoItemChangeListener(this@BlockGuideService)
                addQualityChangedListener(this@BlockGuideService)
            }
        }
        debugHelper.register()
    }

    /**
     * Undoes every registration made in onStart and hides any visible guide.
     */
    override fun onStop() {
        BLog.i(TAG, "onStop() called")
        resetState()
        cachedOttLagPop = null
        playerContainer?.also { container ->
            container.playerServiceManager.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java),
                decouplingClient,
            )
            container.playerCoreService.run {
                unregisterState(playerStateObserver)
                unregisterBufferingState(this@BlockGuideService)
                unregisterSeekObserver(this@BlockGuideService)
            }
            hideGuideWidget()
            container.videoPlayDirectorService.videoPlayEventCenter.run {
                removeVideoItemChangeListener(this@BlockGuideService)
                removeQualityChangedListener(this@BlockGuideService)
            }
            container.controlContainerService.unregisterControlContainerVisible(this@BlockGuideService)
        }
        debugHelper.unregister()
    }

    /**
     * Hides the guide and resets the counters, so frequency and limits apply per video item.
     */
    override fun onVideoItemWillChange(
        previous: CurrentVideoPointer?,
        next: CurrentVideoPointer,
        video: Video,
    ) {
        hideGuideWidget()
        resetState()
    }

    override fun onCollectSharedParams(type: PlayerSharingType, sharingBundle: PlayerSharingBundle) {
        super.onCollectSharedParams(type, sharingBundle)
    }

    /**
     * Runs on the main thread and hides the widget only while it is still showing.
     */
    private fun hideGuideWidget() {
        MainThread.runOnMainThread {
            guideWidgetToken?.takeIf { it.isShowing }?.also { token ->
                playerContainer?.functionWidgetService?.hideWidget(token)
            }
        }
    }

    /**
     * Each call adds another pending marker message, so suppression lasts until invalidDiffMs
     * after the latest call. No check runs when the window expires.
     */
    private fun scheduleGuideCheck() {
        handler.sendEmptyMessageDelayed(START_PLAY_BLOCK_INVALID, invalidDiffMs)
    }

    /**
     * Hides the guide when the panel appears; commonJudge2 also refuses to show a guide while the
     * panel is visible.
     */
    override fun onControlContainerVisibleChanged(visible: Boolean) {
        if (visible) {
            hideGuideWidget()
        }
    }

    override fun onPlayerReset() {
        super.onPlayerReset()
    }

    /**
     * Set before the switch. Buffering that follows is ignored until onQualityChanged or
     * onAutoQualityChanged clears the flag.
     */
    override fun onQualityChanging(previous: Int, current: Int) {
        qualityChanging = true
    }
}
