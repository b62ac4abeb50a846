/*
 * Declares one Retrofit GET request that fetches a GeneralResponse of VideoShots and returns it
 * unexecuted as a BiliCall for the caller to run.
 */
package com.galrator.tv.yst.api.videoshot;

import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.anno.BaseUrl;
import com.bilibili.okretro.call.BiliCall;

import retrofit2.http.GET;
import retrofit2.http.Query;

@BaseUrl("https://api.bilibili.com")
public interface VideoShotApiService {
    @GET("/x/tv/video/shot")
    BiliCall<GeneralResponse<VideoShots>> getVideoShots(
            @Query("batch_ext") String batch_ext,
            @Query("aid") long aid,
            @Query("cid") long cid,
            @Query("memory") long memory,
            @Query("resource_from") String resource_from);
}
