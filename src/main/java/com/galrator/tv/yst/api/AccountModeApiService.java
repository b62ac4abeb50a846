/*
 * Declares the HTTP calls for the family account mode: switching mode, querying the current mode,
 * and switching to family. Each call sends both the account key and the guest key.
 */
package com.galrator.tv.yst.api;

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
public interface AccountModeApiService {

    /**
     * FormUrlEncoded is required so that the Field parameters go into the POST body as form pairs.
     */
    @FormUrlEncoded
    @POST("/x/tv/family/switch_mode")
    BiliCall<GeneralResponse<JSONObject>> commonSwitchMode(@Field("access_key") String access_key,
                                                           @Field("guest_access_key") String guest_access_key,
                                                           @Field("mode") String mode);

    /**
     * GET sends its keys as URL query parameters, because a GET has no form body.
     */
    @GET("/x/tv/family/model")
    BiliCall<GeneralResponse<JSONObject>> queryFamilyMode(@Query("access_key") String access_key,
                                                          @Query("guest_access_key") String guest_access_key);

    /**
     * Sends the device identifier together with the two keys.
     */
    @FormUrlEncoded
    @POST("/x/tv/family/switch_to_family")
    BiliCall<GeneralResponse<JSONObject>> switchToFamily(@Field("access_key") String access_key,
                                                         @Field("guest_access_key") String guest_access_key,
                                                         @Field("buvid") String buvid);

}
