/*
 * Turns the callback-based region-save request into a suspending call. It builds the API service,
 * sends the current account's access key with the region id, and resumes the coroutine with
 * whatever Result the callback hands back.
 */
package com.galrator.tv.yst.ui.main.home.prompt.source

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.ui.main.api.YstTabApiServices
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class SaveRegionRepository {

    suspend fun saveRegion(regionId: String?): Result<Any> =
        suspendCancellableCoroutine { cont ->
            val service = ServiceGenerator.createService(YstTabApiServices::class.java)
            // The account can be null, and then a null access key is passed to the request as is.
            val account = BiliAccount.get(FoundationAlias.getFapp())
            val call = service.saveRegion(
                account?.accessKey,
                "",
                regionId,
                "2",
            )
            call.enqueueSafe(object : DataResultCallback<Any>() {
                override fun onResult(result: Result<Any>) {
                    cont.resume(result)
                }
            })
            // Cancelling the suspended caller also cancels the in-flight call.
            cont.invokeOnCancellation { call.cancel() }
        }
}
