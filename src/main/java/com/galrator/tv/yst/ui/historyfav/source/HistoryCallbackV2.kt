/*
 * Works like the list callback, but resumes with the history payload that includes login-wall
 * data, wrapping it or the failure message in a Result.
 */
package com.galrator.tv.yst.ui.historyfav.source

import com.galrator.tv.yst.api.history.PlayHistoryListWithLoginWall
import com.galrator.tv.yst.api.history.grpc.HistoryModel

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class HistoryCallbackV2(private val continuation: CancellableContinuation<Result<PlayHistoryListWithLoginWall>>) :
    HistoryModel.CallbackV2 {
    override fun onFail(code: Int, message: String) {
        // The failure code is dropped, so callers see only the message.
        continuation.resume(Result.failure(java.lang.Exception(message)))
    }

    override fun onSuccess(data: PlayHistoryListWithLoginWall) {
        continuation.resume(Result.success(data))
    }
}
