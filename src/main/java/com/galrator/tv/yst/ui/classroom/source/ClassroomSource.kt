/*
 * Turns callback-based classroom requests and a play-history storage call into suspend functions.
 * Each network method builds a fresh service through ServiceGenerator, enqueues one call, resumes
 * the coroutine from that call's callback and cancels the call if the waiting coroutine is
 * cancelled. Most methods hand back the Result built by DataResultCallback. getContentFilters
 * returns a plain list that falls back to empty. deleteSingleHistory returns a HistoryEditUiState.
 * The class keeps no state between calls.
 */
package com.galrator.tv.yst.ui.classroom.source

import app.core.HistoryEditUiState
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.api.course.CourseContentResponseData
import com.galrator.tv.yst.api.course.CourseHisContentResponseData
import com.galrator.tv.yst.api.history.BiliPlayerHistoryService
import com.galrator.tv.yst.api.history.ContentFilter
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.api.history.PlayHistoryList
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClassroomSource {
    /**
     * The access key depends on the content filter switch: when it reads "2" the tourist key from
     * BiliConfig is sent, otherwise the signed-in account's key is sent. The clear request also
     * carries the fixed "cheese" argument.
     */
    suspend fun clearHistories(): Result<Void?> = suspendCancellableCoroutine { cont ->
        val accessKey = if (ContentFilterSwitch.getSwitchFilter() == "2") BiliConfig.touristAccessKey
        else BiliAccount.get(FoundationAlias.getFapp()).getAccessKey()
        val request = ServiceGenerator.createService(BiliPlayerHistoryService::class.java).clearTvVideoHistories(
            accessKey,
            "cheese",
        )
        // The Result built by the callback is passed to the caller unchanged, so success and
        // failure both arrive as a value.
        request.enqueueSafe(object : DataResultCallback<Void?>() {
            override fun onResult(result: Result<Void?>) {
                cont.resume(result)
            }
        })
        // If the caller's coroutine is cancelled while it waits, the HTTP call is cancelled too.
        cont.invokeOnCancellation { request.cancel() }
    }

    /**
     * Unlike clearHistories, this uses the account key with no tourist branch, and forwards the id
     * together with the constant 2.
     */
    suspend fun deleteFavorites(id: Long): Result<Void?> = suspendCancellableCoroutine { cont ->
        val request = ServiceGenerator.createService(BiliApiApiService::class.java).classDeleteFavorites(
            BiliAccount.get(FoundationAlias.getFapp()).getAccessKey(),
            id,
            2,
        )
        request.enqueueSafe(object : DataResultCallback<Void?>() {
            override fun onResult(result: Result<Void?>) {
                cont.resume(result)
            }
        })
        cont.invokeOnCancellation { request.cancel() }
    }

    /**
     * The storage call gets two derived flags: business equal to "series", and the filter switch
     * equal to "2". It also gets a new empty PlayHistoryList. There is no invokeOnCancellation
     * here; cancellation reaches the storage only through isCancelled below.
     */
    suspend fun deleteSingleHistory(
        business: String?,
        history: PlayHistory,
        buvid: String?,
        position: Int,
    ): HistoryEditUiState = suspendCancellableCoroutine { cont ->
        PlayerHistoryStorage(FoundationAlias.getFapp()).deleteSingleHistoryAsync(
            business == "series",
            ContentFilterSwitch.getSwitchFilter() == "2",
            history,
            PlayHistoryList(),
            buvid,
            object : PlayerHistoryStorage.Callback<PlayHistoryList> {
                // Reading does not resume the coroutine; only onUpdateHistory or onErrorResponse
                // do.
                override fun onReadHistory(
                    hasFailed: Boolean,
                    cloud: PlayHistoryList,
                    local: PlayHistoryList,
                ) = Unit

                // The result carries the updated list, the position and the history, so the caller
                // can find the affected row.
                override fun onUpdateHistory(updated: PlayHistoryList) {
                    cont.resume(
                        HistoryEditUiState(
                            isFailure = false,
                            data = updated,
                            pos = position,
                            history = history,
                        ),
                    )
                }

                // The exception is discarded and data keeps its default; the caller sees only
                // isFailure with position and history.
                override fun onErrorResponse(e: Exception?) {
                    cont.resume(HistoryEditUiState(isFailure = true, pos = position, history = history))
                }

                // Lets the storage check whether the waiting coroutine has already been cancelled.
                override fun isCancelled(): Boolean = cont.isCancelled
            },
        )
    }

    suspend fun getContentFilters(): List<ContentFilter> = suspendCancellableCoroutine { cont ->
        val request = ServiceGenerator.createService(BiliPlayerHistoryService::class.java)
            .contentFilter(BiliAccount.get(FoundationAlias.getFapp()).getAccessKey())
        // A plain Retrofit Callback is used instead of DataResultCallback, so this method returns
        // a list rather than a Result.
        request.enqueueSafe(object : Callback<GeneralResponse<List<ContentFilter>>> {
            override fun onResponse(
                call: Call<GeneralResponse<List<ContentFilter>>>,
                response: Response<GeneralResponse<List<ContentFilter>>>,
            ) {
                // A null body or null data gives an empty list, so the caller cannot tell "no
                // filters" apart from a failed response.
                cont.resume(response.body()?.data ?: emptyList())
            }

            // The throwable is dropped and the caller receives an empty list.
            override fun onFailure(call: Call<GeneralResponse<List<ContentFilter>>>, t: Throwable) {
                cont.resume(emptyList())
            }
        })
        cont.invokeOnCancellation { request.cancel() }
    }

    /**
     * The nullable id is forwarded without a check.
     */
    suspend fun getCourseContent(id: String?): Result<CourseContentResponseData> = suspendCancellableCoroutine { cont ->
        val request = ServiceGenerator.createService(YstSecondaryApiService::class.java).getCourseContent(id)
        request.enqueueSafe(object : DataResultCallback<CourseContentResponseData>() {
            override fun onResult(result: Result<CourseContentResponseData>) {
                cont.resume(result)
            }
        })
        cont.invokeOnCancellation { request.cancel() }
    }

    suspend fun getCourseHistoryContent(id: String?): Result<CourseHisContentResponseData> = suspendCancellableCoroutine { cont ->
        val request = ServiceGenerator.createService(YstSecondaryApiService::class.java).getHisCourseContent(id)
        request.enqueueSafe(object : DataResultCallback<CourseHisContentResponseData>() {
            override fun onResult(result: Result<CourseHisContentResponseData>) {
                cont.resume(result)
            }
        })
        cont.invokeOnCancellation { request.cancel() }
    }
}
