/*
 * Declares the Retrofit endpoints for reading, saving and smart-sorting category tabs. The list
 * endpoints return RegionResponse, which RegionApiCallback consumes, while the single-region, save
 * and smart calls use the plain GeneralResponse. Every call passes the access key as a query
 * parameter.
 */
package com.galrator.tv.yst.api.category;

import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.anno.BaseUrl;
import com.bilibili.okretro.call.BiliCall;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 分区切换
 */

@BaseUrl("https://api.bilibili.com")
public interface RegionService {

    /**
     * top_speed is sent as an int query value.
     */
    @GET("/x/tv/region")
    BiliCall<RegionResponse<ArrayList<CategoryMeta>>> getRegions(@Query("access_key") String accessKey,
                                                                 @Query("buvid_smart") String buvid_smart,
                                                                 @Query("device_id") String device_id,
                                                                 @Query("top_speed") int showSpeed);

    /**
     * Same path as getRegions with an added teenager_mode query, so the server can return a
     * different tab set for that mode.
     */
    @GET("/x/tv/region")
    BiliCall<RegionResponse<ArrayList<CategoryMeta>>> getChildRegions(@Query("access_key") String accessKey,
                                                                 @Query("buvid_smart") String buvid_smart,
                                                                 @Query("device_id") String device_id,
                                                                 @Query("teenager_mode") int teenagerMode,
                                                                 @Query("top_speed") int showSpeed);

    /**
     * Returns GeneralResponse rather than RegionResponse, so it carries no allowSort or is_smart
     * and does not fit RegionApiCallback.
     */
    @GET("/x/tv/region/single")
    BiliCall<GeneralResponse<ArrayList<CategoryMeta>>> getSingleCategoryMeta(@Query("access_key") String accessKey, @Query("region_id") String region_id, @Query("device_id") String deviceId);

    /**
     * The access key goes in the query and the order string goes in the form body under ids_sort.
     */
    @FormUrlEncoded
    @POST("/x/tv/region/save")
    BiliCall<GeneralResponse<Object>> saveRegion(@Query("access_key") String accessKey, @Field("ids_sort") String postStr);

    /**
     * Unlike getRegions, it sends no device_id or top_speed.
     */
    @GET("/x/tv/region/list")
    BiliCall<RegionResponse<ArrayList<CategoryMeta>>> getRegionList(@Query("access_key") String accessKey,@Query("buvid_smart") String buvid_smart);

    /**
     * 是否开启智能排序
     */
    @FormUrlEncoded
    @POST("/x/tv/region/smart")
    BiliCall<GeneralResponse<Object>> smartRegion(@Query("access_key") String accessKey, @Field("status") String status);
}
