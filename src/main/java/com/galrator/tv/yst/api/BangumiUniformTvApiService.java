/*
 * Declares, in Retrofit style, one GET call that fetches a season view, passing
 * UniformSeasonParamsMap entries as query parameters and returning a BiliCall of
 * BangumiApiResponse<BangumiUniformSeason>.
 */
package com.galrator.tv.yst.api;

import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformApiService.UniformSeasonParamsMap;
import com.bilibili.okretro.anno.BaseUrl;
import com.bilibili.okretro.call.BiliCall;
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse;
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

@BaseUrl("https://api.bilibili.com")
public interface BangumiUniformTvApiService {

    @GET("/x/tv/pgc/view")
    BiliCall<BangumiApiResponse<BangumiUniformSeason>> getViewSeason(@QueryMap UniformSeasonParamsMap params);
}
