/*
 * Loads the top bar's bubble data and publishes it to the UI as SourceSelection values, and sends
 * tracking events for what the bar shows and what is clicked. The init block builds the loader,
 * red-dot, countdown, dispatcher and history/favourite helpers, and later calls go through them.
 * requestTopBar reads page context from SearchStoreManager, fetches a SettledViewData and stores
 * it in topBarState. It then emits that state on stateFlow, binds the VipPurchase bubble to the
 * countdown and hands its data to the dispatcher. If the fetch gives nothing, it falls back to
 * requestDefaultTopBar. The list getters, markSelected and the report methods all read
 * topBarState, so they return empty or null results until a load has finished. readArguments
 * should run before the first request, because fromType goes into every TopBarRequest.
 */
package com.galrator.tv.yst.topbar.view

import android.app.Application
import android.content.BroadcastReceiver
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import app.core.BubbleTopBarItem
import app.core.BoolCallback
import app.core.ClickActionTypes
import app.core.ClockTicker
import app.core.MarketingExpandedViewData
import app.core.PopupGate
import app.core.SettledViewData
import app.core.SettledViewProvider
import app.core.SourceSelection
import app.core.TopBarBubbleSource
import app.core.TopBarDiskCache
import app.core.TopBarPolicy
import app.core.TopBarRequest
import app.core.TopBarStrategyProvider
import app.core.TopBarViewState
import app.core.TopRightViewData
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.event.Event
import com.galrator.tv.yst.event.join
import com.galrator.tv.yst.event.toEvent
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.search.SearchQueryData
import com.galrator.tv.yst.search.SearchStoreManager
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.tracer.ApplicationTracer
import com.galrator.tv.yst.topbar.RedDotPushManager
import com.galrator.tv.yst.topbar.domain.TopBarBubbleDispatcher
import com.galrator.tv.yst.topbar.domain.TopBarLoader
import com.galrator.tv.yst.topbar.domain.builder.TopBarViewDataBuilder
import com.galrator.tv.yst.topbar.domain.countdown.CountdownController
import com.galrator.tv.yst.topbar.domain.countdown.TimerCountdown
import com.galrator.tv.yst.topbar.source.TopBarNetworkSource
import com.galrator.tv.yst.topbar.source.TopBarRepository
import com.galrator.tv.yst.topbar.source.historyfav.BubbleFlowManager
import com.galrator.tv.yst.topbar.source.reddot.RedDotGrpcDataSource
import com.galrator.tv.yst.topbar.source.reddot.RedDotRepository
import com.galrator.tv.yst.topbar.source.reddot.RemoteRedDotDataSource
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.vallevan.lib.lifecycle.BaseViewModel
import com.vallevan.lib.util.JumpChildModeUtil
import com.vallevan.lib.util.getIntValue
import com.vallevan.lib.util.orFalse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach

/**
 * Every coroutine here runs in viewModelScope, so requests, delayed loads and timer emissions are
 * cancelled together when the ViewModel is cleared.
 */
class TopBubbleViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Has no replay or buffer, so emit suspends until current collectors take the text, and text
     * emitted while nothing collects is dropped.
     */
    private val bubbleTextFlow = MutableSharedFlow<String>()
    val bubbleText: SharedFlow<String> = bubbleTextFlow

    /**
     * The one-slot extra buffer lets an emit finish without waiting for a slow collector. Values
     * sent when there are no subscribers are still lost, because a SharedFlow without replay keeps
     * nothing for later collectors.
     */
    val refreshFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val refreshEvents: SharedFlow<Unit> = refreshFlow

    /**
     * Has no replay, so a collector that starts after a state was emitted misses it and has to
     * read getTopBarState() for the current value.
     */
    private val stateFlow = MutableSharedFlow<SourceSelection?>()
    /**
     * The onEach runs once for each collector, so two collectors each clear and refill the search
     * store for the same state.
     */
    internal val stateEvents: Flow<SourceSelection?> = stateFlow
        .onEach { newState ->
            SearchStoreManager.getInstance().clearSearchQueryData()
            // Only the first BubbleTopBarItem among the expanded bubbles supplies search hints. If
            // there is none, or the new state is null, the store stays empty after the clear
            // above.
            val primary = newState?.source?.expandedBubbles
                ?.firstOrNull { it is BubbleTopBarItem }
                ?.let { it as BubbleTopBarItem }
            primary?.topBarData?.searchKeyText?.queryItems?.forEach { item ->
                SearchStoreManager.getInstance().putSearchQueryData(
                    SearchQueryData(
                        item?.query,
                        item?.searchQuery,
                        item?.queryType,
                        item?.hintQuery,
                        item?.traceId,
                        item?.focusPosition,
                    ),
                )
            }
        }

    /**
     * Lazy, so it reads redDotSource on first access, which happens after init has assigned it;
     * the result is then fixed for the ViewModel's lifetime.
     */
    val loginState: StateFlow<Boolean>? by lazy { redDotSource?.redDotState }

    /** Every newly published top-bar state, without the search-store update of stateEvents. */
    internal val preloadFlow: SharedFlow<SourceSelection?>
        get() = stateFlow

    val isResumeFromParent: Boolean
        get() = resumeFromParent

    val refreshEventsFlow: SharedFlow<Unit>
        get() = refreshEvents

    fun refreshRedDot() {
        viewModelScope.launch { redDotSource?.refreshRedDot() }
    }

    fun setRequesting(value: Boolean) {
        requesting = value
    }

    fun loadHistoryFav() {
        viewModelScope.launch {
            // The data of the first expanded bubble whose type is HistoryFav is emitted; if no
            // such bubble exists, null is emitted to the history/favourite helper.
            val item = topBarState?.source?.expandedBubbles
                ?.firstOrNull { (it as? TopBarViewState)?.uiBizType == ClickActionTypes.HistoryFav.instance }
                ?.let { it as? TopBarViewState }
                ?.topBarData
            historyFavSource?.emitBubble(item)
        }
    }

    /**
     * These three lazies capture the helper's flow on first access, and they are null only if the
     * helper is null at that moment.
     */
    val countdownFlow by lazy { countdownManager?.events }
    val topBarFlow by lazy { searchManager?.flow }
    val historyFavFlow by lazy { historyFavSource?.bubbleFlow }

    fun startBubbleTimer() {
        bubbleScheduler?.start()
    }

    fun stopBubbleTimer() {
        bubbleScheduler?.stop()
    }

    private var topBarState: SourceSelection? = null
        private set

    internal fun getTopBarState(): SourceSelection? = topBarState

    val isRedDotShown: Boolean
        get() = redDotSource?.redDotState?.value == true

    val redDotReceiver: BroadcastReceiver?
        get() = redDotSource?.getReceiver()

    val primaryBubble: TopRightViewData?
        get() = topBarState?.source?.expandedRightView

    val secondaryBubble: TopRightViewData?
        get() = topBarState?.source?.foldedRightView

    /**
     * True when exactly one of the two right-side views exists. For example, an expanded view with
     * no folded view gives true, and both present or both absent give false.
     */
    val hasSingleSlot: Boolean
        get() = (primaryBubble == null) != (secondaryBubble == null)

    val secondaryItems: List<Any>
        get() {
            val source = topBarState?.source
            val items = source?.foldedBubbles ?: emptyList()
            // Folded bubbles take priority; the expanded list is used only when the folded list is
            // missing or empty.
            val list = if (items.isEmpty()) source?.expandedBubbles ?: emptyList() else items
            return applyRedDotState(list)
        }

    val groupItems: List<Any>?
        get() {
            // Returns null when there is no state or no scroll-down list, which lets callers tell
            // "no group" apart from an empty group.
            val items = topBarState?.source?.scrollDownFoldBubbles ?: return null
            return applyRedDotState(items)
        }

    val bubbleAnimationConfig: Pair<Boolean, Boolean>
        get() {
            // The config value is a comma pair of enter and exit flags, for example "false,true".
            val parts = ConfigManager.config().get(
                "yst.enable_top_bubble_animation",
                "true,true",
            )?.split(",")
            // toBooleanStrictOrNull accepts only exact "true" or "false", so a missing or
            // malformed part (such as " false" with a space) falls back to true. For example,
            // "false" alone gives enter false and exit true.
            val enableEnter = parts?.getOrNull(0)?.toBooleanStrictOrNull() ?: true
            val enableExit = parts?.getOrNull(1)?.toBooleanStrictOrNull() ?: true
            // Top-speed mode turns off only the enter animation; the exit flag is passed through
            // unchanged.
            return Pair(enableEnter && !TopSpeedHelper.isTopSpeed(), enableExit)
        }

    private var fromType: Int = -1
    private var resumeFromParent: Boolean = false

    fun getFromType(): Int = fromType

    fun readArguments(bundle: Bundle?) {
        // Only the exact string "1" counts as resuming from the parent; a missing bundle or key
        // gives false.
        resumeFromParent = bundle?.getString("exeResumeFromParent") == "1"
        // A missing "from" key becomes 0. toInt throws for a value that is not an integer, so the
        // bundle must carry a numeric string.
        fromType = (bundle?.getString("from") ?: "0").toInt()
    }

    private var requesting = false
    /**
     * This counter is bumped on every request so that a job can tell whether it is still the
     * latest one. Only the latest job may clear requesting or publish its result.
     */
    private var requestVersion = 0
    private var requestJob: Job? = null
    private var topBarRepository: TopBarLoader? = null
    private var redDotSource: RedDotRepository? = null
    private var bubbleScheduler: ClockTicker? = null
    private var countdownManager: CountdownController? = null
    private var searchManager: TopBarBubbleDispatcher? = null
    private var historyFavSource: BubbleFlowManager? = null

    init {
        // Wires the remote and disk sources into a repository, and the policy and view-data
        // builder into TopBarLoader; fetchRemote and load both go through this chain.
        val dataSource = TopBarNetworkSource()
        val cacheSource = TopBarDiskCache()
        val topBarSource = TopBarRepository(dataSource, cacheSource)
        val strategyProvider = TopBarStrategyProvider.DefaultTopBarStrategyProvider()
        val policy = TopBarPolicy(strategyProvider)
        val viewDataBuilder = TopBarViewDataBuilder()
        val settledViewProvider = SettledViewProvider(viewDataBuilder)
        topBarRepository = TopBarLoader(topBarSource, policy, settledViewProvider)
        // ClockTicker invokes the lambda with each text, and emission is moved to the main thread
        // on viewModelScope so bubbleText collectors receive it there.
        bubbleScheduler = ClockTicker { text ->
            viewModelScope.launch(Dispatchers.Main) {
                bubbleTextFlow.emit(text)
            }
        }
        val remoteRedDotSource = RemoteRedDotDataSource()
        val redDotGrpcSource = RedDotGrpcDataSource()
        redDotSource = RedDotRepository(remoteRedDotSource, redDotGrpcSource)
        // The countdown runs in viewModelScope and is given a TimerCountdown listener that refers
        // back to the same controller before it is stored.
        val countdown = CountdownController(viewModelScope)
        countdown.setListener(TimerCountdown(0, countdown))
        countdownManager = countdown
        val searchSource = TopBarBubbleSource()
        searchManager = TopBarBubbleDispatcher(searchSource)
        val gate = PopupGate()
        historyFavSource = BubbleFlowManager(gate)
    }

    fun requestTopBar(spmId: String?, force: Boolean, exeScene: Int) {
        // A request that is not forced is dropped while another is in progress. A forced one
        // cancels the running job and takes over.
        if (requesting && !force) return
        if (requesting && force) {
            // Cancellation ends with a CancellationException, which the handler below does not
            // receive, so the cancelled job neither clears requesting nor triggers a refresh.
            requestJob?.cancel()
        }
        requesting = true
        requestVersion += 1
        val version = requestVersion

        // Runs only when the job fails with an exception. It clears requesting only for the latest
        // version, and it always asks the UI to refresh so the view can recover from the failed
        // load.
        val handler = CoroutineExceptionHandler { _, _ ->
            if (version == requestVersion) {
                requesting = false
            }
            viewModelScope.launch {
                refreshFlow.emit(Unit)
            }
        }

        requestJob = viewModelScope.launch(handler) {
            val store = SearchStoreManager.getInstance()
            // Only the first request after construction, and only for fromType 1, overrides the
            // scene with 1. For example, the first call with exeScene 0 sends 1, and later calls
            // send 0.
            val effectiveScene = if (isInitialLoad && fromType == 1) 1 else exeScene

            val request = TopBarRequest(
                fromType,
                store.getFromScene(),
                effectiveScene,
                spmId,
                store.getVideoType(),
                store.getSid(),
                store.getAid(),
                store.getEpid(),
                store.getLastSpmid(),
                store.getLastVideoType(),
                store.getLastSid(),
                store.getLastAid(),
                store.getLastEpid(),
                store.getRoomId(),
                store.getLastRoomId(),
            )

            val settled = topBarRepository?.fetchRemote(request, force)
            // requesting is cleared before the null and intercept checks, so a later request is
            // not blocked even when this one publishes nothing.
            if (version == requestVersion) {
                requesting = false
            }
            // Set only after fetchRemote returns normally. If it throws, the next request is still
            // treated as the initial load.
            isInitialLoad = false
            if (settled == null) {
                // A null result, for example when there is no loader, falls back to the default
                // top bar. This happens even if a newer request has started since.
                requestDefaultTopBar()
                refreshFlow.emit(Unit)
                return@launch
            }
            if (settled.interceptRemote) return@launch
            // A stale response is discarded after requesting has been handled, so only the newest
            // request updates topBarState and the flows.
            if (version != requestVersion) return@launch

            val marketingBubble = pickBubble(settled)
            // bind receives null when the result has no VipPurchase marketing bubble.
            countdownManager?.bind(marketingBubble)

            // false marks a remote result; requestDefaultTopBar stores true, which eventParams
            // reports as local=1 and which suppresses the mode-entry exposure.
            topBarState = SourceSelection(settled, false)
            stateFlow.emit(topBarState)

            // The dispatcher receives the marketing bubble's data after the state is published, or
            // null when there is none.
            searchManager?.emitBubble(marketingBubble?.topBarData)
        }
    }

    /** True once a remote top-bar request has been started. */
    fun hasRequested(): Boolean = requestVersion > 0

    /**
     * Requests the top bar for a page module ("home.<category>") after delayMillis. A background
     * request (only the bubbles are refreshed) does not cancel one in flight.
     */
    fun loadTopBarData(module: String, background: Boolean, delayMillis: Int) {
        viewModelScope.launch {
            // Zero or negative delays request at once.
            if (delayMillis > 0) delay(delayMillis.toLong())
            // A foreground load is forced, so it cancels any request in flight. Scene 0 is still
            // replaced by 1 on an initial load with fromType 1.
            requestTopBar(module, !background, 0)
        }
    }

    fun clearTopBarCache() {
        RedDotPushManager.unregister()
    }

    fun requestDefaultTopBar() {
        viewModelScope.launch {
            val store = SearchStoreManager.getInstance()
            // Only fromType and the room ids are sent; every other field takes TopBarRequest's
            // defaults.
            val request = TopBarRequest(
                fromType,
                roomId = store.getRoomId(),
                lastRoomId = store.getLastRoomId(),
            )
            val settled = topBarRepository?.load(request)
            // The result is stored and emitted even when load returns null, which gives a
            // SourceSelection whose source is null.
            topBarState = SourceSelection(settled, true)
            stateFlow.emit(topBarState)
        }
    }

    fun updateSearchKeyword(keyword: String?) {
        // A null keyword is passed on as an empty string.
        searchManager?.markShown(keyword ?: "")
    }

    fun clearHistoryFav() {
        historyFavSource?.dismiss()
    }

    /**
     * Looks for a VipPurchase marketing bubble in the expanded list first, then in the folded
     * list, and returns null when neither has one.
     */
    private fun pickBubble(settled: SettledViewData): MarketingExpandedViewData? {
        val expanded = settled.expandedBubbles
            ?.firstOrNull {
                it is MarketingExpandedViewData &&
                    it.uiBizType == ClickActionTypes.VipPurchase.instance
            } as? MarketingExpandedViewData
        if (expanded != null) return expanded
        return settled.foldedBubbles
            ?.firstOrNull {
                it is MarketingExpandedViewData &&
                    it.uiBizType == ClickActionTypes.VipPurchase.instance
            } as? MarketingExpandedViewData
    }

    /**
     * Changes the given items in place and returns the same list. Each RedDot item that also
     * implements BoolCallback is told whether the red dot is currently shown.
     */
    private fun applyRedDotState(items: List<Any>): List<Any> {
        items.forEach {
            (it as? TopBarViewState)?.takeIf { item ->
                item.uiBizType == ClickActionTypes.RedDot.instance
            }?.let { callback ->
                (callback as? BoolCallback)?.onResult(isRedDotShown)
            }
        }
        return items
    }

    fun calcDiff(oldData: List<Any>, newData: List<Any>): DiffUtil.DiffResult =
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldData.size
            override fun getNewListSize() = newData.size

            override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
                val newItem = newData.getOrNull(newPos) as? TopBarViewState
                val oldItem = oldData.getOrNull(oldPos) as? TopBarViewState
                return newItem?.uiBizType == oldItem?.uiBizType
            }

            override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
                val newItem = newData.getOrNull(newPos) as? TopBarViewState
                val oldItem = oldData.getOrNull(oldPos) as? TopBarViewState
                // Contents match when focus is unchanged and the new item does not ask for a
                // forced update. For example, two focused items where the new one has
                // isForceUpdate true are redrawn.
                val sameFocus = newItem?.isFocused == oldItem?.isFocused
                val noForceUpdate = newItem?.isForceUpdate != true
                val baseSame = sameFocus && noForceUpdate
                // ModeSwitch rows are also compared by name, so a mode label change triggers a
                // rebind even when focus is unchanged.
                if (oldItem?.uiBizType == ClickActionTypes.ModeSwitch.instance) {
                    return baseSame && oldItem?.topBarData?.name == newItem?.topBarData?.name
                }
                return baseSame
            }
        })

    override fun onCleared() {
        super.onCleared()
        // Stops the timer and countdown before releasing the ticker, and resets requesting.
        stopBubbleTimer()
        requesting = false
        countdownManager?.stop()
        bubbleScheduler?.release()
    }

    private var isInitialLoad = true

    private val eventParams: Map<String, String>
        get() {
            // The response's event is the base, and "local" is 1 for the default top bar and 0 for
            // a remote result or when no state exists.
            val base = toEvent(topBarState?.source?.response?.event, "")
            var event = base.join(
                "local" to orFalse(topBarState?.isSelected).getIntValue().toString(),
            )
            val fromSpmId = JumpChildModeUtil.mFromSpmid
            // from_spmid is added only in child mode and only when a source spmid is set.
            if (BiliConfig.isChildMode() && fromSpmId.isNotEmpty()) {
                event = event.join("from_spmid" to fromSpmId)
            }
            return event.params
        }

    fun markSelected(type: ClickActionTypes?, selected: Boolean): List<Any> {
        val items = topBarState?.source?.expandedBubbles ?: emptyList()
        // The badge goes to the first bubble of the given type. If the type is missing or null, it
        // goes to index 0. For example, with types [A, B, C] and type C, only index 2 gets the
        // badge.
        val targetIndex = items.indexOfFirst {
            (it as? TopBarViewState)?.uiBizType == type
        }.takeIf { it >= 0 } ?: 0
        // This changes the bubbles held in topBarState in place, so later reads of the state see
        // the new badge and loaded flags.
        items.forEachIndexed { index, item ->
            (item as? TopBarViewState)?.apply {
                isShowBadge = index == targetIndex
                isLoaded = selected
                isAnimating = false
            }
        }
        return applyRedDotState(items)
    }

    fun reportTopBarItemsExposure(items: List<Any>?, status: Boolean) {
        val source = topBarState?.source
        // Nothing is reported until a state with a response exists.
        if (source?.response == null) return

        // teenager_mode comes from the first ModeSwitch item and is added only when its value is
        // zero or more.
        val teenagerMode = items?.firstOrNull {
            (it as? TopBarViewState)?.uiBizType == ClickActionTypes.ModeSwitch.instance
        }.let { it as? TopBarViewState }?.topBarData?.teenagerMode?.takeIf { it >= 0 }

        var event = Event.create(
            "ott-platform.topbar.element.0.show",
            eventParams.toMutableMap().apply {
                if (teenagerMode != null) put("teenager_mode", teenagerMode.toString())
            },
        )

        val trackArray = JSONArray()

        // Items that are not TopBarViewState, or that have no data, are left out of the tracked
        // array. Each entry's status is its focus flag as 0 or 1.
        items?.forEach {
            val item = it as? TopBarViewState ?: return@forEach
            val data = item.topBarData ?: return@forEach
            trackArray.add(
                JSONObject().apply {
                    putAll(toEvent(data.event, "").params)
                    put("status", item.isFocused.getIntValue())
                },
            )
        }

        // The folded right-side view is tracked too, with its status taken from the status
        // argument rather than from focus.
        secondaryBubble?.topRightItemRaw?.let {
            trackArray.add(
                JSONObject().apply {
                    putAll(toEvent(it.event, "").params)
                    put("status", status.getIntValue())
                },
            )
        }

        event = event.join("items" to trackArray.toString())
        NeuronReportHelper.reportExposure(event)
        // Mode-entry exposure is sent after the element exposure and uses the same base event
        // params.
        reportModeEntryExposure(items, eventParams)
    }

    fun reportItemClick(item: TopBarViewState) {
        // No click is reported for an item without data or without an event.
        val data = item.topBarData ?: return
        val event = data.event ?: return

        val baseEvent = Event.create(
            "ott-platform.topbar.element.0.click",
            eventParams,
        )
        val statusEvent = baseEvent.join("status" to item.isFocused.getIntValue().toString())
        val dataEvent = statusEvent.join(toEvent(event, "").params)
        NeuronReportHelper.reportClick(dataEvent)
    }

    private fun reportModeEntryExposure(items: List<Any>?, baseParams: Map<String, String>) {
        val hasEntry = items?.any {
            (it as? TopBarViewState)?.uiBizType == ClickActionTypes.ModeSwitch.instance
        } == true
        // The mode entry is reported only when a ModeSwitch item is present and the state came
        // from a remote result.
        if (!hasEntry) return
        if (topBarState?.isSelected == true) return

        // A missing or blank session_id in the event params is replaced by the application
        // tracer's session id.
        val sessionId = baseParams["session_id"]
            ?.takeIf { it.isNotBlank() }
            ?: ApplicationTracer.initialize(FoundationAlias.getFapp()).getSessionId()
        val isLogin = if (BiliAccount.get(FoundationAlias.getFapp()).isLogin()) "1" else "0"
        val mode = getModeName()
        NeuronReportHelper.reportExposure(
            "ott-platform.home.top-bar.mode-entry.show",
            mapOf(
                "session_id" to sessionId,
                "is_login" to isLogin,
                "mode" to mode,
            ),
        )
    }

    fun reportModeEntryClick() {
        // Unlike mode-entry exposure, this sends an empty session_id when the event params lack
        // one.
        val sessionId = eventParams["session_id"].orEmpty()
        val isLogin = if (BiliAccount.get(FoundationAlias.getFapp()).isLogin()) "1" else "0"
        val familyType = HomeModeStorage.getInstance().currentAccountMode.toString()
        val mode = getModeName()
        NeuronReportHelper.reportClick(
            "ott-platform.home.top-bar.mode-entry.click",
            mapOf(
                "session_id" to sessionId,
                "is_login" to isLogin,
                "family_type" to familyType,
                "mode" to mode,
            ),
        )
    }

    fun reportModeOptionClick(targetType: String) {
        val familyType = HomeModeStorage.getInstance().currentAccountMode.toString()
        val mode = getModeName()
        NeuronReportHelper.reportClick(
            "ott-platform.home.top-bar.mode-option.click",
            mapOf(
                "family_type" to familyType,
                "mode" to mode,
                "type" to targetType,
            ),
        )
    }

    fun reportModePanelExposure() {
        val sessionId = eventParams["session_id"].orEmpty()
        val isLogin = if (BiliAccount.get(FoundationAlias.getFapp()).isLogin()) "1" else "0"
        val familyType = HomeModeStorage.getInstance().currentAccountMode.toString()
        val mode = getModeName()
        NeuronReportHelper.reportExposure(
            "ott-platform.home.top-bar.mode-panel.show",
            mapOf(
                "session_id" to sessionId,
                "is_login" to isLogin,
                "family_type" to familyType,
                "mode" to mode,
            ),
        )
    }

    private fun getModeName(): String {
        // Mode 1 has its own label, modes 3 and 4 share a second label, and any other mode reports
        // an empty string.
        return when (HomeModeStorage.getInstance().currentAccountMode) {
            1 -> "个人模式"
            3, 4 -> "家庭模式"
            else -> ""
        }
    }

    fun reportBubbleExposure(items: List<Any>?) {
        // Only VipPurchase and Notification bubbles are reported here, each with its own event and
        // fields; other items are skipped.
        items?.forEach {
            val item = it as? TopBarViewState ?: return@forEach
            if (item.uiBizType == ClickActionTypes.VipPurchase.instance) {
                val resourceId = TransitionHandler.getInstance().resource.orEmpty()
                val data = item.topBarData
                NeuronReportHelper.reportExposure("ott-platform.ott-upgrade.member.purchase-entrance.show", mutableMapOf(
                        "internal_link_id" to (data?.cmsId ?: ""),
                        "resource_id" to resourceId,
                        "type" to (data?.type?.toInt() ?: 0).toString(),
                        "sub_type" to (data?.subType?.toInt() ?: 0).toString(),
                    ),
                )
            } else if (item.uiBizType == ClickActionTypes.Notification.instance) {
                val resourceId = TransitionHandler.getInstance().resource.orEmpty()
                val data = item.topBarData
                NeuronReportHelper.reportExposure("ott-platform.top-navigation.notification-bubble.0.show", mapOf(
                        "txt" to (data?.name ?: ""),
                        "url" to (data?.uri ?: ""),
                        "internal_link_id" to (data?.cmsId ?: ""),
                        "resource_id" to resourceId,
                    ),
                )
            }
        }
    }

    companion object
}
