/*
 * Turns each layout command into a result that keeps the state unchanged and carries a cold flow
 * of follow-up actions, which runs only when collected. A measure command builds entries for metas
 * still pending, then emits, in order, a removal from the pending set, a measured-list update and
 * a solve action. A rasterize command parses each layout, flags those whose color the filter
 * rejects, and hands the building of each chain to the subclass through buildItem before emitting
 * a layout removal and a model update.
 */
package com.bilibili.danmaku.lite.reducer

import app.core.DmActionResult
import app.core.AnimatedFrames
import app.core.ChainBuilder
import app.core.DanmakuAction2
import app.core.DanmakuConverter
import app.core.DanmakuElement
import app.core.DanmakuEntry
import app.core.DanmakuFilterUtils
import app.core.LayoutAction
import app.core.LayoutCommand
import app.core.LayoutCommand.MeasureCommand
import app.core.LayoutCommand.RasterizeCommand
import app.core.DmState
import kotlinx.coroutines.flow.flow

/**
 * 1. 发送载荷时，需要更新 pendingSet / measureSet。
 * 2. 仅允许 Measure Action 和 Rasterize Action
 */
abstract class DanmakuReducer3<T : DanmakuElement<*>>(
    private val rasterizer: DanmakuConverter<T>
) {

    open fun reduce(
        state: DmState,
        action: LayoutCommand,
    ): DmActionResult {
        // The when has no else branch, so this compiles only if these two subtypes cover every
        // LayoutCommand.
        return when (action) {
            is MeasureCommand -> reduceAddAction(state, action)
            is RasterizeCommand -> reduceRemoveAction(state, action)
        }
    }

    private fun reduceAddAction(
        state: DmState,
        action: MeasureCommand
    ): DmActionResult {
        return DmActionResult(
            state,
            flow {
                val updated = mutableListOf<DanmakuEntry>()
                action.metas.forEach {
                    // Metas absent from pendingSet, or for which buildItem returns null, yield no
                    // entry but are still sent in RemovePendingListAction below.
                    if (state.pendingSet.contains(it)) {
                        val item = rasterizer.buildItem(it, state.config.scale)
                        item?.let { updated.add(it) }
                    }
                }
                emit(
                    DanmakuAction2.RemovePendingListAction(
                        action.metas
                    )
                )
                emit(
                    DanmakuAction2.UpdateMeasureListAction(updated)
                )
                // Heavier entries first; equal weights ordered by progress
                val sorted = updated.sortedWith(ProgressTieBreakComparator(
                    WeightComparator()
                ))
                // For weights 3, 5 and 5 with progress 0.2 and 0.1 on the two 5s, the solve order
                // is (5, 0.1), (5, 0.2), (3).
                emit(
                    LayoutAction.Solve(
                        sorted,
                        targetFps = state.config.targetFps,
                    )
                )
            })
    }

    private fun reduceRemoveAction(
        state: DmState,
        action: RasterizeCommand
    ): DmActionResult {
        return DmActionResult(
            state,
            flow {
                val models = mutableListOf<ChainBuilder<T>>()
                action.layouts.forEach {
                    // Layouts that fail to parse get no model but are still listed in
                    // RemoveLayoutListAction.
                    val item = rasterizer.parseItem(it) ?: return@forEach
                    // The flag is true when the filter rejects the meta's color; the model is
                    // still built, and the subclass decides how to treat it.
                    val colorFiltered = DanmakuFilterUtils.isColorAllowed(
                        it.meta,
                        state.filter
                    ).not()
                    models.add(buildItem(it, item, colorFiltered))
                }
                emit(
                    DanmakuAction2.RemoveLayoutListAction(action.layouts)
                )
                emit(
                    DanmakuAction2.UpdateModelListAction(models)
                )
            })
    }

    protected abstract fun buildItem(
        animate: AnimatedFrames,
        item: T,
        colorFiltered: Boolean,
    ): ChainBuilder<T>

    private class WeightComparator : Comparator<DanmakuEntry> {
        override fun compare(p0: DanmakuEntry, p1: DanmakuEntry): Int {
            // The arguments are swapped, so higher weights sort first.
            return compareValues(p1.meta.weight, p0.meta.weight)
        }
    }

    private class ProgressTieBreakComparator(
        private val comparator: Comparator<DanmakuEntry>
    ) : Comparator<DanmakuEntry> {
        override fun compare(p0: DanmakuEntry, p1: DanmakuEntry): Int {
            val cmp = comparator.compare(p0, p1)
            if (cmp == 0) {
                // Progress breaks ties only on equal weight, in ascending order.
                return compareValues(p0.meta.progress, p1.meta.progress)
            }
            return cmp
        }
    }

}
