/*
 * Exposes three history reads as suspend functions that return Result. The two model-backed
 * fetches start the request on a bolts background thread and resume through the callback adapters.
 * The storage read hands over its own adapter, which also lets the storage check whether the
 * caller was cancelled.
 */
package com.galrator.tv.yst.ui.historyfav.source

import app.core.HistoryReadResult

import bolts.Task

import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.api.history.PlayHistoryListWithLoginWall
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.galrator.tv.yst.api.history.grpc.HistoryModel

import kotlinx.coroutines.suspendCancellableCoroutine

class HistoryRepository2(private val historyStorage: PlayerHistoryStorage) {

    /**
     * Built on the first fetch, not when the repository is constructed.
     */
    private val historyModel: HistoryModel by lazy {
        HistoryModel(FoundationAlias.getFapp())
    }

    /**
     * 获取历史列表
     */
    suspend fun fetchHistory(): Result<List<PlayHistory>> =
        suspendCancellableCoroutine { continuation ->
            Task.callInBackground {
                // Cancelling the coroutine does not stop this background call; a resume that
                // arrives after cancellation is ignored by the continuation.
                historyModel.getHistoryForSync(
                    "",
                    "series",
                    ContentFilterSwitch.getSwitchFilter(),
                    HistoryCallback(continuation)
                )
            }
        }

    /**
     * 获取历史列表
     */
    suspend fun fetchHistoryV2(): Result<PlayHistoryListWithLoginWall> =
        suspendCancellableCoroutine { continuation ->
            Task.callInBackground {
                // Takes the same arguments as fetchHistory, but the V2 callback returns the list
                // together with its login-wall data.
                historyModel.getHistoryForSyncNew(
                    "",
                    "series",
                    ContentFilterSwitch.getSwitchFilter(),
                    HistoryCallbackV2(continuation)
                )
            }
        }

    /**
     * 通过 readFirstAsync 读取历史
     */
    suspend fun fetchFirstHistory(keyword: String?): Result<HistoryReadResult> =
        suspendCancellableCoroutine { continuation ->
            historyStorage.readFirstAsync(1, 200, true, false, ReadHistoryCallback(continuation), if (keyword.isNullOrBlank()) "" else keyword)
        }
}
