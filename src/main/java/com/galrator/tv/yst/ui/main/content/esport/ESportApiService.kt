/*
 * A Retrofit interface with one GET call on the annotated base URL, returning a BiliCall that
 * wraps GeneralResponse<ChannelVideo>; null query arguments are left out of the request.
 */
package com.galrator.tv.yst.ui.main.content.esport

import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.call.BiliCall
import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl("https://api.bilibili.com")
interface ESportApiService {

    @GET("/x/tv/tag/list")
    fun getChannelVideoList(
        @Query("access_key") accessKey: String?,
        @Query("buvid") buvid: String?,
        @Query("tag_id") tagId: String?,
        @Query("pn") pn: Int?,
        @Query("ps") ps: Int?
    ): BiliCall<GeneralResponse<ChannelVideo>>
}
