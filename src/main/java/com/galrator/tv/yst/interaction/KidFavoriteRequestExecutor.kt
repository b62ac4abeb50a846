/*
 * Sends a kidFavorite request asynchronously. It gets the API service, passes the caller's
 * arguments through in order, adds the device buvid from TvUtils and enqueues the call, so the
 * result arrives on the given Retrofit callback.
 */
package com.galrator.tv.yst.interaction

import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.favorite.FavorVideoRsp
import com.galrator.tv.yst.support.TvUtils
import retrofit2.Callback

object KidFavoriteRequestExecutor {
    fun execute(
        action: Int,
        avid: Long,
        spmid: String?,
        upMid: Long?,
        brr: List<Int>,
        from: Int,
        resourceFrom: String,
        fromSpmid: String?,
        sessionId: String?,
        extra1: String?,
        extra2: String?,
        extra3: String?,
        extra4: String?,
        extra5: String?,
        extra6: String?,
        callback: Callback<GeneralResponse<FavorVideoRsp>>,
    ) {
        // This object holds no service instance; it asks ServiceGenerator for one on every call.
        val service = ServiceGenerator.createService(BiliApiApiService::class.java)
        // The argument order must match the kidFavorite declaration; the buvid goes between extra5
        // and extra6, so callers never supply it.
        service.kidFavorite(
            action,
            avid,
            spmid,
            upMid,
            brr,
            from,
            resourceFrom,
            fromSpmid,
            sessionId,
            extra1,
            extra2,
            extra3,
            extra4,
            extra5,
            TvUtils.getBuvid(),
            extra6,
        ).enqueue(callback)
    }
}
