/*
 * Fetches a module-detail page from the tab API by bridging a callback-based call into a
 * suspending function.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.detail

import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.ui.main.api.YstTabApiServices
import com.galrator.tv.yst.ui.main.content.dynamic.rank.data.ModDetailModel
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class DetailRemoteDataSource : DetailDataSource {
    override suspend fun getModuleDetail(request: ModuleDetailRequest): Result<ModDetailModel>? {
        // The coroutine resumes once, with whatever Result the callback delivers.
        return suspendCancellableCoroutine {
            val tabService = ServiceGenerator.createService(
                YstTabApiServices::class.java
            )
            // The request fields are passed by position, so their order must match the parameters
            // of modDetail.
            val call = tabService.modDetail(
                request.pageId,
                request.moduleId,
                request.pageSize,
                request.pageNo,
                request.accessKey,
                request.rankId,
                request.subRankId,
                request.scmId
            )
            call.enqueueSafe(object : DataResultCallback<ModDetailModel>() {
                override fun onResult(result: Result<ModDetailModel>) {
                    it.resume(result)
                }
            })
            // Cancelling the coroutine also cancels the underlying network call.
            it.invokeOnCancellation {
                call.cancel()
            }
        }
    }
}
