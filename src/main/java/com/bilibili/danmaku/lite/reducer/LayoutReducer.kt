/*
 * Turns the measured danmaku of a Solve action into placed AnimatedFrames, taking one of two paths
 * depending on layouter.isEnabled. The eager path places every node while reducing. It drops the
 * measured entries, merges the placements into laidOutMap in the returned state, and leaves only
 * rasterizing to the side effect. The flow path returns the state unchanged and places nodes only
 * when the side-effect flow is collected. It then emits actions that make the same state changes,
 * followed by the raster command.
 */
package com.bilibili.danmaku.lite.reducer

import app.core.DmActionResult
import app.core.AnimatedFrames
import app.core.DanmakuAction2
import app.core.LayoutAction
import app.core.LayoutCommand
import app.core.DmState
import app.core.isTextAllowed
import app.core.isVisible
import com.bilibili.danmaku.lite.layouter.DanmakuLayouter2
import kotlinx.coroutines.flow.flow

class LayoutReducer(
    private val layouter: DanmakuLayouter2,
) {
    fun reduce(state: DmState, action: LayoutAction): DmActionResult {
        return when (action) {
            is LayoutAction.Solve -> {
                if (layouter.isEnabled) layoutFlow(state, action) else layoutEager(state, action)
            }
        }
    }

    // Lays out synchronously and folds the results straight into the returned state.
    private fun layoutEager(state: DmState, action: LayoutAction.Solve): DmActionResult {
        val layoutList = mutableListOf<AnimatedFrames>()
        val visibleSizeRange = state.clock.rate
        val playerProgress = state.clock.timeMillis
        val displayProgress = state.config.progress
        // A node is skipped when it is no longer in measuredSet or when either filter check
        // returns true. Skipped nodes are still removed from measuredSet below.
        action.measureList.forEach { node ->
            if (node !in state.measuredSet
                || node.meta.isTextAllowed(state.filter)
                || node.meta.isVisible(state.filter)
            ) {
                return@forEach
            }
            // The caches passed here join the state's visible sets for this mode with layoutList.
            // Each node is therefore placed around the nodes already placed earlier in this same
            // call.
            val animNode = layouter.placeDanmaku(
                measurement = node,
                config = state.config,
                displaySize = state.displaySize,
                caches = state.getVisibleSets(node.meta.mode) + layoutList,
                shouldIgnoreLine = action.forced,
                currPosMills = playerProgress,
                playSpeed = visibleSizeRange,
                durationLimit = displayProgress,
            )
            if (animNode != null) {
                layoutList.add(animNode)
            }
        }
        // This subtracts the whole measureList, so skipped nodes and nodes that placeDanmaku
        // returned null for are dropped as well.
        val newMeasures = state.measuredSet - action.measureList.toSet()
        // Each placement is appended to its mode's set, so a mode holding {a} that gains b becomes
        // {a, b}. The map is copied first, which leaves the input state's map as it was.
        val newLaidOutMap = state.laidOutMap.toMutableMap().also { map ->
            layoutList.forEach { anim ->
                val mode = anim.meta.mode
                if (map.containsKey(mode)) {
                    map[mode] = map[mode]!! + anim
                } else {
                    map[mode] = setOf(anim)
                }
            }
        }
        return DmActionResult(
            state = state.copy(measuredSet = newMeasures, laidOutMap = newLaidOutMap),
            sideEffect = flow {
                // Nothing is emitted when no node was placed.
                if (layoutList.isNotEmpty()) {
                    emit(LayoutCommand.RasterizeCommand(layoutList))
                }
            },
        )
    }

    // Lays out inside the command flow; state changes are reported back as actions.
    private fun layoutFlow(state: DmState, action: LayoutAction.Solve): DmActionResult {
        return DmActionResult(
            state = state,
            sideEffect = flow {
                // The flow is cold, so this placement runs each time the flow is collected, always
                // against the state captured when reduce was called.
                val newAnims = mutableListOf<AnimatedFrames>()
                val sizeRange = state.clock.rate
                val playerProgress = state.clock.timeMillis
                val displayProgress = state.config.progress
                action.measureList.forEach { node ->
                    if (node !in state.measuredSet
                        || node.meta.isTextAllowed(state.filter)
                        || node.meta.isVisible(state.filter)
                    ) {
                        return@forEach
                    }
                    val animNode = layouter.placeDanmakuSuspend(
                        measurement = node,
                        config = state.config,
                        displaySize = state.displaySize,
                        caches = state.getVisibleSets(node.meta.mode) + newAnims,
                        shouldIgnoreLine = action.forced,
                        currPosMills = playerProgress,
                        playSpeed = sizeRange,
                        durationLimit = displayProgress,
                    ) ?: return@forEach
                    newAnims.add(animNode)
                }
                // Measures are removed and layouts stored before rasterizing. Unlike the eager
                // path, the raster command is emitted even when newAnims is empty.
                emit(DanmakuAction2.RemoveMeasureListAction(action.measureList))
                emit(DanmakuAction2.UpdateLayoutListAction(newAnims))
                emit(LayoutCommand.RasterizeCommand(newAnims))
            },
        )
    }
}
