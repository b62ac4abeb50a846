/*
 * Turns player events into new clock and display-size state for the danmaku engine. reduce hands
 * each PlayerUpdate variant to one helper. The two progress helpers both re-anchor the clock at
 * the reported progress and timestamp but return different follow-up flows, while rate and size
 * changes return state only. Follow-up actions are built with flow {}, so they are emitted in
 * order, and only when the caller collects them.
 */
package com.bilibili.danmaku.lite.reducer

import app.core.DmActionResult
import app.core.DanmakuAction
import app.core.DanmakuAction2
import app.core.DmState
import app.core.PlayerUpdate
import kotlinx.coroutines.flow.flow

object PlayerReducer {
    fun reduce(state: DmState, action: PlayerUpdate): DmActionResult {
        return when (action) {
            is PlayerUpdate.UpdateProgress -> reduceOffset(state, action)
            is PlayerUpdate.SyncProgress -> reduceProgress(state, action)
            is PlayerUpdate.UpdateRate -> reduceRate(state, action)
            is PlayerUpdate.UpdateSize -> reduceVisibility(state, action)
        }
    }

    private fun reduceRate(state: DmState, action: PlayerUpdate.UpdateRate): DmActionResult {
        // Anchor the progress at the clock's current time before switching rate
        val newState =
            state.copy(clock = state.clock.copy(progress = state.clock.timeMillis, rate = action.rate))
        return DmActionResult(newState)
    }

    private fun reduceProgress(state: DmState, action: PlayerUpdate.SyncProgress): DmActionResult {
        val newState =  state.copy(
                clock = state.clock.copy(
                    progress = action.progress,
                    startTimestamp = action.timestamp
                ))
        // Both emitted actions read fetchInterval from the old state, which matches newState
        // because only the clock was replaced. Unlike reduceOffset, this flow emits no
        // ClearAllAction.
        val flow = flow {
            emit(DanmakuAction.FetchNext(state.fetchInterval))
            emit(DanmakuAction2.CheckExpiredAction)
        }
        return DmActionResult(newState, flow)
    }

    private fun reduceOffset(state: DmState, action: PlayerUpdate.UpdateProgress): DmActionResult {
        val newState = state.copy(
            clock = state.clock.copy(
                progress = action.progress,
                startTimestamp = action.timestamp
            )
        )
        // The order of emission is fixed: a collector always receives ClearAllAction before
        // ReFetch.
        val flow = flow {
            emit(DanmakuAction2.ClearAllAction)
            emit(DanmakuAction.ReFetch(state.fetchInterval))
        }
        return DmActionResult(newState, flow)
    }

    private fun reduceVisibility(state: DmState, action: PlayerUpdate.UpdateSize): DmActionResult {
        val newState = state.copy(
            displaySize = action.size
        )
        return DmActionResult(newState)
    }
}
