/*
 * Turns the callback-based rank info request into a suspend function: the call for the given
 * version is enqueued, and the coroutine resumes with whatever Result the callback delivers.
 */
package com.galrator.tv.yst.ui.rank.source

import app.core.RankDataApi
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.YstLibApiServices
import com.galrator.tv.yst.api.rank.RankDataResponse
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Remote implementation that loads rank data through [YstLibApiServices].
 */
class RemoteRankDataSource : RankDataApi {
    override suspend fun fetchRankData(version: Int): Result<RankDataResponse> =
        suspendCancellableCoroutine { continuation ->
            val service = ServiceGenerator.createService(YstLibApiServices::class.java)
            val call = service.fetchRankInfo(version)
            call.enqueueSafe(object : DataResultCallback<RankDataResponse>() {
                override fun onResult(result: Result<RankDataResponse>) {
                    // Success and failure are both passed back unchanged, and the caller inspects
                    // the Result.
                    continuation.resume(result)
                }
            })
            // Cancelling the waiting coroutine also cancels the network call.
            continuation.invokeOnCancellation { call.cancel() }
        }
}
