/*
 * Picks the like or unLike endpoint from one boolean and enqueues the call with the caller's data
 * callback. Both branches add the device buvid from TvUtils just before extra4.
 */
package com.galrator.tv.yst.interaction

import com.alibaba.fastjson.JSONObject
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.support.TvUtils

object LikeRequestExecutor {
    fun execute(
        like: Boolean,
        avid: Long,
        upMid: Long,
        spmid: String?,
        fromSpmid: String?,
        brr: List<Int>,
        sessionId: String?,
        extra1: String?,
        extra2: String?,
        extra3: String?,
        extra4: String?,
        callback: BiliApiDataCallback<JSONObject>
    ) {
        val service = ServiceGenerator.createService(BiliApiApiService::class.java)
        val call =
            if (like) {
                service.like(upMid, avid, fromSpmid, spmid, brr, sessionId, extra1, extra2, extra3, TvUtils.getBuvid(), extra4)
            } else {
                // The unlike request takes no brr, so that list is ignored when like is false.
                service.unLike(upMid, avid, fromSpmid, spmid, sessionId, extra1, extra2, extra3, TvUtils.getBuvid(), extra4)
            }
        // The call runs asynchronously, so this method returns before the callback fires.
        call.enqueue(callback)
    }
}
