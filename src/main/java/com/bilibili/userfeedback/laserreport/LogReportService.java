/*
 * Declares the HTTP API for remote log reporting. queryReportTask asks for a report task by access
 * key and source type and gets a LogDate wrapped in GeneralResponse. updateReportTask posts
 * platform, access key, task state and reason as form fields.
 */
package com.bilibili.userfeedback.laserreport;

import android.support.annotation.Keep;

import com.bilibili.okretro.call.BiliCall;

import com.bilibili.okretro.GeneralResponse;

import retrofit2.http.BaseUrl;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

@Keep
@BaseUrl("https://api.example")
public interface LogReportService {
    @GET("/x/laser/app/query")
    BiliCall<GeneralResponse<LogDate>> queryReportTask(
            @Query("access_key") String accessKey,
            @Query("source_type") int type
    );

    @FormUrlEncoded
    @POST("/x/laser/app/update")
    BiliCall<GeneralResponse<Void>> updateReportTask(
            @Field("platform") int platform,
            @Field("access_key") String accessKey,
            @Field("task_state") int state,
            @Field("reason") String reason
    );

    @Keep
    class LogDate {
        public long log_date;
    }
}
