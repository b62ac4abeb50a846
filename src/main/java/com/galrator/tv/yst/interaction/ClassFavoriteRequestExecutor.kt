/*
 * Sends a class-favorite request for classId asynchronously: a service comes from
 * ServiceGenerator, doClassFavorite builds the call from the given arguments unchanged, and the
 * callback receives the response.
 */
package com.galrator.tv.yst.interaction

import com.alibaba.fastjson.JSONObject
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse
import retrofit2.Callback

internal object ClassFavoriteRequestExecutor {
    fun execute(
        classId: Long,
        accessKey: String?,
        action: String,
        extra: String?,
        callback: Callback<BangumiApiResponse<JSONObject>>,
    ) {
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .doClassFavorite(classId, accessKey, action, extra)
            .enqueue(callback)
    }
}
