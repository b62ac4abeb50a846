package com.galrator.tv.yst.api.bangumi.uniform;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.okretro.call.BiliCall;
import com.galrator.tv.yst.api.bangumi.BangumiApiPageResponse;
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse;

import java.util.List;

import retrofit2.http.BaseUrl;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Paths below resolve against this host, not the client's default host.
 */
@BaseUrl("https://bangumi.bilibili.com")
public interface BangumiUniformApiService {

    /**
     * 我的追番list
     */
    @GET("/follow/api/list/mine")
    BiliCall<BangumiApiPageResponse<List<BangumiUniformSimpleSeason>>> getFollowList(@Query("access_key") String accessKey, @Query("page") int pn, @Query("pagesize") int ps);

    /**
     * Follow and unfollow are both GET calls with the same three query keys; the result is read
     * only as an untyped JSON object.
     */
    @GET("/follow/api/season/follow")
    BiliCall<BangumiApiResponse<JSONObject>> favorite(@Query("access_key") String accessKey, @Query("season_id") String seasonId, @Query("season_type") int type);

    @GET("/follow/api/season/unfollow")
    BiliCall<BangumiApiResponse<JSONObject>> unfavorite(@Query("access_key") String accessKey, @Query("season_id") String seasonId, @Query("season_type") int type);
}
