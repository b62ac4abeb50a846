/*
 * Turns the storage's read callbacks into a single Result resume, carrying both returned lists and
 * the login-wall value from the first list.
 */
package com.galrator.tv.yst.ui.historyfav.source

import app.core.HistoryReadResult

import com.galrator.tv.yst.api.history.PlayHistoryList
import com.galrator.tv.yst.api.history.PlayerHistoryStorage

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class ReadHistoryCallback(private val continuation: CancellableContinuation<Result<HistoryReadResult>>) :
    PlayerHistoryStorage.Callback<PlayHistoryList>{
    override fun onReadHistory(
        result: Boolean,
        hh: PlayHistoryList,
        otherHh: PlayHistoryList
    ) {
        // loginWall is taken from hh only, not from otherHh.
        continuation.resume(Result.success(HistoryReadResult(result, hh, otherHh, hh.loginWall)))
    }

    override fun onErrorResponse(e: Exception?) {
        // A null error becomes a generic failure.
        continuation.resume(Result.failure(e?: Exception("unknown error")))
    }

    override fun onUpdateHistory(item: PlayHistoryList) {
    }

    /**
     * Reports coroutine cancellation so the storage can check it.
     */
    override fun isCancelled(): Boolean {
        return continuation.isCancelled
    }
}
