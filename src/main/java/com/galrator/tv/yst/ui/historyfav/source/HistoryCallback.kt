/*
 * Adapts a history callback into a coroutine resume, delivering success or failure as a Result
 * instead of throwing.
 */
package com.galrator.tv.yst.ui.historyfav.source

import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.api.history.grpc.HistoryModel

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class HistoryCallback(private val continuation: CancellableContinuation<Result<List<PlayHistory>>>) :
    HistoryModel.Callback {
    override fun onFail(code: Int, message: String) {
        // The numeric code is discarded; only the message survives in the exception.
        continuation.resume(Result.failure(Exception(message)))
    }

    override fun onSuccess(historys: MutableList<PlayHistory>) {
        continuation.resume(Result.success(historys))
    }
}
