/*
 * Declares the TV client's requests to the api.bilibili.com host as a Retrofit-style interface.
 * Each method maps to one HTTP request and returns a BiliCall whose body is a GeneralResponse
 * wrapping the typed payload. GET methods put their arguments in the query string. The like,
 * follow and matching cancel methods post form-encoded fields instead, and each of those four
 * comes in two overloads on the same path, the longer one adding tracking fields such as action_id
 * and track_id. The methods share no state, but several read the account key or a red-point flag
 * through default arguments at call time.
 */
package com.galrator.tv.yst.api

import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.fapp
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.broadside.BroadsideData
import com.galrator.tv.yst.api.topbar.TopBarResponse
import com.galrator.tv.yst.support.FeedNumHelper
import com.galrator.tv.yst.ui.individuation.UpAndVideoStatus
import com.galrator.tv.yst.ui.individuation.trigger.FeedInsertData
import com.galrator.tv.yst.ui.main.RedDotRes
import com.galrator.tv.yst.ui.setting.FeedBackTipRes
import com.galrator.tv.yst.ui.setting.feedback.data.HelpFeedbackData
import com.vallevan.lib.util.getIntValue
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Any parameter passed as null, whether a query value or a form field, is left out of the request
 * rather than sent empty, so optional keys can simply be null.
 */
@BaseUrl("https://api.bilibili.com")
interface YstUIApiServices {

    /**
     * Takes no parameters, so this request carries no account key.
     */
    @GET("/x/tv/personal_center/help_self")
    fun getHelpTabAndContent(): BiliCall<GeneralResponse<HelpFeedbackData>>

    /**
     * 其他状态信息接口
     */
    @GET("/x/tv/feed/otherStates")
    fun getUpStatus(@Query("access_key") accessKey: String?, @Query("aid") aid: Long,
                    @Query("follow_mid") followMid: Long,
                    @Query("sid") sid: Long?): BiliCall<GeneralResponse<UpAndVideoStatus>>

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("/x/tv/thumbup/like")
    fun like(
        @Field("upper_id") mid: Long,
        @Field("aid") aid: Long,
        @Field("access_key") access_key: String?,
        @Field("spmid") from_spmid: String?,
        @Field("buvid") buvid: String?,
        @Field("device_id") device_id: String?,
        @Field("brr") brr: MutableList<Int>?,
        @Field("from_spmid") from_tv_spmid: String?
    ): BiliCall<GeneralResponse<JSONObject>>

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("/x/tv/thumbup/like")
    fun like(
        @Field("upper_id") mid: Long,
        @Field("aid") aid: Long,
        @Field("access_key") access_key: String?,
        @Field("spmid") from_spmid: String?,
        @Field("buvid") buvid: String?,
        @Field("device_id") device_id: String?,
        @Field("brr") brr: MutableList<Int>?,
        @Field("from_spmid") from_tv_spmid: String?,
        @Field("action_id") actionId: String?,
        @Field("track_id") trackId: String?
    ): BiliCall<GeneralResponse<JSONObject>>

    /**
     * 取消点赞
     */
    @FormUrlEncoded
    @POST("/x/tv/thumbup/like_cancel")
    fun unLike(
        @Field("upper_id") mid: Long,
        @Field("aid") aid: Long,
        @Field("access_key") access_key: String?,
        @Field("spmid") from_spmid: String?,
        @Field("buvid") buvid: String?,
        @Field("device_id") device_id: String?,
        @Field("from_spmid") from_tv_spmid: String?
    ): BiliCall<GeneralResponse<JSONObject>>

    /**
     * 取消点赞
     */
    @FormUrlEncoded
    @POST("/x/tv/thumbup/like_cancel")
    fun unLike(
        @Field("upper_id") mid: Long,
        @Field("aid") aid: Long,
        @Field("access_key") access_key: String?,
        @Field("spmid") from_spmid: String?,
        @Field("buvid") buvid: String?,
        @Field("device_id") device_id: String?,
        @Field("from_spmid") from_tv_spmid: String?,
        @Field("action_id") actionId: String?,
        @Field("track_id") trackId: String?
    ): BiliCall<GeneralResponse<JSONObject>>

    /**
     * TV关注up主的接口
     */
    @FormUrlEncoded
    @POST("/x/tv/upper/follow")
    fun upFollow(
        @Field("access_key") accessKey: String?,
        @Field("fid") fid: Long,
        @Field("src") src: Int,
        @Field("aid") aid: Long,
        @Field("spmid") spmid: String?,
        @Field("buvid") buvid: String?,
        @Field("device_id") deviceId: String?
    ): BiliCall<GeneralResponse<JSONObject>>

    /**
     * TV关注up主的接口
     */
    @FormUrlEncoded
    @POST("/x/tv/upper/follow")
    fun upFollow(
        @Field("access_key") accessKey: String?,
        @Field("fid") fid: Long,
        @Field("src") src: Int,
        @Field("aid") aid: Long,
        @Field("spmid") spmid: String?,
        @Field("buvid") buvid: String?,
        @Field("device_id") deviceId: String?,
        @Field("from_spmid") fromSpmid: String?,
        @Field("action_id") actionId: String?,
        @Field("track_id") trackId: String?,
        @Field("entity") entity: String?,
        @Field("entity_id") entityId: String?
    ): BiliCall<GeneralResponse<JSONObject>>

    /**
     * TV取消关注up主的接口
     */
    @FormUrlEncoded
    @POST("/x/tv/upper/unfollow")
    fun upUnfollow(
        @Field("access_key") accessKey: String?,
        @Field("fid") fid: Long,
        @Field("src") src: Int,
        @Field("aid") aid: Long,
        @Field("spmid") spmid: String?,
        @Field("buvid") buvid: String?,
        @Field("device_id") deviceId: String?
    ): BiliCall<GeneralResponse<JSONObject>>

    /**
     * TV取消关注up主的接口
     */
    @FormUrlEncoded
    @POST("/x/tv/upper/unfollow")
    fun upUnfollow(
        @Field("access_key") accessKey: String?,
        @Field("fid") fid: Long,
        @Field("src") src: Int,
        @Field("aid") aid: Long,
        @Field("spmid") spmid: String?,
        @Field("buvid") buvid: String?,
        @Field("device_id") deviceId: String?,
        @Field("from_spmid") fromSpmid: String?,
        @Field("action_id") actionId: String?,
        @Field("track_id") trackId: String?,
        @Field("entity") entity: String?,
        @Field("entity_id") entityId: String?
    ): BiliCall<GeneralResponse<JSONObject>>

    /**
     * desc: 提交有效时长
     */
    @GET("x/tv/feed/watch_award")
    fun submitWatchTask(@Query("total_progress") totalProgress: Int,
                                         @Query("start_time") startTime: Int, @Query("end_time") endTime: Int,
                                         @Query("access_key") accessKey: String?
    ): BiliCall<GeneralResponse<String>>

    /**
     * Kotlin evaluates these defaults on every call, so login_event is read from
     * FeedNumHelper.showRedPoint and access_key from the current BiliAccount at that moment, while
     * card_type and from default to 65535 and 1. Because from_scene and the parameters after it
     * have no defaults, a caller who skips the defaulted ones must pass the rest by name. The
     * last_* parameters repeat the same identifiers (spmid, video type, sid, aid, epid, room id)
     * for a previous item, and any left null is dropped from the query.
     */
    @GET("/x/tv/topbar/combine")
    fun topBar(
        @Query("login_event") loginEvent: Int = FeedNumHelper.showRedPoint.getIntValue(),
        @Query("access_key") accessKey: String? = BiliAccount.get(fapp).accessKey,
        @Query("card_type") cardType: Int = 65535,
        @Query("from") from: Int = 1,
        @Query("from_scene") fromScene: Int,
        @Query("spmid") spmId: String?,
        @Query("video_type") videoType: String?,
        @Query("sid") sid: String?,
        @Query("aid") aid: String?,
        @Query("epid") epid: String?,
        @Query("room_id") roomId: String?,
        @Query("last_spmid") lastSpmId: String?,
        @Query("last_video_type") lastVideoType: String?,
        @Query("last_sid") lastSid: String?,
        @Query("last_aid") lastAid: String?,
        @Query("last_epid") lastEpid: String?,
        @Query("last_room_id") lastRoomId: String?,
        @Query("exe_scene") exeScene: Int,
    ): BiliCall<GeneralResponse<TopBarResponse>>

    /**
     * Parameterless GET whose payload is parsed as ModesResponse.
     */
    @GET("/x/tv/modes")
    fun getModes(): BiliCall<GeneralResponse<ModesResponse>>

    /**
     * Kotlin names differ from the wire names here: the parameter aid is sent as serial_id, sid as
     * aid and pn as ps, so callers must match values by position, not by name. With the defaults a
     * call sends ps=20 and direction=1, and a null sid leaves aid out of the query entirely.
     */
    @GET("/x/tv/serial/cards")
    fun getSerialCards(
        @Query("serial_id") aid: Long,
        @Query("aid") sid: Long?,
        @Query("ps") pn: Int = 20,
        @Query("direction") direction: Int = 1
    ): BiliCall<GeneralResponse<SerialCardsResp>>

    /**
     * Here pn is sent as ps with a default of 20, and season_id and ep_id are non-null Longs, so
     * both always appear in the query.
     */
    @GET("/x/tv/ogv/cards")
    fun getOgvCards(
        @Query("season_id") seasonId: Long,
        @Query("ep_id") epId: Long,
        @Query("ps") pn: Int = 20
    ): BiliCall<GeneralResponse<OgvCardsResp>>

    /**
     * desc: 获取插入信息流的内容
     */
    @GET("/x/tv/card/feed_insert")
    fun feedInsert(@QueryMap params: HashMap<String, Any>?,
                                    @Query("client_smart") clientSmart: String?
    ): BiliCall<GeneralResponse<FeedInsertData>>

    /**
     * is_first_launch defaults to true and is written into the query as true or false, while a
     * null access key is omitted.
     */
    @GET("/x/tv/mine/tab/reddot")
    fun reddot(
        @Query("access_key") accessKey: String?,
        @Query("is_first_launch") isFirstLaunch: Boolean = true
    ): BiliCall<GeneralResponse<RedDotRes>>

    /**
     * Sends only the access key, so when it is null the request goes out with no query parameters
     * at all.
     */
    @GET("/x/tv/region/entry")
    fun getBroadsideEntrance(
        @Query("access_key") accessKey: String?
    ): BiliCall<GeneralResponse<BroadsideData>>

    /**
     * Unlike the other calls, the payload is a list of FeedBackTipRes rather than a single object,
     * and no account key is sent.
     */
    @GET("/x/tv/short_feedback_docs")
    fun shortFeedbackDoc(): BiliCall<GeneralResponse<MutableList<FeedBackTipRes>>>
}
