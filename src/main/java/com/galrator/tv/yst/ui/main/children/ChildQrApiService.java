/*
 * Declares two okretro calls to api.bilibili.com for a teenager-mode QR flow. One fetches an auth
 * code and the other confirms it, and both return raw fastjson JSONObjects for the caller to read.
 */
package com.galrator.tv.yst.ui.main.children;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.okretro.anno.BaseUrl;
import com.bilibili.okretro.call.BiliCall;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

@BaseUrl("https://api.bilibili.com")
public interface ChildQrApiService {

    /**
     * All four values are sent in the query string.
     */
    @GET("/x/tv/teenager/auth_code")
    BiliCall<JSONObject> teenagerAuthCode(
            @Query("access_key") String accessKey,
            @Query("device") String device,
            @Query("buvid") String buvid,
            @Query("teenager_action") int action
    );


    /**
     * FormUrlEncoded sends the three fields in a form body instead of the URL, unlike the GET
     * above.
     */
    @FormUrlEncoded
    @POST("/x/tv/teenager/qrcode/confirm")
    BiliCall<JSONObject> teenagerVerify(
            @Field("access_key") String accessKey,
            @Field("device") String device,
            @Field("auth_code") String authCode
    );
}
