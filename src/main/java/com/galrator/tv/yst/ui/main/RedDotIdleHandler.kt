/*
 * Requests red-dot data when the main thread's message queue goes idle, at most once per interval,
 * and passes each response body's data to updateCallback. The interval starts at five seconds and
 * is reset from the server's intervalTs after every response. A failure keeps the old interval.
 * Both success and failure restart the wait. cancelRequest cancels only the most recent call.
 */
package com.galrator.tv.yst.ui.main

import android.os.MessageQueue
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.YstUIApiServices
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog
import kotlin.math.max

/**
 * 空闲时请求红点接口
 */
class RedDotIdleHandler(val updateCallback: (RedDotRes) -> Unit) : MessageQueue.IdleHandler {

    private var lastRequestTime = 0L
    /**
     * This is never below 5000 ms. An intervalTs of 3 gives 3000, which is raised to 5000. A
     * missing value gives 0, which is also raised to 5000.
     */
    private var intervalMs = 5 * 1000L
    private var requestCall: BiliCall<GeneralResponse<RedDotRes>>? = null

    override fun queueIdle(): Boolean {
        if (System.currentTimeMillis() - lastRequestTime > intervalMs) {
            BLog.d("RedPointIdleHandle", "queueIdle: 请求红点接口")
            requestRedDot()
        }
        // Returning false removes this handler from the queue after one run, so it must be added
        // again for any later check.
        return false
    }

    private fun requestRedDot() {
        val service = ServiceGenerator.createService(YstUIApiServices::class.java)
        val account = BiliAccount.get(FoundationAlias.getFapp())
        requestCall = service.reddot(account?.accessKey)
        requestCall?.enqueueSafe(object : Callback<GeneralResponse<RedDotRes>> {
            override fun onFailure(call: Call<GeneralResponse<RedDotRes>>, t: Throwable) {
                lastRequestTime = System.currentTimeMillis()
            }

            override fun onResponse(call: Call<GeneralResponse<RedDotRes>>, response: Response<GeneralResponse<RedDotRes>>) {
                BLog.d("RedPointIdleHandle", "queueIdle: 红点接口响应")
                lastRequestTime = System.currentTimeMillis()
                intervalMs = (response.body()?.data?.intervalTs ?: 0L) * 1000
                intervalMs = max(intervalMs, 5 * 1000L)
                response.body()?.data?.let { redDotRes ->
                    updateCallback.invoke(redDotRes)
                }
            }
        })
    }

    fun cancelRequest() {
        requestCall?.cancel()
    }
}
