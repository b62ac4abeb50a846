/*
 * Declares Retrofit endpoints on the bangumi host for listing, following and unfollowing seasons,
 * plus a parameter map for a season view query. Every call passes the access key as a query
 * parameter. Responses come back in the bangumi envelope, which matches what BangumiApiCallback
 * unwraps.
 */
package com.galrator.tv.yst.api.bangumi.uniform;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.api.base.util.ParamsMap;
import com.bilibili.okretro.call.BiliCall;
import com.galrator.tv.yst.api.bangumi.BangumiApiPageResponse;
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse;

import java.util.List;

import retrofit2.http.BaseUrl;
import retrofit2.http.GET;
import retrofit2.http.Query;

@BaseUrl("https://bangumi.bilibili.com")
public interface BangumiUniformApiService {

    /**
     * 我的追番list
     */
    @GET("/follow/api/list/mine")
    BiliCall<BangumiApiPageResponse<List<BangumiUniformSimpleSeason>>> getFollowList(@Query("access_key") String accessKey, @Query("page") int pn, @Query("pagesize") int ps);

    /**
     * Follow and unfollow are both GET requests taking the same three parameters, and their result
     * is left as a raw JSON object.
     */
    @GET("/follow/api/season/follow")
    BiliCall<BangumiApiResponse<JSONObject>> favorite(@Query("access_key") String accessKey, @Query("season_id") String seasonId, @Query("season_type") int type);

    @GET("/follow/api/season/unfollow")
    BiliCall<BangumiApiResponse<JSONObject>> unfavorite(@Query("access_key") String accessKey, @Query("season_id") String seasonId, @Query("season_type") int type);

    /**
     * The query of /x/tv/pgc/view: type 2 looks the season up by the episode id, any other type by
     * the season id. The search fields say where the viewer came from; empty ones are left out.
     */
    class UniformSeasonParamsMap extends ParamsMap {

        /**
         * Passes empty strings for the last three search fields, so putIfPresent leaves them out
         * of the query.
         */
        public UniformSeasonParamsMap(String accessKey, String id, int type, int isProjection,
                                      String searchTrace, String fromSpmid) {
            this(accessKey, id, type, isProjection, searchTrace, fromSpmid, "", "", "");
        }

        public UniformSeasonParamsMap(String accessKey, String id, int type, int isProjection,
                                      String searchTrace, String fromSpmid, String searchKey,
                                      String searchInput, String keywordFrom) {
            // access_key, the id, type and is_projection are always put, whatever their values.
            putParams("access_key", accessKey);
            putParams(type == 2 ? "ep_id" : "season_id", id);
            putParams("type", String.valueOf(type));
            putParams("is_projection", String.valueOf(isProjection));
            putIfPresent("search_trace", searchTrace);
            putIfPresent("from_spmid", fromSpmid);
            putIfPresent("search_key", searchKey);
            putIfPresent("search_input", searchInput);
            putIfPresent("keyword_from", keywordFrom);
        }

        /**
         * TextUtils.isEmpty treats null and empty strings as absent, so neither adds a key, while
         * any other string, even whitespace, is added.
         */
        private void putIfPresent(String key, String value) {
            if (!TextUtils.isEmpty(value)) {
                putParams(key, value);
            }
        }
    }
}
