/*
 * Applies filter-setting actions to the danmaku state: each ScrollAction variant yields a new
 * DmState whose filter differs from the old one in one field. Only the colorfulBlocked branch also
 * returns a follow-up flow, asking for visibility to be recomputed; the other branches return the
 * state alone.
 */
package com.bilibili.danmaku.lite.reducer

import app.core.DmActionResult
import app.core.DanmakuAction2
import app.core.DmState
import app.core.ScrollAction
import kotlinx.coroutines.flow.flow

object FilterReducer {
    fun reduce(state: DmState, action: ScrollAction): DmActionResult {
        // The when is used as an expression with no else branch, so it must cover every
        // ScrollAction variant, and a new variant will not compile until it gets a branch here.
        return when (action) {
            is ScrollAction.UpdateEnabled -> DmActionResult(
                state.copy(filter = state.filter.copy(enabled = action.enabled))
            )

            is ScrollAction.UpdateColorfulBlocked -> DmActionResult(
                state.copy(filter = state.filter.copy(colorfulBlocked = action.colorfulBlocked)),
                flow { emit(DanmakuAction2.UpdateVisibilityAction) }
            )

            is ScrollAction.UpdateTopBlocked -> DmActionResult(
                state.copy(filter = state.filter.copy(topBlocked = action.topBlocked))
            )

            is ScrollAction.UpdateBottomBlocked -> DmActionResult(
                state.copy(filter = state.filter.copy(bottomBlocked = action.bottomBlocked))
            )

            is ScrollAction.UpdateScrollBlocked -> DmActionResult(
                state.copy(filter = state.filter.copy(scrollBlocked = action.scrollEnabled))
            )

            is ScrollAction.UpdateKeyWordsBlockSet -> DmActionResult(
                state.copy(filter = state.filter.copy(keyWordsBlockSet = action.keyWordsBlockSet))
            )

            is ScrollAction.UpdateRegexBlockSet -> DmActionResult(
                state.copy(filter = state.filter.copy(regexBlockSet = action.regexBlockSet))
            )
        }
    }
}
