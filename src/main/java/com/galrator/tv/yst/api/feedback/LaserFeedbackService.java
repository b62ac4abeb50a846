package com.galrator.tv.yst.api.feedback;

import com.bilibili.okretro.call.BiliCall;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.okretro.GeneralResponse;

import retrofit2.http.BaseUrl;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@BaseUrl("https://app.video.example")
public interface LaserFeedbackService {

    /**
     * The path has no leading slash, so it resolves against the base url. All four values are sent
     * as form fields in the body, not as query parameters.
     */
    @FormUrlEncoded
    @POST("x/resource/laser2")
    BiliCall<GeneralResponse<JSONObject>> laserReport2(
            @Field("app_key") String appKey,
            @Field("access_key") String accessKey,
            @Field("buvid") String buvid,
            @Field("url") String url
    );
}
