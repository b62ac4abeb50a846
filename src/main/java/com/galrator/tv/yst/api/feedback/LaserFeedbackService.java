/*
 * Retrofit interface with three form-encoded POSTs that send laser reports. Each returns a
 * GeneralResponse wrapping a JSONObject.
 */
package com.galrator.tv.yst.api.feedback;

import com.bilibili.okretro.call.BiliCall;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.okretro.GeneralResponse;

import retrofit2.http.BaseUrl;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The relative paths below resolve against this base host.
 */
@BaseUrl("https://app.video.example")
public interface LaserFeedbackService {

    /**
     * Sends app_key, access_key, buvid and url as form fields. Unlike the other two calls, it
     * carries account fields and no task id or status.
     */
    @FormUrlEncoded
    @POST("x/resource/laser2")
    BiliCall<GeneralResponse<JSONObject>> laserReport2(
            @Field("app_key") String appKey,
            @Field("access_key") String accessKey,
            @Field("buvid") String buvid,
            @Field("url") String url
    );
    /** The state of a laser task that came without account fields (mode 1). */
    @FormUrlEncoded
    @POST("x/resource/laser")
    BiliCall<GeneralResponse<JSONObject>> laserReport(
            @Field("task_id") int taskId,
            @Field("status") int status,
            @Field("error_msg") String errorMsg,
            @Field("url") String url,
            @Field("md5") String md5,
            @Field("raw_upos_uri") String rawUposUri,
            @Field("log_info") String logInfo,
            @Field("error_cause") String errorCause,
            @Field("task_type") String taskType
    );

    /** The state of a laser command (mode 2): its result, the uploaded file's url and the error. */
    @FormUrlEncoded
    @POST("x/resource/laser/command")
    BiliCall<GeneralResponse<JSONObject>> laserCommandReport(
            @Field("task_id") int taskId,
            @Field("status") int status,
            @Field("result") String result,
            @Field("url") String url,
            @Field("error_msg") String errorMsg,
            @Field("raw_upos_uri") String rawUposUri
    );
}
