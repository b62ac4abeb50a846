/*
 * Declares HTTP endpoints for rankings, bookings, login ads and blue-link ad reports, each
 * returning a BiliCall typed to its response envelope. Several parameters default to the current
 * account's access key and to ContentFilterSwitch.getSwitchFilter(). Kotlin evaluates these
 * defaults at every call that omits them, so a request always carries the account state of the
 * moment it is built rather than a cached value.
 */
package com.galrator.tv.yst.api

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.ad.LoginAdInfo
import com.galrator.tv.yst.api.booking.BookingsResponseData
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.api.rank.RankDataResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths in this interface are resolved against this base URL.
 */
@BaseUrl("https://api.bilibili.com")
interface YstLibApiServices {

    /**
     * A null eventParams is dropped from the query string. The default "" is still sent as an
     * empty parameter.
     */
    @GET("/x/tv/pgc/rank")
    fun fetchRankInfo(@Query("category") category: Int,
                      @Query("request_scene") requestScene: Int = 0,
                      @Query("event_params") eventParams: String? = ""): BiliCall<GeneralResponse<RankDataResponse>>

    /**
     * fromSpmid has no default and comes after two defaulted parameters. To keep those defaults, a
     * caller must pass fromSpmid as a named argument.
     */
    @GET("/x/tv/booking/mine")
    fun getBookings(@Query("access_key") accessKey: String? = BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                    @Query("login_guide_type") loginGuideType: String? = ContentFilterSwitch.getSwitchFilter(),
                        @Query("from_spmid") fromSpmid: String?): BiliCall<GeneralResponse<BookingsResponseData>>

    /**
     * The response data is Void, so only the envelope's status tells the caller whether the delete
     * succeeded.
     */
    @POST("/x/tv/booking/del_start")
    @FormUrlEncoded
    fun deletePublishedBooking(@Field("booking_id") bookingId: Long,
                                @Field("access_key") accessKey: String? = BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                                @Field("login_guide_type") loginGuideType: String? = ContentFilterSwitch.getSwitchFilter()): BiliCall<GeneralResponse<Void>>

    /**
     * The same booking_id endpoint serves different operations, selected by the action code. Like
     * deletion, it returns only the envelope.
     */
    @POST("/x/tv/booking")
    @FormUrlEncoded
    fun book(@Field("booking_id") bookingId: Long,
             @Field("action") action: Int,
             @Field("access_key") accessKey: String? = BiliAccount.get(FoundationAlias.getFapp()).accessKey,
             @Field("login_guide_type") loginGuideType: String? = ContentFilterSwitch.getSwitchFilter()): BiliCall<GeneralResponse<Void>>


    /**
     * The four content ids are nullable, and Retrofit omits any null query parameter. Callers can
     * therefore send only the ids that apply to the current context.
     */
    @GET("/x/tv/login_ads")
    fun loginAd(
        @Query("sid") sid: Long?,
        @Query("epid") epid: Long?,
        @Query("avid") avid: Long?,
        @Query("cid") cid: Long?,
        @Query("network") network: String?,
        @Query("mac") mac: String?,
        @Query("wifi_mac") wifiMac: String?,
        @Query("spm_id") spmId: String,
        @Query("entry") entry: Int = 0
    ): BiliCall<GeneralResponse<LoginAdInfo>>

    /**
     * mid defaults to null, so it is left out of the form body unless a caller supplies it.
     */
    @FormUrlEncoded
    @POST("/x/tv/ad/report/blue-ad")
    fun reportBlueLinkAd(
        @Field("buvid") buvid: String,
        @Field("cid") cid: Long,
        @Field("ad_id") adId: Long,
        @Field("ad_content") adContent: String,
        @Field("aid") aid: Long,
        @Field("mid") mid: Long? = null,//用户mid
        @Field("progress") progress: Long
    ): BiliCall<GeneralResponse<Void>>


}
