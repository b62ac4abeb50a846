/*
 * Declares the api.bilibili.com endpoints for child-lock settings and questions, module detail
 * pages, bookings, region saving and topic group pages. Each method only builds a BiliCall, and
 * nothing is sent until the caller runs it. Nullable @Query and @Field arguments are dropped from
 * the request when null. Non-null primitives such as modId, ps or pn are always sent.
 */
package com.galrator.tv.yst.ui.main.api

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.topic.TopicGroup
import com.galrator.tv.yst.ui.main.children.data.ChildrenSettingRes
import com.galrator.tv.yst.ui.main.children.data.QuestionRes
import com.galrator.tv.yst.ui.main.content.dynamic.rank.data.ModDetailModel

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@BaseUrl(value = "https://api.bilibili.com")
interface YstTabApiServices {
    @GET("/x/tv/child/lock/setting")
    fun childLockSetting(): BiliCall<GeneralResponse<ChildrenSettingRes>>

    @GET("/x/tv/child/lock/questions")
    fun childLockQuestion(): BiliCall<GeneralResponse<QuestionRes>>

    /**
     * Paging uses ps as the page size and pn as the page number; either one is left out when
     * passed as null.
     */
    @GET("/x/tv/module/detail")
    fun modDetail(@Query("page_id") pageId: Long?,
                  @Query("mod_id") modId: Int,
                  @Query("ps") ps: Int?,
                  @Query("pn") pn: Int?,
                  @Query("access_key") accessKey: String?,
                  @Query("category") category: Long?,
                  @Query("sub_category") subCategory: Long?,
                  @Query("scmid") scmid: String?
    ): BiliCall<GeneralResponse<ModDetailModel>>

    /**
     * The form-encoded POST sends booking_id, action and access_key in the body. When the caller
     * omits accessKey, the Kotlin default reads the current account's key on each call.
     */
    @FormUrlEncoded
    @POST("/x/tv/booking")
    fun book(
        @Field("booking_id") bookingId: Long,
        @Field("action") action: Int,
        @Field("access_key") accessKey: String? = BiliAccount.get(FoundationAlias.getFapp()).accessKey): BiliCall<GeneralResponse<Void>>

    /**
     * access_key goes in the query string, while the three sort and save fields go in the form
     * body. default_region_id and save_type take their defaults only when the caller leaves them
     * out.
     */
    @FormUrlEncoded
    @POST("/x/tv/region/save")
    fun saveRegion(@Query("access_key") accessKey: String?,
                   @Field("real_ids_sort") realIdsSort: String?,
                   @Field("default_region_id") defaultRegionId: String? = "",
                   @Field("save_type") saveType: String? = "1"
    ): BiliCall<GeneralResponse<Any>>

    /**
     * fourk, ps and pn are required Ints and always sent. out_aid and out_epid are dropped when
     * null, so callers pass them only when they have an outside id.
     */
    @GET("/x/tv/topic/v2/group/contents")
    fun topicGroupPage(
        @Query("access_key") accessKey: String?,
        @Query("topic_id") topicId: Long?,
        @Query("group_id") groupId: Long?,
        @Query("fourk") fourk: Int,
        @Query("ps") ps: Int,
        @Query("pn") pn: Int,
        @Query("spmid") spmid: String?,
        @Query("out_aid") outAid: Long?,
        @Query("out_epid") outEpid: Long?,
    ): BiliCall<GeneralResponse<TopicGroup>>
}
