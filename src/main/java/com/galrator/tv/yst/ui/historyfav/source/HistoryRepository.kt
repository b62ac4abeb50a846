/*
 * Turns two callback-style history operations into suspending functions: clearing the server-side
 * play history for a type, and deleting one entry through PlayerHistoryStorage. Both depend on
 * whether the content filter switch equals "2". Clearing returns a network Result. Deleting
 * returns a HistoryEditUiState built from the storage callback.
 */
package com.galrator.tv.yst.ui.historyfav.source

import app.core.HistoryEditUiState
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.history.BiliPlayerHistoryService
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.api.history.PlayHistoryList
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class HistoryRepository(
    private val storage: PlayerHistoryStorage,
    private val allHistoryList: PlayHistoryList
) {

    suspend fun clearHistories(type: String?): Result<Void?> =
        suspendCancellableCoroutine { cont ->
            // Filter mode "2" uses the tourist access key
            val accessKey = if (ContentFilterSwitch.getSwitchFilter() == "2") {
                BiliConfig.touristAccessKey
            } else {
                BiliAccount.get(FoundationAlias.getFapp()).accessKey
            }

            val call = ServiceGenerator.createService(BiliPlayerHistoryService::class.java)
                .clearTvVideoHistories(accessKey, type)
            call.enqueueSafe(object : DataResultCallback<Void?>() {
                override fun onResult(result: Result<Void?>) {
                    cont.resume(result)
                }
            })
            // Cancelling the coroutine cancels the clear request too.
            cont.invokeOnCancellation { call.cancel() }
        }

    suspend fun deleteHistory(
        type: String?,
        history: PlayHistory,
        businessId: String?,
        pos: Int
    ): HistoryEditUiState = suspendCancellableCoroutine { cont ->
        storage.deleteSingleHistoryAsync(type == "series", ContentFilterSwitch.getSwitchFilter() == "2",
            history, allHistoryList, businessId, object : PlayerHistoryStorage.Callback<PlayHistoryList> {
                // A delete does not use this read callback, so it is empty and never resumes the
                // coroutine.
                override fun onReadHistory(isLogin: Boolean, cloudNewList: PlayHistoryList, localNewList: PlayHistoryList) {}

                // On success the error flag is false. The new list, pos and the deleted history
                // are passed back unchanged.
                override fun onUpdateHistory(newList: PlayHistoryList) {
                    cont.resume(
                        HistoryEditUiState(
                            false,
                            data = newList,
                            pos = pos,
                            history = history
                        )
                    )
                }

                // On failure the flag is true and no data is set. The exception is dropped, so
                // callers see only the flag, pos and history.
                override fun onErrorResponse(e: Exception?) {
                    cont.resume(
                        HistoryEditUiState(
                            true,
                            pos = pos,
                            history = history
                        )
                    )
                }

                // Storage polls this for cancellation. No invokeOnCancellation is registered here,
                // so this is the only cancellation signal it receives.
                override fun isCancelled(): Boolean = cont.isCancelled
            })
    }

}
