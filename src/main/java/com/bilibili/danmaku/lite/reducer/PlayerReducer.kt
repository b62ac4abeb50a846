package com.bilibili.danmaku.lite.reducer

import app.core.DmActionResult as ActionResult
import app.core.DanmakuAction
import app.core.DanmakuAction2
import app.core.DmState as PlayerState
import app.core.PlayerUpdate
import kotlinx.coroutines.flow.flow

/**
 * Each reducer returns a copied state and, where follow-up work is needed, a cold flow of actions
 * that runs only when the caller collects it.
 */
object PlayerReducer {
    fun reduce(state: PlayerState, action: PlayerUpdate): ActionResult {
        return when (action) {
            is PlayerUpdate.UpdateProgress -> reduceOffset(state, action)
            is PlayerUpdate.SyncProgress -> reduceProgress(state, action)
            is PlayerUpdate.UpdateRate -> reduceRate(state, action)
            is PlayerUpdate.UpdateSize -> reduceVisibility(state, action)
        }
    }

    private fun reduceRate(state: PlayerState, action: PlayerUpdate.UpdateRate): ActionResult {
        // Anchor the progress at the clock's current time before switching rate
        val newState =
            state.copy(clock = state.clock.copy(progress = state.clock.timeMillis, rate = action.rate))
        return ActionResult(newState)
    }

    private fun reduceProgress(state: PlayerState, action: PlayerUpdate.SyncProgress): ActionResult {
        val newState =  state.copy(
                clock = state.clock.copy(
                    progress = action.progress,
                    startTimestamp = action.timestamp
                ))
        // A routine sync keeps what is already on screen and only fetches the next window and
        // drops expired items.
        val flow = flow {
            emit(DanmakuAction.FetchNext(state.fetchInterval))
            emit(DanmakuAction2.CheckExpiredAction)
        }
        return ActionResult(newState, flow)
    }

    private fun reduceOffset(state: PlayerState, action: PlayerUpdate.UpdateProgress): ActionResult {
        val newState = state.copy(
            clock = state.clock.copy(
                progress = action.progress,
                startTimestamp = action.timestamp
            )
        )
        val flow = flow {
            // Clear before refetching, so the clear cannot wipe the fresh batch for the new
            // position.
            emit(DanmakuAction2.ClearAllAction)
            emit(DanmakuAction.ReFetch(state.fetchInterval))
        }
        return ActionResult(newState, flow)
    }

    private fun reduceVisibility(state: PlayerState, action: PlayerUpdate.UpdateSize): ActionResult {
        val newState = state.copy(
            displaySize = action.size
        )
        return ActionResult(newState)
    }
}
