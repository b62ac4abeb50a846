/*
 * Declares the UGC square endpoints on api.bilibili.com as Retrofit methods that return BiliCall.
 * There are three: a paged group list, a paged card list for one channel, and a form-posted
 * favorite action. Every call sends the access key. Both list calls page with pn and ps and also
 * send a pos index.
 */
package com.galrator.tv.yst.ui.main.content.ugc.api

import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.call.BiliCall
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@BaseUrl("https://api.bilibili.com")
interface UGCSquareApiService {
    /**
     * Page size defaults to 40. Retrofit leaves a nullable query argument out of the URL when it
     * is null, so pageId, abValue and second_channel_id are sent only when set.
     */
    @GET("/x/tv/channel/v2/list")
    fun getUGCSquareGroups(@Query("access_key") accessKey: String,
                             @Query("page_id") pageId: Int?,
                             @Query("ab_value") abValue: Int?,
                             @Query("pn") page: Int,
                             @Query("channel_id") channelId: String?,
                             @Query("ps") pageSize: Int = 40,
                             @Query("pos") group_pos: Int,
                             @Query("channel_name") channel_name: String?,
                             @Query("second_channel_id") channel_id: Long?,
                             @Query("region_arg") region_arg: String? = "",
                             @Query("from_spmid") from_spmid: String? = "") : BiliCall<GeneralResponse<UGCSquareGroupRsp>>


    /**
     * Page size defaults to 10 here. first_channel_name and first_channel_id are non-null and are
     * always sent.
     */
    @GET("/x/tv/channel/v2/content")
    fun getUGCSquareCardList(@Query("access_key") accessKey: String,
                             @Query("channel_id") channelId: String?,
                             @Query("aid") aid: String?,
                             @Query("pn") page: Int,
                             @Query("ps") pageSize: Int = 10,
                             @Query("pos") cardPos: Int,
                             @Query("first_channel_name") first_channel_name: String,
                             @Query("first_channel_id") first_channel_id: Long,
                             @Query("from_spmid") from_spmid: String? = "") : BiliCall<GeneralResponse<UGCSquareCardListRsp>>

    /**
     * Fields go form-encoded in the POST body, and the response data is left untyped as Any.
     */
    @FormUrlEncoded
    @POST("/x/tv/favorites/channel/v2/act")
    fun favoriteChannel(@Field("access_key") accessKey: String,
                          @Field("channel_id") channel_id: String?,
                          @Field("action") action: Int) : BiliCall<GeneralResponse<Any>>
}
