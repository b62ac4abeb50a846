/*
 * Declares the Retrofit endpoints used around playback: danmaku settings, online counts, pause
 * ads, cross-share exit, product lists, ad shielding, QR popups, explained goods, the player panel
 * console and a jump-reject check. Each method returns a BiliCall, which the caller runs to get a
 * GeneralResponse envelope holding the typed payload. The interface's BaseUrl sets the host that
 * every path resolves against.
 */
package com.galrator.tv.yst.api

import com.alibaba.fastjson.JSONObject
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.anno.Timeout
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.entity.DemandProductListEntity
import com.galrator.tv.yst.api.entity.OnlineEntity
import com.galrator.tv.yst.api.entity.PauseAdEntity
import com.galrator.tv.yst.api.entity.QrInfoEntity
import com.galrator.tv.yst.api.goods.ExplainGoodEntity
import com.galrator.tv.yst.video.ui.menuviews.PanelConsoleData
import com.vallevan.lib.util.AdShieldTip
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
 * Every path starts with a slash, so Retrofit resolves it from the root of this host.
 */
@BaseUrl("https://api.bilibili.com")
interface VideoApiService {

    // 弹幕设置提交接口
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/x/tv/setting/dm_view_submit")
    fun submitDanmakuSettings(
        @Body params: RequestBody?,
        @Query("access_key") accessKey: String?,
        @Query("guest_access_key") guestAccessKey: String?,
        @Query("device_info") deviceInfo: String?
    ): BiliCall<GeneralResponse<Void>>

    @GET("/x/tv/playurl/online")
    fun getOnline(@QueryMap params: Map<String, String>): BiliCall<GeneralResponse<OnlineEntity>>

    /**
     * 169新增了多个参数，使用上面的方法，方便打印日志
     */
    @Timeout(conn = 2_000, read = 2_000, write = 2_000)
    @Deprecated("169版本新增了多个参数，使用上面的方法，方便打印日志")
    @GET("/x/tv/business/pause_ad")
    fun getPauseAd(
        @Query("buvid") buvid: String,
        @Query("mid") mid: Long,
        @Query("mac") mac: String,
        @Query("network") network: String,
        @Query("ssid") ssid: String?,
        @Query("epid") epid: Long?,
        @Query("avid") avid: Long?,
        @Query("upid") upid: String?,
        @Query("play_progress") playProgress: Int,
        @Query("total_play_time") total_play_time: Int,
        @Query("play_natural_duration") play_natural_duration: Int,
        @Query("ads_num_daily") ads_num_daily: Int,
        @Query("ads_num_pause") ads_num_pause: Int,
        @Query("ads_num_video") ads_num_video: Int,
        @Query("pause_num_daily") pause_num_daily: Int,
        @Query("ad_extra") ad_extra: String,
        @Query("access_key") access_key: String
    ): BiliCall<GeneralResponse<PauseAdEntity>>

    @Timeout(conn = 2_000, read = 2_000, write = 2_000)
    @GET("/x/tv/business/pause_ad")
    fun getPauseAd(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): BiliCall<GeneralResponse<PauseAdEntity>>

    /**
     * Takes the same four arguments as crossShareExit below, but sends them as query parameters
     * instead of form fields. The result is an untyped JSONObject.
     */
    @GET("/x/tv/playurl/component/exit/check")
    fun crossShareExitCheck(
        @Query("type") type: String,
        @Query("aid") aid: Long,
        @Query("epid") epid: Long,
        @Query("cid") cid: Long
    ): BiliCall<GeneralResponse<JSONObject>>

    @FormUrlEncoded
    @POST("/x/tv/playurl/component/exit")
    fun crossShareExit(
        @Field("type") type: String,
        @Field("aid") aid: Long,
        @Field("epid") epid: Long,
        @Field("cid") cid: Long
    ): BiliCall<GeneralResponse<JSONObject>>

    @GET("/x/tv/shop/ad/list")
    fun getDemandProductList(
        @Query("access_key") access_key: String?,
        @Query("aid") aid: String,
        @Query("cid") cid:String,
        @Query("from_track_id") from_track_id: String,
        @Query("cm_from_track_id") cm_from_track_id: String,
        @Query("ad_extra") ad_extra: String,
        @Query("shop_from") source: Int
    ):BiliCall<GeneralResponse<DemandProductListEntity>>

    /**
     * Sends the shield duration in days, the video and ad ids, and the playback progress as form
     * fields. Void means only the response envelope matters.
     */
    @POST("/x/tv/ad/shield/report")
    @FormUrlEncoded
    fun reportShieldBlueLinkAd(
        @Field("ad_shield_days") adShieldDays: Int,
        @Field("cid") cid: Long,
        @Field("ad_id") adId: Long,
        @Field("aid") aid: Long,
        @Field("progress") progress: Long
    ): BiliCall<GeneralResponse<Void>>

    /**
     * 获取二维码弹窗所需信息
     * @param cardType Int  查询类型
     * @param cardId Long   查询ID
     * @param isCharging Boolean    是否是充电点击
     */
    @GET("/x/tv/popup/miss_card")
    fun getQrInfo(@Query("card_type") cardType: Int,
                  @Query("card_id") cardId: Long,
                  @Query("is_charging") isCharging: Boolean): BiliCall<GeneralResponse<QrInfoEntity>>

    /**
     * Takes no arguments and returns the AdShieldTip model inside the envelope.
     */
    @GET("/x/tv/ad/shield/tip")
    fun adShieldTip(): BiliCall<GeneralResponse<AdShieldTip>>

    /**
     * This is the only method here whose return type is nullable, so callers must null-check it
     * before running the call. A null roomId omits room_id from the query.
     */
    @GET("/x/tv/shop/goods/doing")
    fun getExplainGood(@Query("room_id") roomId: String?): BiliCall<GeneralResponse<ExplainGoodEntity>>?

    @GET("/x/tv/card/view_v2/console")
    fun getPlayerPanelConsole(
        @Query("has_dm_switch") hasDmSwitch: Boolean
    ) : BiliCall<GeneralResponse<PanelConsoleData>>

    /**
     * buvid is a required non-null query value, and the reply is an untyped JSONObject.
     */
    @GET("/x/tv/card/feed/ugc_jump_reject")
    fun ugcJumpReject(@Query("buvid") buvid: String): BiliCall<GeneralResponse<JSONObject>>
}
