/*
 * Turns a callback-based network request for the list of Business entries into a suspending
 * function, so a coroutine caller gets a Result directly. The request uses the current account's
 * access key and the given type, and the coroutine resumes from the result callback.
 */
package com.galrator.tv.yst.ui.historyfav.source

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.history.BiliPlayerHistoryService
import com.galrator.tv.yst.api.history.Business
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class BusinessSource {

    suspend fun fetchBusinesses(type: String?): Result<List<Business>> =
        suspendCancellableCoroutine { cont ->
            val call = ServiceGenerator.createService(BiliPlayerHistoryService::class.java)
                .businesses(
                    BiliAccount.get(FoundationAlias.getFapp()).accessKey, "",
                    type
                )
            call.enqueueSafe(object : DataResultCallback<List<Business>>() {
                override fun onResult(result: Result<List<Business>>) {
                    cont.resume(result)
                }
            })
            // Cancelling the waiting coroutine also cancels the network request.
            cont.invokeOnCancellation { call.cancel() }
        }
}
