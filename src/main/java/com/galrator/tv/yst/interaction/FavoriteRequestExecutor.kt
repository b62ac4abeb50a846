/*
 * Sends a favorite request asynchronously for resource rid of the given type. It passes the
 * caller's arguments to the favorite service method and inserts the device buvid just before
 * sessionId.
 */
package com.galrator.tv.yst.interaction

import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.favorite.FavorVideoRsp
import com.galrator.tv.yst.support.TvUtils

internal object FavoriteRequestExecutor {
    fun execute(
        type: Int,
        rid: Long,
        extra: String?,
        folderId: Long?,
        brr: List<Int>,
        sourceType: Int,
        resourceFrom: String,
        spmid: String?,
        fromSpmid: String?,
        mid: String?,
        trackId: String?,
        sessionId: String?,
        callback: BiliApiDataCallback<FavorVideoRsp>,
    ) {
        // Arguments are positional, so their order must match the service method's. Unlike the
        // coin request, a null spmid or fromSpmid is passed on as null, and a null folderId is
        // also forwarded unchanged.
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .favorite(
                type,
                rid,
                extra,
                folderId,
                brr,
                sourceType,
                resourceFrom,
                spmid,
                fromSpmid,
                mid,
                trackId,
                TvUtils.getBuvid(),
                sessionId,
            )
            .enqueue(callback)
    }
}
