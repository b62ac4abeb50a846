/*
 * Declares a Retrofit endpoint that fetches exit-guide data from the /x/tv/exit path on the
 * annotated base URL, returning a GuideV2Rsp wrapped in GeneralResponse.
 */
package app.core

import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.channelStay.GuideV2Rsp
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit接口：用于调用获取退出引导的接口
 */
@BaseUrl("https://api.bilibili.com")
interface GuideExitApi {
    /**
     * Retrofit leaves null query values out of the URL, so yst and scenario are optional, while
     * access_key is always sent.
     */
    @GET("/x/tv/exit")
    fun fetchExitGuide(
        @Query("yst") yst: String?,
        @Query("scenario") scenario: Int?, // 场景编号
        @Query("access_key") accessKey: String // 鉴权用密钥
    ): BiliCall<GeneralResponse<GuideV2Rsp>>
} // 返回封装的通用响应结构，携带 GuideV2Rsp 数据
