/*
 * Decides when to put a flexible widget over the player and shows it, using three trigger sources:
 * real play time, on-demand playback position, and seconds counted by a live polling loop.
 * scheduleTriggers collects the current AutoPlayCard's components for the given source and
 * compares their trigger times with the current point, preloading near-future ones or calling
 * prefetchAndShow for ones inside the show window. prefetchAndShow takes the config from
 * configCache, downloading it under a timeout if needed, then showOnMain runs blocking checks,
 * dedup and priority arbitration on the main thread before showing FlexibleWidget. All state lives
 * in this singleton, and reset clears it.
 */
package com.galrator.tv.yst.video.ui.widgets.flexible

import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.video.unite.MenuWidgetController
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.interact.helper.InteractScheduler
import tv.danmaku.biliplayerv2.service.interact.helper.InteractView
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

/**
 * A process-wide singleton, so the caches, job slots and shown keys stay alive across videos until
 * reset is called.
 */
object FlexibleWidgetController {

    private const val TAG = "FlexibleViewTAG"

    /**
     * Set in showOnMain just before showWidget is called, and cleared by reset.
     */
    @Volatile
    var currentConfig: FlexibleShowConfig? = null

    /**
     * Keyed by buildConfigKey. Only reset replaces the map, and the volatile field makes readers
     * see the new instance.
     */
    @Volatile
    var configCache: ConcurrentHashMap<String, FlexibleShowConfig> = ConcurrentHashMap()
        private set

    /**
     * Holds the token returned by the last showWidget call. It is used to skip showing while a
     * widget is up and to hide that widget from reset or from the priority callback.
     */
    @Volatile
    var widgetToken: FunctionWidgetToken? = null

    /**
     * 全局已展示过的触发点，用于防止重复展示。
     * 使用线程安全的 Set。
     */
    private val shownKeys: MutableSet<String> =
        Collections.newSetFromMap(ConcurrentHashMap())

    /**
     * Read once on first access and defaults to true, as does the live flag below.
     */
    val isDemandShowEnabled by lazy {
        BLConfigManager.getBooleanLatency("allow_flexible_widget_show_demand", true)
    }

    val isLiveShowEnabled by lazy {
        BLConfigManager.getBooleanLatency("allow_flexible_widget_show_live", true)
    }

    /**
     * Milliseconds, default 10000. A trigger further ahead than showTimeNear but at most this far
     * ahead is preloaded rather than shown.
     */
    val preloadTime by lazy {
        BLConfigManager.getIntLatency("flexible_widget_preload_time", 10 * 1000)
    }

    /**
     * Half-width in milliseconds of the show window around a trigger time, default 1200.
     */
    val showTimeNear by lazy {
        BLConfigManager.getIntLatency("flexible_widget_show_time_near", 1200)
    }

    /**
     * Seconds, default 3. prefetchAndShow converts it with DurationUnit.SECONDS.
     */
    val showTimeOut by lazy {
        BLConfigManager.getIntLatency("flexible_widget_show_time_out", 3)
    }

    /**
     * There is one job slot per trigger source. A new scheduleTriggers call for a source cancels
     * that source's previous job.
     */
    private var realPlayTimeJob: Job? = null

    private var positionJob: Job? = null

    private var liveDelayJob: Job? = null

    var pendingJob: Job? = null

    /**
     * Grows by 1000 on each poll tick and is passed as liveDelayTime, so it counts milliseconds
     * since polling began.
     */
    private var playTimeMs: Long = 0

    /**
     * Stops startPolling from starting a second loop. Only reset clears it.
     */
    private var pollingScheduled = false

    private var pollingContainer: PlayerContainer? = null
    /**
     * Ticks once per second. For example, on the third tick playTimeMs is 3000, so a live trigger
     * at 3 s gives a difference of 0 and is shown.
     */
    private val pollRunnable = object : Runnable {
        override fun run() {
            val container = pollingContainer ?: return  // 已 stop，退出循环
            playTimeMs += 1000
            scheduleTriggers(container, liveDelayTime = playTimeMs.toInt())
            // Reposts itself on every tick. The loop ends only when reset removes it or nulls
            // pollingContainer.
            HandlerThreads.postDelayed(0, this, 1000)
        }
    }

    /**
     * 构建触发点唯一标识，格式: "componentId_configUrl_configMd5__cardId"
     */
    fun buildConfigKey(
        guideConfig: GuideData.GuideComponentConfig,
        playerContainer: PlayerContainer
    ): String {
        // The key depends on the current card's cardId, so the same component on another card gets
        // its own cache entry. Without an AutoPlayCard the key is "".
        val card = playerContainer.videoPlayDirectorService.currentVideo?.extra
        return if (card is AutoPlayCard) {
            "${guideConfig.componentId}_${guideConfig.configUrl}_${guideConfig.configMd5}" +
                    "__${card.cardId}"
        } else {
            ""
        }
    }

    /**
     * 触发显示,三种触发来源:
     * 1.realPlayTimeMs: 直播与点播中 triggerType 为 3 的组件
     * 2.position: 点播中 triggerType 为 1 的组件
     * 3.liveDelayTime: 直播中 triggerType 为 2 的组件
     */
    fun scheduleTriggers(
        playerContainer: PlayerContainer,
        realPlayTimeMs: Long? = null,
        position: Int? = null,
        liveDelayTime: Int? = null
    ) {
        // Each call launches on a fresh IO scope that is not bound to any lifecycle. The job is
        // stored in the slots below after it has started.
        val job = CoroutineScope(Dispatchers.IO).launch {
            val card =
                playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard
                    ?: return@launch
            // When one call passes several sources, the lists of all of them are merged, but
            // showPoint ends up as the last non-null value: liveDelayTime over position over
            // realPlayTimeMs.
            var showPoint: Int? = null
            val showList = mutableListOf<GuideData.GuideComponentConfig>()
            if (realPlayTimeMs != null) {
                showPoint = realPlayTimeMs.toInt()
                card.flexibleListLive
                    .filter { it.triggerType == 3 }
                    .apply { showList.addAll(this) }
                card.flexibleListDemand
                    .filter { it.triggerType == 3 }
                    .apply { showList.addAll(this) }
            }
            if (position != null) {
                showPoint = position
                card.flexibleListDemand
                    .filter { it.triggerType == 1 }
                    .apply { showList.addAll(this) }
            }
            if (liveDelayTime != null) {
                showPoint = liveDelayTime
                card.flexibleListLive
                    .filter { it.triggerType == 2 }
                    .apply { showList.addAll(this) }
            }
            if (showPoint == null || showList.isEmpty()) {
                BLog.i(TAG, "showPoint=$showPoint, showList=$showList")
                return@launch
            }

            for (showListElement in showList) {
                // Trigger times are in seconds and are converted to milliseconds below. Null or
                // empty lists are skipped.
                val timeList = showListElement.triggerTime
                if (timeList == null || timeList.isEmpty()) {
                    continue
                }
                for (time in timeList) {
                    val timeMs = time * 1000
                    // A positive difference means the trigger is still ahead. With the defaults
                    // and a trigger at 30 s: a point of 29000 gives 1000, which is shown; 25000
                    // gives 5000, which is preloaded; 15000 gives 15000, and anything below -1200,
                    // does nothing.
                    val showPointTimeDiff = timeMs - showPoint
                    // 在范围内展示
                    if (showPointTimeDiff in (-showTimeNear)..showTimeNear) {
                        // Suspends until that show attempt finishes, so components and times are
                        // handled one after another. The seconds value becomes part of the shown
                        // key.
                        prefetchAndShow(showListElement, playerContainer, time.toString())
                    } else if (showPointTimeDiff in (showTimeNear + 1)..preloadTime
                    ) {
                        // 预加载
                        FlexiblePreloader.tryPreloadOne(showListElement, playerContainer)
                    }
                }
            }
        }
        // If a call passes several sources, the same job is stored in each matching slot.
        if (realPlayTimeMs != null) {
            realPlayTimeJob?.cancel()
            realPlayTimeJob = job
        }
        if (position != null) {
            positionJob?.cancel()
            positionJob = job
        }
        if (liveDelayTime != null) {
            liveDelayJob?.cancel()
            liveDelayJob = job
        }
    }

    /**
     * Starts the one-second loop only for live playback whose card has live components with
     * triggerType 2, and at most once until reset.
     */
    fun startPolling(playerContainer: PlayerContainer) {
        val isLiveVideo =
            (playerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams)?.isLive == true
        if (!isLiveVideo) {
            return
        }
        val card =
            playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard
                ?: return
        val showListElement = card.flexibleListLive.filter {
            it.triggerType == 2
        }
        if (showListElement.isEmpty()) {
            return
        }
        if (pollingScheduled) {
            return
        }
        pollingScheduled = true
        pollingContainer = playerContainer
        // Removing before posting leaves at most one pending pollRunnable.
        HandlerThreads.remove(0, pollRunnable)
        HandlerThreads.postDelayed(0, pollRunnable, 1000)
    }

    /**
     * 清除配置缓存及调度状态
     */
    fun reset(container: PlayerContainer?) {
        // Cancels every job, stops polling and clears shownKeys so trigger points can show again,
        // then hides the current widget when a container is given. An exception skips the
        // remaining steps and is only logged.
        try {
            configCache.clear()
            configCache = ConcurrentHashMap()
            pendingJob?.cancel()
            pendingJob = null

            realPlayTimeJob?.cancel()
            realPlayTimeJob = null

            positionJob?.cancel()
            positionJob = null

            liveDelayJob?.cancel()
            liveDelayJob = null

            currentConfig = null

            HandlerThreads.remove(0, pollRunnable)
            pollingScheduled = false
            playTimeMs = 0
            pollingContainer = null

            shownKeys.clear()

            widgetToken?.let {
                container?.functionWidgetService?.hideWidget(it)
            }
            widgetToken = null
        } catch (e: Throwable) {
            BLog.e(TAG, "clear error: $e")
        }
    }

    /**
     * 缓存中没有对应配置时，先在超时时间内下载，再展示
     */
    suspend fun prefetchAndShow(
        flexibleView: GuideData.GuideComponentConfig,
        container: PlayerContainer,
        triggerTime: String
    ) {
        // Repeats the AutoPlayCard check because the video may have changed since the trigger was
        // scheduled.
        if (container.videoPlayDirectorService.currentVideo?.extra !is AutoPlayCard) {
            return
        }
        val configKey = buildConfigKey(flexibleView, container)
        val flexibleConfig = configCache[configKey]
        if (flexibleConfig != null) {
            showOnMain(flexibleConfig, container, triggerTime)
            return
        }
        // Returns null on timeout, so downloadSuccess is true, false or null.
        val downloadSuccess = withTimeoutOrNull(showTimeOut.toDuration(DurationUnit.SECONDS)) {
            FlexiblePreloader.tryPreloadOne(flexibleView, container)
        }
        // A timeout logs here and then also logs the failure below before returning.
        if (downloadSuccess == null) {
            BLog.e(TAG, "展示时预加载超时(${showTimeOut}s)")
        }
        if (downloadSuccess != true) {
            BLog.e(TAG, "展示时尝试下载失败")
            return
        }
        // After a successful download, the cache is read again under the same key and nothing is
        // shown if the entry is still missing.
        val curShowConfig = configCache[configKey]
        if (curShowConfig == null) {
            BLog.e(TAG, "展示时curShowConfig=null")
            return
        }
        showOnMain(curShowConfig, container, triggerTime)
    }

    /**
     * 回到主线程展示
     */
    private suspend fun showOnMain(
        flexibleConfig: FlexibleShowConfig,
        container: PlayerContainer,
        triggerTime: String
    ) {
        // Each check below returns without showing. The player must be on top, the control
        // overlay, any widget from this controller and the menu must all be hidden, and the
        // trigger must be new and win on priority.
        withContext(Dispatchers.Main) {
            val playableParams =
                container.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
            if (playableParams == null) {
                return@withContext
            }
            val extraParams = playableParams.extraInfoParam
            if (extraParams != null && extraParams.isPlayerNotInTop) {
                BLog.i(TAG, "列表页展开")
                return@withContext
            }
            if (container.controlContainerService.isShowing) {
                BLog.i(TAG, "播控展示")
                return@withContext
            }
            if (widgetToken?.isShowing == true) {
                BLog.i(TAG, "同类型组件正在展示")
                return@withContext
            }
            val controller =
                container.playerServiceManager.getService<MenuWidgetController>(MenuWidgetController::class.java)
            if (controller != null && controller.isShowing()) {
                BLog.i(TAG, "menu正在展示")
                return@withContext
            }
            // The key combines the config id and the trigger seconds. For example, id "a" at 30
            // gives "a_30", which is never shown twice before reset.
            val triggerKey = "${flexibleConfig.id}_$triggerTime"
            if (triggerKey in shownKeys) {
                BLog.i(TAG, "该触发点已展示过,不再展示: $triggerKey")
                return@withContext
            }
            // Registers the widget with InteractScheduler, which decides whether it may show
            // against other interactions.
            val canShow = canShowWithPriority(container, flexibleConfig, triggerKey)
            if (!canShow) {
                BLog.i(
                    TAG,
                    "优先级不够,priority: ${flexibleConfig.config?.priority}"
                )
                return@withContext
            }
            val layoutParams = IFunctionContainer.LayoutParams(-1, -1)
            // Set before showWidget and left in place after the widget is dismissed.
            currentConfig = flexibleConfig
            layoutParams.layoutType = 8
            layoutParams.exitAnim = -1
            layoutParams.enterAnim = -1
            layoutParams.functionType = 2
            val widgetConfig: FunctionWidgetConfig =
                FunctionWidgetConfig.Builder()
                    .setShowTimeLength(-1)
                    .setPriority(0)
                    .build()
            // Recorded before showWidget is called, so the point counts as shown even if
            // showWidget does not display anything.
            shownKeys.add(triggerKey)
            this@FlexibleWidgetController.widgetToken =
                container.functionWidgetService.showWidget(
                    FlexibleWidget::class.java,
                    layoutParams,
                    true,
                    widgetConfig
                )
            // Reports the dismissal to InteractScheduler under the same triggerKey used at
            // registration.
            widgetToken?.setWidgetChangedListener(object : FunctionWidgetToken.WidgetChangedListener {
                override fun onDismiss() {
                    super.onDismiss()
                    InteractScheduler.onInteractDismissed(triggerKey)
                }
            })
            BLog.i(TAG, "flexible widget show")
        }
    }

    /**
     * Builds an InteractView using the config priority, or 10001 when it has none. Any exception
     * counts as "cannot show".
     */
    private fun canShowWithPriority(
        container: PlayerContainer,
        flexibleConfig: FlexibleShowConfig,
        triggerKey: String
    ): Boolean {
        return try {
            val isProjection = container.playerParams.config.isProjection
            val isLive =
                container.videoPlayDirectorService.currentPlayableParamsV2?.isLive
            val view = InteractView(
                false,
                flexibleConfig.config?.priority ?: 10001,
                {
                    // Reads widgetToken when the callback runs, so it hides whichever widget is
                    // current at that moment.
                    widgetToken?.let {
                        container.functionWidgetService.hideWidget(it)
                    }
                },
                triggerKey,
                3,
                "native_flexible_${isProjection}_${isLive}_$triggerKey"
            )
            InteractScheduler.onNewInteractArriveCanShow(view)
        } catch (e: Throwable) {
            BLog.e(TAG, "checkPriorityCanShow fail: $e")
            false
        }
    }


    /**
     * Its id forms the shown key, and config supplies the priority used in arbitration.
     */
    class FlexibleShowConfig {
        var id: String = ""
        var model: FlexibleUIModel? = null
        var filePath: String = ""
        var config: GuideData.GuideComponentConfig? = null

        override fun toString(): String {
            return "id=${id}, model=$model, filePath=$filePath, config=${config}"
        }
    }

}
