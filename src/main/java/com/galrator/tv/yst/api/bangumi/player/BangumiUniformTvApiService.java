/*
 * Declares one GET request for a season's view data. The caller's parameter map becomes the query
 * string, and the reply comes back as a BiliCall of BangumiApiResponse wrapping
 * BangumiUniformSeason.
 */
package com.galrator.tv.yst.api.bangumi.player;

import com.bilibili.okretro.call.BiliCall;
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformApiService.UniformSeasonParamsMap;
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse;
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason;

import retrofit2.http.BaseUrl;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

@BaseUrl("https://api.streaming.example")
public interface BangumiUniformTvApiService {

        @GET("/x/tv/pgc/view")
        BiliCall<BangumiApiResponse<BangumiUniformSeason>> getViewSeason(@QueryMap UniformSeasonParamsMap params);

}
