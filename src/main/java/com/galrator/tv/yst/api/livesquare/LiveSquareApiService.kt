/*
 * Declares two Retrofit GET calls for the live square on api.bilibili.com, one for the label
 * groups and one for the card list, each returning a BiliCall around a GeneralResponse.
 */
package com.galrator.tv.yst.api.livesquare

import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.call.BiliCall

import retrofit2.http.BaseUrl
import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl("https://api.bilibili.com")
interface LiveSquareApiService {

    /**
     * Retrofit leaves out only null query values, so these empty-string defaults are still sent,
     * with empty values, and display_id is 1.
     */
    @GET("/x/tv/card/live_square")
    fun getLiveSquareCardList(@Query("label_type") labelType: String = "",
                              @Query("display_id") displayId: Int = 1,
                              @Query("card_type") cardType: String = "",
                              @Query("card_id") cardId: String = "",
                              @Query("access_key") accessKey: String = ""): BiliCall<GeneralResponse<LiveSauqreCardListRsp>>


    @GET("/x/tv/card/live_square/labels")
    fun getLiveSquareGroups(@Query("label_type") labelType: String,
                            @Query("access_key") accessKey: String): BiliCall<GeneralResponse<LiveSauqreGroupRsp>>


}
