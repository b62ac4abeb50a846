/*
 * Turns each danmaku action into a result holding the next state and, for most actions, a cold
 * flow of follow-up actions and layout commands. Only AddProvider and RemoveProvider change the
 * state; the others keep it and do their work when the flow is collected.
 */
package com.bilibili.danmaku.lite.reducer

import app.core.DmActionResult
import app.core.DanmakuAction
import app.core.DanmakuAction2
import app.core.LayoutCommand
import app.core.DmState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

object DanmakuReducer2 {
  fun reduce(state: DmState, action: DanmakuAction): DmActionResult {
    return when (action) {
      is DanmakuAction.AddProvider -> DmActionResult(state.copy(providers = state.providers + action.provider))
      is DanmakuAction.RemoveProvider -> DmActionResult(state.copy(providers = state.providers - action.provider))
      is DanmakuAction.Fetch -> DmActionResult(state, flow {
        // Fetching from providers that still have more data runs on the Default dispatcher. The
        // merged results are then ordered by progress.
        val list = withContext(Dispatchers.Default) {
          buildList {
            state.providers.filter { it.hasMore }.forEach {
              addAll(it.fetch(action.timePoint, action.duration))
            }
          }.sortedBy { it.progress }
        }
        // An empty result emits nothing. Otherwise the pending list goes out before its measure
        // command.
        if (list.isEmpty()) return@flow
        emit(DanmakuAction2.AddPendingListAction(list))
        emit(LayoutCommand.MeasureCommand(list))
      })
      is DanmakuAction.FetchNext -> DmActionResult(state, flow {
        // Fetches forward from the clock's current time.
        emit(DanmakuAction.Fetch(state.clock.timeMillis, action.duration))
      })
      is DanmakuAction.ReFetch -> DmActionResult(state, flow {
        // Start one display duration before the current time point, but not before zero
        val start = (state.clock.timeMillis - state.config.duration).coerceAtLeast(0)
        // With clock 10000, config duration 5000 and action duration 3000, start is 5000 and
        // duration is 8000, so the fetch covers 5000 to 13000.
        val duration = (state.clock.timeMillis + action.duration - start)
        emit(DanmakuAction.Fetch(start, duration))
      })
      is DanmakuAction.Reset -> DmActionResult(state, flow { state.providers.forEach { it.reset() } })
      is DanmakuAction.Append -> {
        // A provider missing from the state gives the unchanged state with no flow.
        val findProvider = state.providers.find { it == action.provider }
        if (findProvider == null) DmActionResult(state)
        else {
          DmActionResult(state, flow {
            val p = state.providers.find { it == action.provider } ?: return@flow
            withContext(Dispatchers.Default) {
              p.append(action.metas)
            }
            emit(DanmakuAction2.AddPendingListAction(action.metas))
            emit(LayoutCommand.MeasureCommand(action.metas))
          })
        }
      }
    }
  }

}
