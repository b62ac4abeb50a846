/*
 * Asks the boot-schema endpoint to rewrite an incoming Uri and hands the answer to a
 * SchemeCallBack asynchronously. The callback, when given, gets onSuccess on every path: network
 * failure, a missing or empty schema, and an exception while building the call all fall back to
 * the original Uri. Callers therefore need no error branch.
 */
package com.galrator.tv.yst.api.transition

import android.net.Uri

import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.danmaku.android.log.BLog

class YstSchemePresenter {

    /**
     * @param originUri 原始Uri 如果请求失败或者其它情况，使用原始Uri继续派发，避免产生其它逻辑
     */
    fun transferUri(originUri: Uri, back: SchemeCallBack?) {
        try {
            val service = ServiceGenerator.createService(YstSchemeApiServices::class.java)
            val call = service.bootScheme(originUri.toString())
            call.enqueue(object : Callback<GeneralResponse<YstSchemeResponse>> {
                override fun onFailure(call: Call<GeneralResponse<YstSchemeResponse>>, t: Throwable) {
                    BLog.e("TransitionActivity", "transferUri onFailure:${t.message}")
                    back?.onSuccess(originUri)
                }

                override fun onResponse(call: Call<GeneralResponse<YstSchemeResponse>>, response: Response<GeneralResponse<YstSchemeResponse>>) {
                    val schemeResponse = response.body()?.data
                    // A non-2xx response has a null body, and an empty schema also keeps
                    // originUri; only a non-empty schema is parsed into a new Uri.
                    val uri = schemeResponse?.schema?.let {
                        if (it.isNullOrEmpty()) {
                            originUri
                        } else {
                            Uri.parse(it)
                        }
                    } ?: originUri
                    back?.onSuccess(uri)
                }
            })
        } catch (e: Exception) {
            // Only exceptions thrown while creating the service or enqueueing land here; request
            // errors arrive through onFailure instead.
            BLog.e("TransitionActivity", "transferUri exception:${e.message}")
            back?.onSuccess(originUri)
        }
    }


    /**
     * Receives the Uri to dispatch, including after failures, when it is the unchanged original.
     */
    interface SchemeCallBack {
        fun onSuccess(uri: Uri)
    }


}
