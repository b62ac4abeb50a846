/*
 * Declares three form-encoded POST calls for the TV assistant: creating a QR code, sending a
 * command and posting dm. Each call takes its form fields from a map the caller builds and sends
 * the access key in the query string, not in the form body.
 */
package com.galrator.tv.yst.api.tvassistant

import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.call.BiliCall

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

@BaseUrl("https://api.bilibili.com")
interface TvAssistantApiService {

    @FormUrlEncoded
    @POST("/x/tv/assistant/qrcode")
    fun createQrCode(
        @FieldMap params: Map<String, String>,
        @Query("access_key") accessKey: String?,
    ): BiliCall<GeneralResponse<TvAssistantQrCodeData>>

    /**
     * The response data type is Void, so only the envelope's status matters to callers.
     */
    @FormUrlEncoded
    @POST("/x/tv/assistant/cmd")
    fun sendCommand(
        @FieldMap params: Map<String, String>,
        @Query("access_key") accessKey: String?,
    ): BiliCall<GeneralResponse<Void>>

    @FormUrlEncoded
    @POST("/x/tv/assistant/dm/post")
    fun postDanmaku(
        @FieldMap params: Map<String, String>,
        @Query("access_key") accessKey: String?,
    ): BiliCall<GeneralResponse<DmPostData>>
}
