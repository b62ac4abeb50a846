/*
 * Retrofit interface that requests the source list for one episode, sending the episode id as a
 * string query parameter.
 */
package com.galrator.tv.yst.api.bangumi.player;

import com.bilibili.okretro.call.BiliCall;

import java.util.List;

import retrofit2.http.BaseUrl;
import retrofit2.http.GET;
import retrofit2.http.Query;

@BaseUrl("https://bangumi.video.example")
public interface PlayerBangumiApiService {

    @GET("/api/get_source")
    BiliCall<BaseDataApiResoponse<List<BiliBangumiSource>>> getSourceList(
            @Query("episode_id") String epi
    );
}
