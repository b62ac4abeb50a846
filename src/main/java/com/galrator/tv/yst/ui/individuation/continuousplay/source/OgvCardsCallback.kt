/*
 * Turns the Retrofit callback for the cards request into a single Result callback, so callers see
 * one success-or-failure value; transport errors are logged and forwarded as the original
 * throwable.
 */
package com.galrator.tv.yst.ui.individuation.continuousplay.source

import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.OgvCardsResp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog

class OgvCardsCallback(
    private val onResult: (Result<OgvCardsResp>) -> Unit,
) : Callback<GeneralResponse<OgvCardsResp>> {
    override fun onResponse(
        call: Call<GeneralResponse<OgvCardsResp>>,
        response: Response<GeneralResponse<OgvCardsResp>>,
    ) {
        val body = response.body()
        val data = body?.data
        // All four checks must hold, so an HTTP 200 whose body reports an error code or lacks data
        // still fails, with both codes in the message.
        if (response.isSuccessful && body != null && body.isSuccess && data != null) {
            onResult(Result.success(data))
        } else {
            onResult(
                Result.failure(
                    IllegalStateException("getOgvCards failed: http=${response.code()}, code=${body?.code}"),
                ),
            )
        }
    }

    override fun onFailure(
        call: Call<GeneralResponse<OgvCardsResp>>,
        t: Throwable,
    ) {
        BLog.w("OgvCardsSource", "getOgvCards error: $t")
        onResult(Result.failure(t))
    }
}
