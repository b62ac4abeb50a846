/*
 * Retrofit interface that fetches one page of the seasons a user follows. It sends page, page
 * size, mid and access key as query parameters and gets back a page response wrapping a list of
 * seasons.
 */
package com.galrator.tv.yst.api.bangumi;

import com.bilibili.okretro.call.BiliCall;

import java.util.List;

import retrofit2.http.BaseUrl;
import retrofit2.http.GET;
import retrofit2.http.Query;

@BaseUrl("https://bangumi.video.example")
public interface BangumiApiService {
    @GET("/api/get_concerned_season")
    BiliCall<BangumiApiPageResponse<List<BiliBangumiSeason>>> getFollowMine(
            @Query("page") int page,
            @Query("pagesize") int pageSize,
            @Query("mid") long mid,
            @Query("access_key") String accessKey
    );
}
