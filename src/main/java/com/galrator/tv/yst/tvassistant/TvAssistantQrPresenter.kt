/*
 * Requests a TV assistant QR code from TvAssistantApiService with the source value and the current
 * account access key. The outcome is exposed through volatile fields that other threads can read.
 * Callers invoke fetcher, which suspends until the Retrofit callback resumes it with the schema
 * string or null, and which cancels the HTTP call if the coroutine is cancelled. On success the
 * schema's assist_code query value and the ttl are stored. Transport failures and a missing body
 * or data mark the code expired, while an API error code still keeps the returned data.
 */
package com.galrator.tv.yst.tvassistant

import com.bilibili.api.BiliApiException
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.tvassistant.TvAssistantApiService
import com.galrator.tv.yst.api.tvassistant.TvAssistantQrCodeData
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog

/**
 * 拉取 TV 助手二维码并解析其中的 assist_code。
 */
internal class TvAssistantQrPresenter(val source: Int) {

    companion object {
        private const val TAG = "TvAssistantQrPresenter"
    }

    /** schema 中的 assist_code；拉取成功前为 null。 */
    @Volatile
    var assistCode: String? = null
        private set

    /** 接口返回的二维码 ttl。 */
    @Volatile
    var ttl: Int = 0
        private set

    /** 接口返回的二维码数据。 */
    @Volatile
    var qrCodeData: TvAssistantQrCodeData? = null
        private set

    /** 二维码是否已失效需要重新拉取 */
    @Volatile
    var isExpired: Boolean = false
        private set

    /**
     * 一次性拉取 + 解析二维码。成功时填入 [assistCode] / [ttl]，返回 schema；
     * 任一环节失败返回 null，不自动重试。
     */
    val fetcher: suspend () -> String? = { awaitQrCode() }

    /** 提取 `assist_code=` 子串；仅 [awaitQrCode] 内部使用。 */
    private fun extractAssistCode(schema: String): String? {
        // Only the part after the first ? is scanned, with pairs split on &; e.g.
        // scheme?a=1&assist_code=abc yields abc, while assist_code= with no value yields null.
        // Values are returned as written, without URL decoding.
        val q = schema.indexOf('?')
        if (q < 0) return null
        for (kv in schema.substring(q + 1).split('&')) {
            val eq = kv.indexOf('=')
            // Skips pairs that have no = or an empty key.
            if (eq <= 0) continue
            if (kv.substring(0, eq) != "assist_code") continue
            return kv.substring(eq + 1).takeIf { it.isNotEmpty() }
        }
        return null
    }

    /** 标记二维码已过期 */
    private fun clearQrCode() {
        // assistCode and ttl are left as they were, so they can still hold values from an earlier
        // successful fetch.
        qrCodeData = null
        isExpired = true
    }

    private suspend fun awaitQrCode(): String? =
        suspendCancellableCoroutine { cont ->
            val params = mapOf("source" to source.toString())
            // A new service instance is created on each fetch.
            val call = ServiceGenerator.createService(TvAssistantApiService::class.java)
                .createQrCode(params, BiliAccount.get(FoundationAlias.getFapp()).accessKey)
            call.enqueue(object : Callback<GeneralResponse<TvAssistantQrCodeData>> {
                override fun onFailure(call: Call<GeneralResponse<TvAssistantQrCodeData>>, t: Throwable) {
                    val code = (t as? BiliApiException)?.mCode
                    BLog.w(TAG, "qrcode request failed code=$code", t)
                    clearQrCode()
                    cont.resume(null)
                }

                override fun onResponse(
                    call: Call<GeneralResponse<TvAssistantQrCodeData>>,
                    response: Response<GeneralResponse<TvAssistantQrCodeData>>
                ) {
                    val body = response.body()
                    if (body == null) {
                        BLog.w(TAG, "qrcode response body is null")
                        clearQrCode()
                        cont.resume(null)
                        return
                    }
                    val data = body.data
                    if (data == null) {
                        BLog.w(TAG, "qrcode response data is null code=${body.code}")
                        clearQrCode()
                        cont.resume(null)
                        return
                    }
                    // From here on the data counts as current and not expired, even if the code
                    // check below then returns null.
                    qrCodeData = data
                    isExpired = false
                    if (body.code != 0) {
                        BLog.w(TAG, "qrcode api err code=${body.code} msg=${body.message}")
                        cont.resume(null)
                        return
                    }
                    val schema = data.schema
                    if (schema.isNullOrEmpty()) {
                        BLog.w(TAG, "qrcode schema is empty")
                        cont.resume(null)
                        return
                    }
                    // The schema is still returned when no assist_code is found; in that case
                    // assistCode becomes null.
                    assistCode = extractAssistCode(schema)
                    ttl = data.ttl
                    BLog.i(TAG, "qrcode ok, assist_code=$assistCode ttl=$ttl")
                    cont.resume(schema)
                }
            })
            // Cancelling the coroutine cancels the enqueued request.
            cont.invokeOnCancellation { call.cancel() }
        }
}
