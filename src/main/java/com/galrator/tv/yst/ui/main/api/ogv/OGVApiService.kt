/*
 * Declares the OGV channel endpoints: the card feed for a first- and second-level tab, a POST to
 * dot_recall for one label, and the label tabs of a first-level tab. Each call returns a BiliCall
 * wrapped in GeneralResponse.
 */
package com.galrator.tv.yst.ui.main.api.ogv

import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.call.BiliCall

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * ogv频道相关接口定义
 */
@BaseUrl(value = "http://api.bilibili.com")
interface OGVApiService {

    /**
     * isFirst defaults to 0, so callers that omit it still send is_first=0; passing null
     * explicitly drops the parameter.
     */
    @GET("/x/tv/card/feed_ogv")
    fun feedOGV(
        @Query("real_id") realId: Int?,  //ogv一级tab
        @Query("feed_id") feedId: Int, //ogv二级tab
        @Query("display_id") displayId: Int, //当前显示tab
        @Query("label_type") labelType: String?,
        @Query("access_key") accessKey: String?,  //token
        @Query("is_first") isFirst: Int? = 0
    ): BiliCall<GeneralResponse<OGVFeedsResponse>>

    /**
     * The POST carries no body. All three values are non-nullable and go in the query string.
     */
    @POST("/x/tv/card/feed_ogv/dot_recall")
    fun feedOGVDotRecall(
        @Query("access_key") accessKey: String,
        @Query("real_id") realId: Int, //ogv一级tab
        @Query("label_type") labelType: String,
    ): BiliCall<GeneralResponse<Any>>

    /**
     * Returns the label tabs as a plain list, and each item is mapped by OGVHeaderTabResponse.
     */
    @GET("/x/tv/card/feed_ogv/labels")
    fun feedOGVHeaderTab(
        @Query("access_key") accessKey: String,//token
        @Query("real_id") realId: Int?,  //ogv一级tab
    ): BiliCall<GeneralResponse<List<OGVHeaderTabResponse>>>

}
