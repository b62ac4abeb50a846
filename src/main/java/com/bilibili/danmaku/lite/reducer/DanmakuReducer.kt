/*
 * Applies one action to an immutable DmState and returns a new copy, sometimes with a flow that
 * emits follow-up actions later. Items move through pendingSet and measuredSet, then into
 * laidOutMap and displayingMap, which both group items by meta.mode. CheckExpiredAction and
 * ClearAllAction remove items from the state at once and emit ReleaseModelsAction 500 ms later.
 * Hovering moves one model out of displayingMap into hoverState, and a delayed
 * ClearHoverModelAction puts it back with its delay pushed forward by the time it was hovered.
 */
package com.bilibili.danmaku.lite.reducer

import app.core.DmActionResult
import app.core.DanmakuAction2
import app.core.DanmakuFilterUtils
import app.core.DmHoverState
import app.core.DmState
import app.core.computePosition
import app.core.filterByDisplaySize
import app.core.hasPassed
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

object DanmakuReducer {
    /**
     * Never mutates state: maps are copied with toMutableMap and the inner sets are replaced using
     * + or -. Branches that do only bookkeeping return a result without a flow.
     */
    fun reduce(state: DmState, action: DanmakuAction2): DmActionResult {
        return when (action) {
            is DanmakuAction2.AddPendingAction -> DmActionResult(
                state.copy(pendingSet = state.pendingSet + action.meta)
            )
            is DanmakuAction2.RemovePendingAction -> DmActionResult(
                state.copy(pendingSet = state.pendingSet - action.meta)
            )
            is DanmakuAction2.AddPendingListAction -> DmActionResult(
                state.copy(pendingSet = state.pendingSet + action.items)
            )
            is DanmakuAction2.RemovePendingListAction -> DmActionResult(
                state.copy(pendingSet = state.pendingSet - action.metas.toSet())
            )
            is DanmakuAction2.UpdateMeasureListAction -> DmActionResult(
                state.copy(measuredSet = state.measuredSet + action.measures)
            )
            is DanmakuAction2.RemoveMeasureListAction -> DmActionResult(
                state.copy(measuredSet = state.measuredSet - action.measures.toSet())
            )
            is DanmakuAction2.UpdateLayoutListAction -> {
                // The copy is shallow, so the previous state's map stays untouched; each inner set
                // is immutable and gets swapped for a new one.
                val set = state.laidOutMap.toMutableMap()
                action.layouts.forEach {
                    val key = it.meta.mode
                    if (set.containsKey(key)) {
                        set[key] = set[key]!! + it
                    } else {
                        // The first layout for a mode creates that mode's entry as a singleton
                        // set.
                        set[key] = setOf(it)
                    }
                }
                DmActionResult(state.copy(laidOutMap = set))
            }
            is DanmakuAction2.RemoveLayoutListAction -> {
                // Removing items can leave an empty set under a mode key, because the key itself
                // is kept. Modes with no entry are skipped.
                val set = state.laidOutMap.toMutableMap()
                action.layouts.forEach {
                    val key = it.meta.mode
                    if (set[key] != null) {
                        set[key] = set[key]!! - it
                    }
                }
                DmActionResult(state.copy(laidOutMap = set))
            }
            is DanmakuAction2.UpdateModelListAction -> {
                val set = state.displayingMap.toMutableMap()
                action.models.forEach {
                    val key = it.meta.mode
                    if (set.containsKey(key)) {
                        // Every insertion re-sorts the mode's set by progress, and toSet keeps
                        // that iteration order. For example, a set with progress 100 and 300 plus
                        // a new model at 200 iterates as 100, 200, 300.
                        set[key] = (set[key]!! + it).sortedBy {
                            it.progress
                        }.toSet()
                    } else {
                        set[key] = setOf(it)
                    }
                }
                DmActionResult(
                    state.copy(
                        displayingMap = set
                    )
                )
            }
            is DanmakuAction2.UpdateHoverModelAction -> {
                val map = state.displayingMap
                // Acts only when the model is currently displayed under its mode. A model that is
                // already hovered has been taken out of displayingMap, so hovering it again
                // returns the state unchanged with no flow.
                if (map[action.model.meta.mode]?.contains(action.model) == true) {
                    // The hover duration is measured in wall-clock time, while progress is the
                    // playback clock used to place the model.
                    val beginTimestamp = System.currentTimeMillis()
                    val progress = state.clock.timeMillis
                    DmActionResult(
                        state.copy(
                            displayingMap = state.displayingMap.toMutableMap().let {
                                val key = action.model.meta.mode
                                // The !! cannot fail here because the check above found the model
                                // under this key.
                                it[key] = (it[key]!! - action.model).sortedBy { it.progress }.toSet()
                                // A model that was already hovered goes back on screen, shifted by
                                // the time it spent hovered.
                                state.hoverState?.let { prev ->
                                    val back = prev.model.setDelay(prev.model.meta.progress + beginTimestamp - prev.beginTimestamp)
                                    // For example, a previous model with progress 5000 that was
                                    // hovered at 10000 and is replaced at 12000 comes back with
                                    // setDelay(7000).
                                    val prevKey = back.meta.mode
                                    it[prevKey] = ((it[prevKey] ?: emptySet()) + back).sortedBy { it.progress }.toSet()
                                }
                                it
                            },
                            hoverState = DmHoverState(
                                model = action.model,
                                beginTimestamp = beginTimestamp,
                                dmPosition = action.model.computePosition(
                                    currentTime = progress,
                                    defaultDurationMs = state.config.duration,
                                    screenSize = state.displaySize,
                                    startSpeed = state.clock.rate,
                                    speedFactor = state.config.targetFps,
                                    shouldStep = !action.model.meta.strictFollowProgress
                                )
                            )
                        ),
                        // Puts the hovered model back once the hover duration has passed
                        flow {
                            // The clear action names this exact model. If another hover replaces
                            // it before the delay ends, ClearHoverModelAction finds a different
                            // hoverState and does nothing.
                            val delay = state.config.hoverDuration
                            delay(delay)
                            emit(DanmakuAction2.ClearHoverModelAction(action.model))
                        }
                    )
                } else DmActionResult(state)
            }
            is DanmakuAction2.ClearHoverModelAction -> {
                val hoverState = state.hoverState
                // A null model clears whatever is hovered. A model that differs from the hovered
                // one leaves the state as it is.
                if (hoverState != null && (action.model == null || action.model == hoverState.model)) {
                    val item = hoverState.model
                    // For example, progress 4000 and a hover that began 1500 ms ago give
                    // setDelay(5500).
                    val beginTimeStamp = hoverState.beginTimestamp
                    // Shift the model by the time it spent hovered
                    val newItem = item.setDelay(item.meta.progress + System.currentTimeMillis() - beginTimeStamp)
                    DmActionResult(
                        state.copy(
                            displayingMap = state.displayingMap.toMutableMap().let {
                                val key = newItem.meta.mode
                                // Reinserts the model using the same sorted-by-progress rule as
                                // UpdateModelListAction.
                                if (it.containsKey(key)) {
                                    it[key] = (it[key]!! + newItem).sortedBy { it.progress }.toSet()
                                } else {
                                    it[key] = setOf(newItem)
                                }
                                it
                            },
                            hoverState = null
                        )
                    )
                } else DmActionResult(state)
            }
            is DanmakuAction2.UpdateVisibilityAction -> {
                // Computed from displayingMap before this action changes anything, and appended to
                // displayedSet below.
                val hidden = state.displayingMap.filterByDisplaySize(state.displaySize)
                DmActionResult(
                    state.copy(
                        displayingMap = state.displayingMap.toMutableMap().let {
                            // Every mode's set is rebuilt through map, and the order within each
                            // set is kept.
                            it.keys.forEach { key ->
                                it[key] = it[key]!!.map {
                                    it.setVisible(!DanmakuFilterUtils.isVisible(it.meta, state.filter))
                                }.toSet()
                            }
                            it
                        },
                        displayedSet = state.displayedSet + hidden
                    )
                )
            }
            is DanmakuAction2.CheckExpiredAction -> {
                // The clock is read once, so the pruning of the state and the release list in the
                // flow use the same progress value.
                val progress = state.clock.timeMillis
                val hidden = state.displayingMap.filterByDisplaySize(state.displaySize)
                DmActionResult(
                    state.copy(
                        pendingSet = state.pendingSet.filterNot {
                            // Pending and measured items are dropped by meta expiry against
                            // config.duration. Laid-out and displaying items are dropped by
                            // hasPassed, which also takes the display size into account.
                            DanmakuFilterUtils.isExpired(it, progress, state.config.duration)
                        }.toSet(),
                        measuredSet = state.measuredSet.filterNot {
                            DanmakuFilterUtils.isExpired(it.meta, progress, state.config.duration)
                        }.toSet(),
                        laidOutMap = state.laidOutMap.toMutableMap().let {
                            // Modes whose sets become empty keep their keys.
                            it.keys.forEach { key ->
                                it[key] = it[key]!!.filterNot { item ->
                                    item.hasPassed(progress,
                                        state.config.duration,
                                        state.displaySize
                                    )
                                }.toSet()
                            }
                            it
                        },
                        displayingMap = state.displayingMap.toMutableMap().let {
                            it.keys.forEach { key ->
                                it[key] = it[key]!!.filterNot { item ->
                                    item.hasPassed(progress, state.config.duration, state.displaySize)
                                }.toSet()
                            }
                            it
                        },
                        displayedSet = state.displayedSet + hidden
                    ),
                    // Releases the models that left the screen after a short delay
                    flow {
                        // Built from the pre-action displayingMap with the same predicate, so it
                        // holds exactly the items just removed from the state. The hovered model
                        // is not in displayingMap, so it is not released here.
                        val pass = state.displayingMap.values
                            .flatMap {
                                it.filter { item ->
                                    item.hasPassed(progress,
                                        state.config.duration,
                                        state.displaySize
                                    )
                                }
                            }

                        // Emits nothing when no item has passed, so no empty release action is
                        // dispatched.
                        if (pass.isNotEmpty()) {
                            // The items are already gone from the state; the 500 ms delay only
                            // postpones releasing them.
                            delay(500)
                            emit(DanmakuAction2.ReleaseModelsAction(pass))
                        }
                    }
                )
            }
            is DanmakuAction2.ClearAllAction -> {
                // Every collection is emptied and any hover is dropped in the same step, so no
                // later ClearHoverModelAction finds a hoverState to restore.
                val hidden = state.displayingMap.filterByDisplaySize(state.displaySize)
                DmActionResult(
                    state.copy(
                        pendingSet = emptySet(),
                        measuredSet = emptySet(),
                        laidOutMap = emptyMap(),
                        displayingMap = emptyMap(),
                        displayedSet = state.displayedSet + hidden,
                        hoverState = null
                    ),
                    // Releases every displayed model, including the hovered one
                    flow {
                        // The hovered model is added separately because it sits outside
                        // displayingMap.
                        val hd = state.hoverState
                        val list = if (hd != null) {
                            state.displayingMap.values.flatten() + hd.model
                        } else {
                            state.displayingMap.values.flatten()
                        }
                        if (list.isNotEmpty()) {
                            delay(500)
                            emit(DanmakuAction2.ReleaseModelsAction(list))
                        }
                    }
                )
            }
            is DanmakuAction2.ReleaseModelsAction -> DmActionResult(
                state.copy(displayedSet = state.displayedSet + action.models.map { it.meta }),
                flow {
                    // release runs only when this flow is collected, while displayedSet already
                    // records the metas in the returned state.
                    action.models.forEach { it.item.release() }
                }
            )
        }
    }
}
