/*
 * Declares three HTTP endpoints on the base URL given by the annotation: a form-encoded POST that
 * reports projection timing events, a GET start callback, and a GET that fetches stay status as a
 * JSON object. Each method returns an unexecuted call that the caller must run.
 */
package com.vallevan.projection.api;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.anno.BaseUrl;
import com.bilibili.okretro.call.BiliCall;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

@BaseUrl("https://api.bilibili.com")
public interface ProjectionApiService {

    /**
     * Parameters marked Field go in a form-encoded request body, which is why this annotation is
     * required with POST.
     */
    @FormUrlEncoded
    @POST("/x/tv/projection/report")
    BiliCall<GeneralResponse<Void>> reportCloudTimeConsume(
            @Field("event_type") int eventType,
            @Field("event_msg") String eventMsg,
            @Field("access_key") String accessKey,
            @Field("video_type") int videoType,
            @Field("dlna") int dlna
    );

    /**
     * Each argument is sent as a URL query parameter, with schema sent under the name yst_schema.
     */
    @GET("/x/tv/start_callback")
    BiliCall<GeneralResponse<Void>> startCallback(
            @Query("launch_type") int launchType,
            @Query("launch_from") int launchFrom,
            @Query("yst_schema") String schema,
            @Query("buvid") String buvid,
            @Query("mid") String mid,
            @Query("access_key") String accessKey
    );

    /**
     * The boxed Boolean lets callers pass null; Retrofit leaves out a query parameter whose value
     * is null, and action is sent as card_type.
     */
    @GET("/x/tv/projection/stay")
    BiliCall<GeneralResponse<JSONObject>> getStayStatus(
            @Query("card_type") String action,
            @Query("id") String id,
            @Query("access_key") String accessKey,
            @Query("from_out_pull") Boolean fromOutPull
    );
}
