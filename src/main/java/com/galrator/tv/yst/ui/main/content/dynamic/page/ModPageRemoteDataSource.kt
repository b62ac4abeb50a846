/*
 * Fetches a mod page over the network and turns the callback-based call into a suspend function.
 * The request carries the page id, the app channel, the account access key, a BCMExtra value and
 * the optional parameter.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.page

import com.bilibili.cm.BCMExtra
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.fapp
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.vallevan.lib.loader.ModPageResponse
import com.galrator.tv.yst.support.ChannelHelper
import com.vallevan.lib.network.ResponseResultCallback
import com.vallevan.lib.network.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class ModPageRemoteDataSource : ModPageDataSource {
    override suspend fun getModPage(
        id: Int,
        param: String?,
    ): Result<List<MainRecommendV3>> {
        return suspendCancellableCoroutine { task ->
            val call = ServiceGenerator.createService(BiliApiApiService::class.java).modPage(
                id,
                ChannelHelper.getChannel(fapp),
                BiliAccount.get(fapp).accessKey,
                BCMExtra.getValue(),
                param
            )
            // The callback's Result, whether success or failure, resumes the waiting coroutine.
            call.enqueueSafe(object :ResponseResultCallback<ModPageResponse<List<MainRecommendV3>>, List<MainRecommendV3>>(){
                override fun onResult(data: Result<List<MainRecommendV3>>) {
                    task.resume(data)
                }
            })
            // Cancelling the waiting coroutine also cancels the HTTP call.
            task.invokeOnCancellation { call.cancel() }
        }
    }
}
