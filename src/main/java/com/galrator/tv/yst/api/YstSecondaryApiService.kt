/*
 * Declares the TV client's secondary HTTP endpoints: messages, coupons and orders, awards, course
 * and zone indexes, privacy and player settings, topics, regions, search, dynamic feeds, shop
 * goods and the live square. Most methods take the access key as an explicit argument. A few
 * instead default it to the current account or to an empty string. Nearly every response is
 * wrapped in GeneralResponse. The teenager-times call returns a raw fastjson JSONObject, and the
 * region list returns RegionResponse, so callers must unpack those two differently.
 */
package com.galrator.tv.yst.api

import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.anno.CacheControl
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.award.AwardCodeInfo
import com.galrator.tv.yst.api.award.AwardDataObject
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.classindex.ClassIndexData
import com.galrator.tv.yst.api.config.SessionRefreshData
import com.galrator.tv.yst.api.coupon.AssetCenterBean
import com.galrator.tv.yst.api.coupon.CouponData
import com.galrator.tv.yst.api.coupon.CouponViewingData
import com.galrator.tv.yst.api.coupon.MovieCouponDataObject
import com.galrator.tv.yst.api.coupon.OrderData
import com.galrator.tv.yst.api.course.CourseContentResponseData
import com.galrator.tv.yst.api.course.CourseHisContentResponseData
import com.galrator.tv.yst.api.course.CourseTabResponseData
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.api.index.IndexData
import com.galrator.tv.yst.api.index.IndexLabel
import com.galrator.tv.yst.api.index.IndexParamsMap
import com.galrator.tv.yst.api.livesquare.LiveSauqreCardListRsp
import com.galrator.tv.yst.api.livesquare.LiveSauqreGroupRsp
import com.galrator.tv.yst.api.notification.NotificationsResponse
import com.galrator.tv.yst.api.region.RegionResponse
import com.galrator.tv.yst.api.search.BiliTvSearchResult
import com.galrator.tv.yst.api.setting.PrivacySettingsResponse
import com.galrator.tv.yst.api.shop.ProductListEntity
import com.galrator.tv.yst.api.topic.TopicGroup
import com.galrator.tv.yst.api.zone.ZoneData
import com.galrator.tv.yst.api.zone.ZoneIndexData
import com.galrator.tv.yst.ui.area.AreaContent
import com.galrator.tv.yst.api.feed.DynamicUpers
import com.galrator.tv.yst.ui.settingsecondary.lab.PlayerLabSettingsResponse
import com.galrator.tv.yst.ui.topic.TopicModel
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Every path below is resolved against this host.
 */
@BaseUrl(value = "https://api.bilibili.com")
interface YstSecondaryApiService {

    /**
     * page drives paging and seasonType selects the content kind. Neither takes an access key, so
     * the request carries no account identity.
     */
    @GET("/x/tv/zone_index")
    fun getAreaContent(
        @Query("page") page: Int,
        @Query("season_type") seasonType: Int
    ): BiliCall<GeneralResponse<AreaContent>>

    /**
     * cursorId is the paging cursor and type chooses the message category. A null accessKey is
     * omitted from the query.
     */
    @GET("/x/tv/message/list")
    fun fetchNotifications(
        @Query("access_key") accessKey: String?,
        @Query("cursor_id") cursorId: Int,
        @Query("type") type: Int
    ): BiliCall<GeneralResponse<NotificationsResponse>>

    /**
     * Marks every message of the given type as read. It returns only a status envelope.
     */
    @FormUrlEncoded
    @POST("/x/tv/message/read/all")
    fun submitReadAll(
        @Field("access_key") accessKey: String?,
        @Field("type") type: Int
    ): BiliCall<GeneralResponse<Void>>

    /**
     * Marks a single message, identified by its id, as read.
     */
    @FormUrlEncoded
    @POST("/x/tv/message/read/one")
    fun submitReadIt(
        @Field("access_key") accessKey: String?,
        @Field("id") id: Int
    ): BiliCall<GeneralResponse<Void>>


    /**
     * Each account-scoped getter in this group passes only the access key. A null key is omitted,
     * so the request goes out without it.
     */
    @GET("/x/tv/asset/center")
    fun getAssetCenterList(
        @Query("access_key") accessKey: String?
    ): BiliCall<GeneralResponse<AssetCenterBean>>

    @GET("/x/tv/order/center")
    fun getOrderData(
        @Query("access_key") accessKey: String?
    ): BiliCall<GeneralResponse<OrderData>>

    /**
     * Lists subscription coupons, unlike getMovieCouponData, which lists per-title coupons.
     */
    @GET("/x/tv/svip/coupon/list")
    fun getCoupon(
        @Query("access_key") accessKey: String?
    ): BiliCall<GeneralResponse<CouponData>>

    /**
     * Paging and status are sent as strings. Any of them left null is dropped from the query
     * rather than sent empty.
     */
    @GET("/x/tv/ogv/coupon/list")
    fun getMovieCouponData(
        @Query("access_key") accessKey: String?,
        @Query("status") status: String?,
        @Query("page_num") pageNum: String?,
        @Query("page_size") pageSize: String?
    ): BiliCall<GeneralResponse<MovieCouponDataObject>>

    /**
     * Asks which coupons can be applied to a given season and episode before exchangeCoupon is
     * called.
     */
    @GET("/x/tv/ogv/coupon/available")
    fun getCouponViewing(
        @Query("access_key") accessKey: String?,
        @Query("season_id") seasonId: String?,
        @Query("ep_id") epId: String?
    ): BiliCall<GeneralResponse<CouponViewingData>>

    /**
     * Although this is a POST, every argument travels in the query string and there is no form
     * body. The result is an untyped JSONObject, so callers read its fields by key.
     */
    @POST("/x/tv/ogv/coupon/use")
    fun extrangeFreeViewingCoupon(
        @Query("access_key") accessKey: String?,
        @Query("season_id") seasonId: String?,
        @Query("coupon_token") couponToken: String?,
        @Query("ep_id") epId: String?,
        @Query("otype") otype: String?
    ): BiliCall<GeneralResponse<JSONObject>>

    /**
     * pn and ps are the page number and page size, both passed as strings.
     */
    @GET("/x/tv/fission/prize/center")
    fun getAwardData(
        @Query("access_key") accessKey: String?,
        @Query("pn") pn: String?,
        @Query("ps") ps: String?
    ): BiliCall<GeneralResponse<AwardDataObject>>

    /**
     * Exchanges an award for a code. Both ids are sent as form fields.
     */
    @FormUrlEncoded
    @POST("/x/tv/fission/prize/exchange")
    fun getAwardCode(
        @Field("access_key") accessKey: String?,
        @Field("activity_uid") activityUid: String?,
        @Field("award_id") awardId: String?
    ): BiliCall<GeneralResponse<AwardCodeInfo>>

    @GET("x/tv/cheese/index/classifications")
    fun getClassIndex(
        @Query("access_key") accessKey: String?
    ): BiliCall<GeneralResponse<ClassIndexData>>

    /**
     * The return type is nullable, so callers must handle a null BiliCall as well as a failed
     * response. The params map supplies all filter keys.
     */
    @GET("/x/tv/cheese/index/content")
    fun getClassIndexContent(
        @QueryMap params: HashMap<String, String>
    ): BiliCall<GeneralResponse<ZoneIndexData>>?

    @GET("/x/tv/labels")
    fun getIndexLabel(
        @Query("cat_type") catType: Int,
        @Query("category") type: Int
    ): BiliCall<GeneralResponse<List<IndexLabel>>>

    /**
     * The caller builds the filter map through IndexParamsMap. The same map type is used by
     * getIndexUGC for the UGC index.
     */
    @GET("/x/tv/index/pgc")
    fun getIndexPGC(
        @QueryMap params: IndexParamsMap?
    ): BiliCall<GeneralResponse<IndexData>>

    @GET("/x/tv/index/ugc")
    fun getIndexUGC(
        @QueryMap params: IndexParamsMap?
    ): BiliCall<GeneralResponse<IndexData>>

    /**
     * The value passed to the cache-control annotation is 120 * 1000 = 120000. The same value is
     * applied to the zone label request below.
     */
    @CacheControl(120 * 1000)
    @GET("/x/tv/index/v2/pgc")
    fun getZoneIndexPgc(
        @QueryMap params: HashMap<String, String>
    ): BiliCall<GeneralResponse<ZoneIndexData>>?

    @CacheControl(120 * 1000)
    @GET("/x/tv/v2/pgc/labels")
    fun getZoneIndexLabel(
        @Query("access_key") accessKey: String?,
        @Query("category") category: Int
    ): BiliCall<GeneralResponse<ZoneData>>

    /**
     * Fetches the privacy settings that submitPrivacySettings later posts back.
     */
    @GET("/x/tv/setting/privacy")
    fun requirePrivacySettings(
        @Query("access_key") accessKey: String?
    ): BiliCall<GeneralResponse<PrivacySettingsResponse>>

    /**
     * Reads the player lab settings for the account.
     */
    @GET("/x/tv/setting/player")
    fun requirePlayerLabSetting(
        @Query("access_key") accessKey: String?
    ): BiliCall<GeneralResponse<PlayerLabSettingsResponse>>

    /**
     * The settings travel as a JSON body with explicit content-type and accept headers. The
     * account key, guest key and appkey ride in the query string, and any null key is omitted.
     */
    @POST("/x/tv/setting/privacy_submit")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun submitPrivacySettings(
        @Body body: RequestBody?,
        @Query("access_key") accessKey: String?,
        @Query("guest_access_key") guestAccessKey: String?,
        @Query("appkey") appkey:String?
    ): BiliCall<GeneralResponse<Void>>


    /**
     * The response is a bare JSONObject with no GeneralResponse wrapper, so the caller must read
     * any status and data fields itself.
     */
    @GET("/x/tv/teenager/times")
    fun getTeenagerTimes(): BiliCall<com.alibaba.fastjson.JSONObject>


    /**
     * ps and pn page through one group of a topic. The nullable ids and out_ ids are dropped when
     * null, so a request can name the group only.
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
        @Query("out_epid") outEpid: Long?
    ): BiliCall<GeneralResponse<TopicGroup>>

    /**
     * topicId is a string here, while topicGroupPage takes it as a Long.
     */
    @GET("/x/tv/topic/v2/show")
    fun vodTopic(
        @Query("access_key") accessKey: String?,
        @Query("topic_id") topicId: String?,
        @Query("fourk") fourk: Int
    ): BiliCall<GeneralResponse<TopicModel>>
    
    /**
     * Returns RegionResponse instead of GeneralResponse, with a mutable list of CategoryMeta as
     * its payload.
     */
    @GET("/x/tv/region/list")
    fun getRegionList(
        @Query("access_key") accessKey: String?, @Query("top_speed") topSpeed: Int
    ): BiliCall<RegionResponse<MutableList<CategoryMeta>>>
    
    /**
     * access_key goes in the query string while the ordering goes in the form body.
     * default_region_id defaults to "" and save_type defaults to "1", so both fields are always
     * sent unless a caller passes null.
     */
    @FormUrlEncoded
    @POST("/x/tv/region/save")
    fun saveRegion(
        @Query("access_key") accessKey: String?,
        @Field("real_ids_sort") realIdsSort: String?,
        @Field("default_region_id") defaultRegionId: String? = "",
        @Field("save_type") saveType: String? = "1"
    ): BiliCall<GeneralResponse<Any>>
    
    // 获取和刷新全局配置信息
    @GET("/x/tv/global_config")
    fun getGlobalConfig(
        @Query("access_key") accessKey: String
    )
            : BiliCall<GeneralResponse<SessionRefreshData>>
    
    /**
     * Returns the search items directly as a list inside the envelope, with no wrapper object.
     */
    @GET("/x/tv/search/hot")
    fun getSearchSpecific(
        @Query("search_trace") searchTrace: String?,
        @Query("access_key") accessKey: String?,
        @Query("tp") tp: String?
    ): BiliCall<GeneralResponse<List<BiliTvSearchResult.SearchItem>>>
    
    /**
     * Follows the bangumi attached to a topic and returns only a status.
     */
    @FormUrlEncoded
    @POST("/x/tv/topic/v2/bangumi/follow")
    fun bangumiFollow(
        @Field("access_key") accessKey: String?,
        @Field("topic_id") topicId: String?
    ): BiliCall<GeneralResponse<Void>>
    
    /**
     * offset is a Long paging cursor over the combined feed. The follow and source filters are
     * dropped when null.
     */
    @GET("/x/tv/dynamic/v2/all")
    fun loadUpersAndFeeds(
        @Query("access_key") accessKey: String?,
        @Query("offset") offset: Long,
        @Query("follow_mid") followMid: String?,
        @Query("follow_user_type") followUserType: String?,
        @Query("out_aid") outAid: String?,
        @Query("from_spmid") fromSpmid: String?
    ): BiliCall<GeneralResponse<DynamicUpers>>
    
    /**
     * Loads one up's feed by mid, paged with the same offset cursor as loadUpersAndFeeds.
     */
    @GET("/x/tv/dynamic/v2/single")
    fun loadUpSFeeds(
        @Query("access_key") accessKey: String?,
        @Query("user_type") userType: Int,
        @Query("offset") offset: Long,
        @Query("mid") mid: Long
    ): BiliCall<GeneralResponse<DynamicUpers>>
    
    /**
     * When no key is passed, the access key is read from the current account at call time.
     */
    @GET("/x/tv/cheese/my/tab")
    fun getCourseTabs(
         @Query("access_key") accessKey: String? = BiliAccount.get(FoundationAlias.getFapp()).accessKey
    ): BiliCall<GeneralResponse<CourseTabResponseData>>
    
    /**
     * getHisCourseContent calls the same path with the same parameters. The two differ only in the
     * response class the body is parsed into, so the caller picks the one that matches tabType.
     */
    @GET("/x/tv/cheese/my/tab/content")
    fun getCourseContent(
        @Query("tab_type") tabType: String?,
        @Query("access_key") accessKey: String? = BiliAccount.get(FoundationAlias.getFapp()).accessKey,
        @Query("login_guide_type") loginGuideType: String? = ContentFilterSwitch.getSwitchFilter()
    ): BiliCall<GeneralResponse<CourseContentResponseData>>

    @GET("/x/tv/cheese/my/tab/content")
    fun getHisCourseContent(
        @Query("tab_type") tabType: String?,
        @Query("access_key") accessKey: String? = BiliAccount.get(FoundationAlias.getFapp()).accessKey,
        @Query("login_guide_type") loginGuideType: String? = ContentFilterSwitch.getSwitchFilter()
    ): BiliCall<GeneralResponse<CourseHisContentResponseData>>

    /**
     * pn is the page number within the room's goods list.
     */
    @GET("/x/tv/shop/goods/list")
    fun getProductList(
        @Query("room_id") roomId: String,
        @Query("pn") pn: Int,
        @Query("access_key") accessKey:String?
    ): BiliCall<GeneralResponse<ProductListEntity>>

    /**
     * Every parameter has a non-null default. The empty-string defaults, including accessKey, are
     * therefore still sent as empty parameters rather than omitted.
     */
    @GET("/x/tv/card/live_square")
    fun getLiveSquareCardList(
        @Query("label_type") labelType: String = "",
        @Query("display_id") displayId: Int = 1,
        @Query("card_type") cardType: String = "",
        @Query("card_id") cardId: String = "",
        @Query("access_key") accessKey: String = ""
    ): BiliCall<GeneralResponse<LiveSauqreCardListRsp>>

    /**
     * Both parameters are non-null and required. labelType selects which label set is returned.
     */
    @GET("/x/tv/card/live_square/labels")
    fun getLiveSquareGroups(
        @Query("label_type") labelType: String,
        @Query("access_key") accessKey: String
    ): BiliCall<GeneralResponse<LiveSauqreGroupRsp>>


}
