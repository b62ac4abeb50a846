/*
 * Declares Retrofit endpoints for QR-code authorization: two return auth codes, two confirm a code
 * for a device, and one binds a supervisor. The first four return the raw fastjson object and
 * leave the "code" check to callers such as TeenagerApi, while teenagerBind returns a
 * GeneralResponse.
 */
package com.galrator.tv.yst.api.teenager;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.call.BiliCall;

import retrofit2.http.BaseUrl;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

@BaseUrl("https://api.bilibili.com")
public interface TeenagerApiService {
    /**
     * Family-mode auth code request: the access key, the guest access key and the buvid all go in
     * the query string.
     */
    @GET("/x/tv/family/qrcode/auth_code")
    BiliCall<JSONObject> authCode(@Query("access_key") String accessKey,
                                       @Query("guest_access_key") String guestAccessKey, @Query("buvid") String buvid);

    /**
     * The int action is forwarded as teenager_action; getTeenagerAuthUrl supplies it.
     */
    @GET("/x/tv/teenager/auth_code")
    BiliCall<JSONObject> teenagerAuthCode(@Query("access_key") String accessKey, @Query("device") String device, @Query("buvid") String buvid, @Query("teenager_action") int teenagerAction);

    /**
     * Confirmation is a form-encoded POST in which device and auth_code identify the pending
     * authorization.
     */
    @FormUrlEncoded
    @POST("/x/tv/family/qrcode/confirm")
    BiliCall<JSONObject> verifyMode(@Field("access_key") String accessKey,
                                             @Field("device") String device, @Field("auth_code") String authCode);

    @FormUrlEncoded
    @POST("/x/tv/teenager/qrcode/confirm")
    BiliCall<JSONObject> teenagerVerify(@Field("access_key") String accessKey,
                                             @Field("device") String device, @Field("auth_code") String authCode);

    /**
     * Unlike the other calls, this reply is wrapped in GeneralResponse, and the device and buvid
     * are sent as form fields.
     */
    @FormUrlEncoded
    @POST("/x/tv/teenager/bind_supervisor")
    BiliCall<GeneralResponse<JSONObject>> teenagerBind(@Field("access_key") String accessKey,
                                                   @Field("device") String device,
                                                   @Field("buvid") String buvid);
}
