/*
 * Declares one GET request for season detail, returning a BiliCall whose body is parsed as a
 * BangumiApiResponse carrying a BangumiUniformSeason.
 */
package com.galrator.tv.yst.api;

import com.bilibili.okretro.call.BiliCall;

import com.galrator.tv.yst.api.bangumi.BangumiApiResponse;
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason;

import retrofit2.http.BaseUrl;
import retrofit2.http.GET;
import retrofit2.http.Query;

@BaseUrl("https://bangumi.bilibili.com")
public interface BangumiService {
    /**
     * All four parameters are Strings, so numeric season ids and types must be formatted by the
     * caller; track_path is sent as given.
     */
    @GET("view/api/season")
    BiliCall<BangumiApiResponse<BangumiUniformSeason>> getSeasonDetail(@Query("access_key") String accessKey,
                                                                        @Query("season_id") String seasonId,
                                                                        @Query("season_type") String seasonType,
                                                                        @Query("track_path") String trackPath);
}
