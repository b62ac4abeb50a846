package com.bilibili.danmaku.lite.reducer

import app.core.DmActionResult as ActionResult
import app.core.DanmakuAction2
import app.core.DmState as PlayerState
import app.core.ScrollAction
import kotlinx.coroutines.flow.flow

object FilterReducer {
    fun reduce(state: PlayerState, action: ScrollAction): ActionResult {
        // As an expression this when must cover every ScrollAction subtype, so a new subtype will
        // not compile until it gets a branch here.
        return when (action) {
            is ScrollAction.UpdateEnabled -> ActionResult(
                state.copy(filter = state.filter.copy(enabled = action.enabled))
            )

            is ScrollAction.UpdateColorfulBlocked -> ActionResult(
                state.copy(filter = state.filter.copy(colorfulBlocked = action.colorfulBlocked)),
                flow { emit(DanmakuAction2.UpdateVisibilityAction) }
            )

            is ScrollAction.UpdateTopBlocked -> ActionResult(
                state.copy(filter = state.filter.copy(topBlocked = action.topBlocked))
            )

            is ScrollAction.UpdateBottomBlocked -> ActionResult(
                state.copy(filter = state.filter.copy(bottomBlocked = action.bottomBlocked))
            )

            is ScrollAction.UpdateScrollBlocked -> ActionResult(
                state.copy(filter = state.filter.copy(scrollBlocked = action.scrollEnabled))
            )

            is ScrollAction.UpdateKeyWordsBlockSet -> ActionResult(
                state.copy(filter = state.filter.copy(keyWordsBlockSet = action.keyWordsBlockSet))
            )

            is ScrollAction.UpdateRegexBlockSet -> ActionResult(
                state.copy(filter = state.filter.copy(regexBlockSet = action.regexBlockSet))
            )
        }
    }
}
