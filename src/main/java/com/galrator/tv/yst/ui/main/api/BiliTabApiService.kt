/*
 * Declares three endpoints on api.bilibili.com for the my_region and mine tab paths. Each method
 * returns a BiliCall that the caller must still run to get the parsed response. Every method takes
 * the account access key as a nullable query value.
 */
package com.galrator.tv.yst.ui.main.api

import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.ui.main.content.my.MineCardRefreshRes
import com.galrator.tv.yst.ui.main.content.my.MineTabRes
import com.vallevan.lib.loader.ModPageResponse

import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl(value = "https://api.bilibili.com")
interface BiliTabApiService {

    @GET("/x/tv/my_region")
    fun getMine(
        @Query("access_key") accessKey: String?,
        @Query("buvid") buvid: String?
    ): BiliCall<GeneralResponse<MineInfo>>

    @GET("/x/tv/mine/tab")
    fun mineTab(
        @Query("access_key") accessKey: String?,
        @Query("type") type: String?,
        @Query("up_mid") upMid: Long? = null
    ): BiliCall<ModPageResponse<MineTabRes>>

    @GET("x/tv/mine/tab/card/refresh")
    fun mineTabCardRefresh(
        @Query("access_key") accessKey: String?,
        @Query("type") type: String?,
        @Query("card_id") cardId: String?,
        @Query("card_type") cardType: String?,
        @Query("business") business: String?
    ): BiliCall<GeneralResponse<MineCardRefreshRes>>
}
