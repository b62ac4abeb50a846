/*
 * Turns every public call into an action and hands it to dispatchAction. That method launches a
 * coroutine in the player scope, reduces the current state with ActionReducer, publishes the
 * result in a MutableStateFlow, and then collects the reducer's side-effect flow, sending each
 * emitted action back through dispatchAction. Getters read the latest published state directly, so
 * right after a setter they may still show the old value, because reduction runs asynchronously.
 * Frame counting and the cached target fps live only in this object, not in the state. After
 * release cancels the scope, newly dispatched actions no longer run.
 */
package com.bilibili.danmaku.lite.player

import app.core.ActionReducer
import app.core.DanmakuAction
import app.core.DanmakuAction2
import app.core.DanmakuDispatchers
import app.core.DmAction
import app.core.DmState
import app.core.DmStateSource
import app.core.FpsCounter
import app.core.LayouterFactory
import app.core.PlayerUpdate
import app.core.ResetEvent
import app.core.ScrollAction
import app.core.TraceCompat2
import app.core.ViewUpdate
import app.core.createRasterizer
import app.core.filterByDisplaySize
import com.bilibili.danmaku.lite.data.DmRasterizerConfig
import com.bilibili.danmaku.lite.data.IDmMeta
import com.bilibili.danmaku.lite.data.IDmProvider
import com.bilibili.danmaku.lite.data.IDmSize
import com.bilibili.danmaku.lite.layouter.LayouterType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Core Player
 * The heart of danmaku player engine
 */
class DmPlayer(
    rasterizerConfig: DmRasterizerConfig = DmRasterizerConfig(),
    layouterType: LayouterType = LayouterType.FIXED_STEP,
    layouterWorkerThreadEnabled: Boolean = true,
    private val seekThreshold: Long = 2000L,
    initialTime: Long = 1000L,
    playerDispatcher: CoroutineDispatcher = DanmakuDispatchers.playerDispatcher,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + playerDispatcher)
) : CoroutineScope by scope {
    // state flow ////////
    internal val mutableStateFlow = MutableStateFlow<DmState>(
        DmState.create(
            fetchInterval = initialTime
        )
    )
    /**
     * Read-only view of the same flow, typed as DmStateSource and created on first access.
     */
    val stateFlow: StateFlow<DmStateSource> by lazy { mutableStateFlow.asStateFlow() }
    /**
     * Snapshot of the current value; each access may return a different state if a reduction has
     * finished in between.
     */
    val state: DmState get() = mutableStateFlow.value
    /**
     * True only for LayouterType.FIXED_STEP; every other layouter type gives false.
     */
    private val fixedStep: Boolean = when (layouterType) {
        LayouterType.FIXED_STEP -> true
        else -> false
    }

    /**
     * The rasterizer and the layouter each run on their own worker dispatcher when their flag is
     * on; otherwise they share the player dispatcher.
     */
    private val reducer = ActionReducer(
        rasterizer = createRasterizer(
            config = rasterizerConfig,
            dispatcher = if (rasterizerConfig.rasterizerWorkerThreadEnabled) {
                DanmakuDispatchers.rasterizerDispatcher
            } else {
                playerDispatcher
            }
        ),
        layouter = LayouterFactory.createLayouter(
            type = layouterType,
            dispatcher = if (layouterWorkerThreadEnabled) {
                DanmakuDispatchers.layouterDispatcher
            } else {
                playerDispatcher
            }
        )
    )

    // Reduces the action into a new state, then dispatches every side effect it produced
    internal fun dispatchAction(action: DmAction) {
        // Each call launches its own coroutine, so the state being reduced is whatever the flow
        // holds when this coroutine runs, not what it held when dispatchAction was called.
        launch {
            val actionName = action::class.java.simpleName
            val reducerResult = TraceCompat2.createSection("Reduce.$actionName").use {
                reducer.reduce(
                    state = mutableStateFlow.value,
                    action = action
                )
            }
            val reducedState = reducerResult.state
            val rePlayerAction = reducerResult.sideEffect

            TraceCompat2.createSection("StateDiff.$actionName").use {
                // The new state is published before side effects are collected, so actions emitted
                // by them are reduced against this updated state.
                mutableStateFlow.value = reducedState
            }
            // The async trace section is closed in finally, so it ends even if collection throws
            // or the scope is cancelled.
            TraceCompat2.beginAsyncSection("SideEffect.$actionName", 0)
            try {
                rePlayerAction.collect { sideAction ->
                    TraceCompat2.createSection("Emit.${sideAction::class.java.simpleName}").use {
                        // Dispatching only launches a new coroutine, so this collect does not wait
                        // for the side action to be reduced.
                        dispatchAction(sideAction)
                    }
                }
            } finally {
                TraceCompat2.endAsyncSection("SideEffect.$actionName", 0)
            }
        }
    }

    // fps //////// ////////////
    private var fpsCounter: FpsCounter? = null
    /**
     * The counter is created lazily on the first frame after construction or after reset.
     */
    private fun tickFrame() {
        if (fpsCounter == null) {
            fpsCounter = FpsCounter()
        }
        fpsCounter?.tick()
    }

    /**
     * Dropping the counter makes fps return null until advanceFrame runs again.
     */
    private fun resetFrameCounter() {
        fpsCounter = null
    }
    val fps
        get() = fpsCounter?.fps
    /**
     * Last requested rounded value, kept only to skip repeated calls; getTargetFps reads the value
     * from state instead.
     */
    private var targetFps: Float? = null

    // basic ////////////
    fun release() {
        scope.cancel()
    }

    fun isFixedStep(): Boolean {
        return fixedStep
    }

    // actions //////// ////////////
    fun addProvider(provider: IDmProvider) {
        DanmakuAction.AddProvider(provider).apply(::dispatchAction)
    }

    fun removeProvider(provider: IDmProvider) {
        DanmakuAction.RemoveProvider(provider).apply(::dispatchAction)
    }

    /**
     * Sends one Append per provider in the current state snapshot, each with the same list; if
     * there are no providers, nothing is dispatched.
     */
    fun appendDmList(dmList: List<IDmMeta>) {
        state.providers.forEach { provider ->
            DanmakuAction.Append(provider, dmList).apply(::dispatchAction)
        }
    }

    /**
     * Clears frame counting first, then resets each provider, then dispatches the global
     * ResetEvent last.
     */
    fun reset() {
        resetFrameCounter()
        state.providers.forEach { provider ->
            DanmakuAction.Reset(provider).apply(::dispatchAction)
        }
        ResetEvent.Reset.apply(::dispatchAction)
    }

    fun advanceFrame() {
        tickFrame()
    }

    // view and state ///////////
    fun getTargetFps(): Float? {
        return state.config.targetFps
    }

    fun setTargetFps(value: Float?) {
        // Rounds to a whole number, so 59.6 becomes 60.0 and 59.4 becomes 59.0; null stays null.
        val roundedFps = value?.roundToInt()?.toFloat()
        if (targetFps != roundedFps) {
            targetFps = roundedFps
            // Runs only when the rounded value changes, and clears all danmaku before the new
            // target fps is dispatched.
            clear()
            ViewUpdate.UpdateTargetFps(roundedFps).apply(::dispatchAction)
        }
    }

    /**
     * Widens each count to Long before summing; with no providers the result is 0.
     */
    val productCount: Long get() = state.providers.sumOf { it.productCount.toLong() }
    /**
     * Joins the already displayed set with the currently displaying entries that pass
     * filterByDisplaySize for the current display size.
     */
    val displayedDmMeta get() = state.displayedSet + state.displayingMap.filterByDisplaySize(state.displaySize)

    fun clear() {
        DanmakuAction2.ClearAllAction.apply(::dispatchAction)
    }

    // Etc //////////////
    var scale: Float
        get() = state.config.scale
        set(value) { ViewUpdate.UpdateScale(value).apply(::dispatchAction) }
    /**
     * Like the other properties here, the getter reads state config while the setter only
     * dispatches, so reading right after writing may still return the old value.
     */
    var alpha: Float
        get() = state.config.alpha
        set(value) { ViewUpdate.UpdateAlpha(value).apply(::dispatchAction) }
    var enabled: Boolean
        get() = state.config.enabled
        set(value) { ViewUpdate.UpdateEnabled(value).apply(::dispatchAction) }
    var overlap: Boolean
        get() = state.config.overlap
        set(value) { ViewUpdate.UpdateOverlap(value).apply(::dispatchAction) }
    var hoverDuration: Long
        get() = state.config.hoverDuration
        set(value) { ViewUpdate.UpdateHoverDuration(value).apply(::dispatchAction) }
    fun getProgress(): Long = state.clock.progress
    fun getDuration(): Long = state.config.duration
    fun getDisplaySize(): IDmSize = state.displaySize
    val rate: Float get() = state.clock.rate

    fun getVerticalRange(): Pair<Float, Float> {
        return state.config.verticalRange
    }

    fun setVerticalRange(value: Pair<Float, Float>) {
        ViewUpdate.UpdateVerticalRange(value).apply(::dispatchAction)
    }

    // A jump larger than the seek threshold is handled as a seek, smaller ones as a sync
    fun setProgress(value: Long) {
        // With the default threshold of 2000 and progress at 10000, 12500 differs by 2500 and
        // becomes UpdateProgress, while 11500 and exactly 12000 become SyncProgress.
        if (abs(value - state.clock.progress) > seekThreshold) {
            PlayerUpdate.UpdateProgress(value).apply(::dispatchAction)
        } else {
            PlayerUpdate.SyncProgress(value).apply(::dispatchAction)
        }
    }

    fun setDuration(value: Long) {
        ViewUpdate.UpdateDuration(value).apply(::dispatchAction)
    }

    /**
     * Size changes go through PlayerUpdate, the same group as progress and rate, not ViewUpdate.
     */
    fun setDisplaySize(value: IDmSize) {
        PlayerUpdate.UpdateSize(value).apply(::dispatchAction)
    }

    fun setRate(value: Float) {
        PlayerUpdate.UpdateRate(value).apply(::dispatchAction)
    }

    //// filter setting ///////
    var filterEnabled: Boolean
        get() = state.filter.enabled
        set(value) { ScrollAction.UpdateEnabled(value).apply(::dispatchAction) }
    /**
     * Filter setters dispatch ScrollAction variants, while the getters read state.filter.
     */
    var isColorfulBlocked: Boolean
        get() = state.filter.colorfulBlocked
        set(value) { ScrollAction.UpdateColorfulBlocked(value).apply(::dispatchAction) }
    var isTopBlocked: Boolean
        get() = state.filter.topBlocked
        set(value) { ScrollAction.UpdateTopBlocked(value).apply(::dispatchAction) }
    var isScrollBlocked: Boolean
        get() = state.filter.scrollBlocked
        set(value) { ScrollAction.UpdateScrollBlocked(value).apply(::dispatchAction) }
    var isBottomBlocked: Boolean
        get() = state.filter.bottomBlocked
        set(value) { ScrollAction.UpdateBottomBlocked(value).apply(::dispatchAction) }

    // regex block
    var regexBlockSet: Set<String>
        get() = state.filter.regexBlockSet
        set(set) { ScrollAction.UpdateRegexBlockSet(set).apply(::dispatchAction) }

    // key words block
    var keyWordsBlockSet: Set<String>
        get() = state.filter.keyWordsBlockSet
        set(set) { ScrollAction.UpdateKeyWordsBlockSet(set).apply(::dispatchAction) }

}
