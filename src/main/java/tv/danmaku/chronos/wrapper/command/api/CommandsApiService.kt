/*
 * Declares the endpoint for posting a command danmaku. One POST carries the video ids, playback
 * progress, command type and a data string as query parameters, and returns a deferred call whose
 * body wraps the sender's response type.
 */
package tv.danmaku.chronos.wrapper.command.api

import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.anno.RequestInterceptor
import com.bilibili.okretro.anno.Timeout
import com.bilibili.okretro.call.BiliCall
import com.bilibili.okretro.interceptor.SignOnUrlRequestInterceptor
import retrofit2.http.BaseUrl
import retrofit2.http.POST
import retrofit2.http.Query
import tv.danmaku.chronos.wrapper.ChronosDanmakuSender

@BaseUrl("https://api.bilibili.com")
interface CommandsApiService {

    @POST("/x/v2/dm/command/post")
    @Timeout(
        conn = 2 * 1000,
        read = 2 * 1000,
        write = 2 * 1000
    )
    @RequestInterceptor(SignOnUrlRequestInterceptor::class)
    fun sendCommandDanmaku(
        @Query("access_key") accessKey: String?,
        @Query("aid") avid: String,
        @Query("cid") cid: String,
        @Query("plat") plat: String,
        @Query("progress") progress: Long,
        @Query("type") type: Int,
        @Query("data") data: String
    ): BiliCall<GeneralResponse<ChronosDanmakuSender.CommandDanmakuSendResponse>>
}
