/*
 * Declares Retrofit endpoints for the TV family mode: one query and two switch calls. Each call
 * sends the main and guest access tokens and returns the server reply wrapped in GeneralResponse
 * around a fastjson object.
 */
package com.galrator.tv.yst.api.accountmode;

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
    @GET("/x/tv/family/model")
    BiliCall<GeneralResponse<JSONObject>> queryFamilyMode(@Query("access_key") String mainToken,
            @Query("guest_access_key") String guestToken);

    /**
     * A form-encoded POST that sends the device buvid in addition to both tokens.
     */
    @FormUrlEncoded
    @POST("/x/tv/family/switch_to_family")
    BiliCall<GeneralResponse<JSONObject>> switchToFamily(@Field("access_key") String mainToken,
            @Field("guest_access_key") String guestToken,
            @Field("buvid") String buvid);

    /**
     * Switches to the mode named by the mode field, sent as a form field next to both tokens.
     */
    @FormUrlEncoded
    @POST("/x/tv/family/switch_mode")
    BiliCall<GeneralResponse<JSONObject>> commonSwitchMode(@Field("access_key") String mainToken,
            @Field("guest_access_key") String guestToken,
            @Field("mode") String mode);
}
