/*
 * Declares the endpoints for family and teenager-mode QR authorization, supervisor binding, popup
 * click reporting, and combined and half-screen login data, all as paths on the @BaseUrl host.
 * Each method only describes a request. The returned BiliCall sends nothing until it is executed
 * or enqueued; TeenagerApi executes the auth-code and confirm calls synchronously.
 */
package com.galrator.tv.yst.api;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.anno.BaseUrl;
import com.bilibili.okretro.call.BiliCall;
import com.galrator.tv.yst.activity.LoginBackground;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

@BaseUrl("https://api.bilibili.com")
public interface TeenagerApiService {

    /**
     * Returns a raw JSONObject rather than a GeneralResponse, so TeenagerApi reads "code",
     * "message" and "data" itself.
     */
    @GET("/x/tv/family/qrcode/auth_code")
    BiliCall<JSONObject> authCode(@Query("access_key") String accessKey, @Query("guest_access_key") String guestAccessKey, @Query("buvid") String buvid);

    @FormUrlEncoded
    @POST("/x/tv/family/qrcode/confirm")
    BiliCall<JSONObject> verifyMode(@Field("access_key") String accessKey, @Field("device") String guestAccessKey, @Field("auth_code") String authCode);

    @FormUrlEncoded
    @POST("/x/tv/popup_click_callback")
    BiliCall<GeneralResponse<Void>> popupClickCallback(@Field("popup_code") String popupCode, @Field("action_type") String actionType);

    /**
     * Unlike the QR calls, this reply is wrapped in GeneralResponse. The argument named verifyCode
     * is sent as the "buvid" field.
     */
    @FormUrlEncoded
    @POST("/x/tv/teenager/bind_supervisor")
    BiliCall<GeneralResponse<JSONObject>> teenagerBind(@Field("access_key") String authToken, @Field("device") String guestAccessKey, @Field("buvid") String verifyCode);

    /**
     * tmpAction goes out as the integer teenager_action query parameter.
     */
    @GET("/x/tv/teenager/auth_code")
    BiliCall<JSONObject> teenagerAuthCode(@Query("access_key") String authToken, @Query("device") String guestAccessKey, @Query("buvid") String buvid, @Query("teenager_action") int tmpAction);

    @FormUrlEncoded
    @POST("/x/tv/teenager/qrcode/confirm")
    BiliCall<JSONObject> teenagerVerify(@Field("access_key") String authToken, @Field("device") String guestAccessKey, @Field("auth_code") String verifyCode);

    @GET("/x/tv/login/combine")
    BiliCall<GeneralResponse<LoginCombine>> combineLogin(
            @Query("access_key") String accessKey,
            @Query("device") String guestAccessKey,
            @Query("buvid") String buvid,
            @Query("from_spmid") String fromSpmid,
            @Query("spmid") String spmid,
            @Query("spm_id") String spmId,
            @Query("source") String source,
            @Query("situation") String situation,
            @Query("entry") String entry,
            @Query("sid") Long sid,
            @Query("epid") Long epid,
            @Query("avid") Long avid,
            @Query("cid") Long cid,
            @Query("network") String network,
            @Query("mac") String mac,
            @Query("wifi_mac") String wifiMac,
            @Query("ad_entry") Long adEntry,
            @Query("option") Long option,
            @Query("device_tourist_id") String deviceTouristId,
            @Query("watch_right") String watchRight,
            @Query("section_type") int sectionType,
            @Query("has_account_list") boolean hasAccountList);

    /**
     * Takes the same identity and tracking parameters as the first nine of combineLogin, but the
     * reply is a LoginBackground.
     */
    @GET("/x/tv/background/half_login")
    BiliCall<GeneralResponse<LoginBackground>> halfLogin(
            @Query("access_key") String accessKey,
            @Query("device") String guestAccessKey,
            @Query("buvid") String buvid,
            @Query("from_spmid") String fromSpmid,
            @Query("spmid") String spmid,
            @Query("spm_id") String spmId,
            @Query("source") String source,
            @Query("situation") String situation,
            @Query("entry") String entry);
}
