/*
 * Enqueues a oneKeyTripleConnect request, passing every argument through unchanged and in order.
 * The result, which may be null, goes to the caller's data callback. Unlike the like and favorite
 * executors, this one takes the buvid from the caller instead of TvUtils.
 */
package com.galrator.tv.yst.interaction

import com.alibaba.fastjson.JSONObject
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService

object TripleRequestExecutor {
    fun execute(
        buvid: String,
        avid: Long,
        spmid: String?,
        brr: List<Int>,
        fromSpmid: String?,
        type: Int,
        sessionId: String?,
        extra1: String?,
        extra2: String?,
        extra3: String?,
        extra4: String?,
        callback: BiliApiDataCallback<JSONObject?>,
    ) {
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .oneKeyTripleConnect(buvid, avid, spmid, brr, fromSpmid, type, sessionId, extra1, extra2, extra3, extra4)
            .enqueue(callback)
    }
}
