/*
 * Declares the watch-history HTTP endpoints as Retrofit-annotated methods, each returning a
 * BiliCall around a GeneralResponse. They cover listing history, reporting playback progress,
 * deleting or clearing entries, listing businesses and child history, plus a content-filter list
 * and an ups-record report. Every method takes access_key. It goes in the query string on the GETs
 * and on clearVideoHistories, and as a form field on the form-encoded POSTs.
 */
package com.galrator.tv.yst.api.history;

import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.anno.BaseUrl;
import com.bilibili.okretro.call.BiliCall;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

@BaseUrl("https://api.bilibili.com")
public interface BiliPlayerHistoryService {

    /**
     * Paged list: currentIndex is sent as pn and countsOneTime as ps.
     */
    @GET("/x/v2/history")
    BiliCall<GeneralResponse<List<PlayHistory>>> getVideoHistoryList(@Query("access_key") String accessKey,
                                                                     @Query("pn") int currentIndex,
                                                                     @Query("ps") int countsOneTime);

    /**
     * Shares its name with the paged version but uses a different path and parameters; Java picks
     * the overload by argument types, here four Strings.
     */
    @GET("/x/tv/history")
    BiliCall<GeneralResponse<List<PlayHistory>>> getVideoHistoryList(
            @Query("access_key") String accessKey,
            @Query("from") String from,
            @Query("business") String business,
            @Query("login_guide_type") String loginGuideType);


    /**
     * Calls the same path as the four-String getVideoHistoryList but decodes the data as one
     * PlayHistoryListWithLoginWall instead of a list.
     */
    @GET("/x/tv/history")
    BiliCall<GeneralResponse<PlayHistoryListWithLoginWall>>getVideoHistoryListV2(@Query("access_key") String accessKey,
                                                                   @Query("from") String from,
                                                                   @Query("business") String business,
                                                                   @Query("login_guide_type") String loginGuideType
    );

    /**
     * param is sent as the single aid form field, so the caller formats it as a String.
     */
    @FormUrlEncoded
    @POST("/x/v2/history/del")
    BiliCall<GeneralResponse<Void>> deleteHistories(@Field("access_key") String accessKey,
                                                    @Field("aid") String param);

    @FormUrlEncoded
    @POST("/x/tv/history/add")
    BiliCall<GeneralResponse<AddHistoryRsp>> reportProgress(
            @Field("access_key") String accessKey,
            @Field("cid") long cid,
            @Field("aid") long aid,
            @Field("sid") long sid,
            @Field("epid") long epid,
             @Field("pro") long progress,
            @Field("tp") int type,
            @Field("business") String business,
            @Field("rtime") long realTime,
            @Field("live_room") long liveRoom,
            @Field("serial_id") long serialId,
            @Field("scene") String scene,
            @Field("from_scene") String fromScene,
            @Field("from_spmid") String fromSpmid,
            @Field("resource_from") String resourceFrom,
            @Field("play_duration") long playDuration,
            @Field("is_interacted") Boolean isInteracted,
            @Field("history_ab_184") int historyAb);


    /**
     * Not form-encoded, so access_key goes in the query string of this POST rather than in a body.
     */
    @POST("/x/v2/history/clear")
    BiliCall<GeneralResponse<Void>> clearVideoHistories(@Query("access_key") String accessKey);

    /**
     * Deletes one entry by kid; the reply is a DeleteHistoryRsp that holds a single chid_broadcast
     * item.
     */
    @FormUrlEncoded
    @POST("/x/tv/history/delete")
    BiliCall<GeneralResponse<DeleteHistoryRsp>> deleteHistory(
            @Field("access_key") String accessKey,
            @Field("kid") long kid,
            @Field("business") String business,
            @Field("from_scene") String fromScene,
            @Field("resource_from") String resourceFrom);

    @GET("/x/tv/history/businesses")
    BiliCall<GeneralResponse<List<Business>>> businesses(
            @Query("access_key") String accessKey,
            @Query("from") String from,
            @Query("scene") String scene);

    /**
     * Posts to the same path as clearTvVideoHistories but without a business field.
     */
    @FormUrlEncoded
    @POST("/x/tv/history/clear")
    BiliCall<GeneralResponse<Void>> clearOttHistories(@Field("access_key") String accessKey);

    @FormUrlEncoded
    @POST("/x/tv/history/clear")
    BiliCall<GeneralResponse<Void>>clearTvVideoHistories(@Field("access_key") String accessKey, @Field("business") String business);


    /**
     * items_str carries every entry to delete in one String that the caller builds.
     */
    @FormUrlEncoded
    @POST("/x/tv/history/batch_delete")
    BiliCall<GeneralResponse<Void>> deleteOttHistories(@Field("access_key") String accessKey, @Field("items_str") String items);

    @FormUrlEncoded
    @POST("/x/v2/history/reports")
    BiliCall<GeneralResponse<Void>> reports(@Field("access_key") String accessKey, @Field("data") String data);


    @GET("/x/v2/history/shadow")
    BiliCall<GeneralResponse<Boolean>> getShadow(@Query("access_key") String accessKey);



    /**
     * Returns one ChildPlayHistory object rather than a list.
     */
    @GET("/x/tv/history/kid")
    BiliCall<GeneralResponse<ChildPlayHistory>>getChildPlayHistoryList(@Query("access_key") String accessKey,
                                                                     @Query("from") String from,
                                                                     @Query("business") String business,
                                                                     @Query("login_guide_type") String loginGuideType);

    /**
     * This path has no leading slash, so it resolves relative to the base URL's path; with a
     * host-only base it reaches the same place as a slashed path.
     */
    @GET("x/tv/login_guide/toast")
    BiliCall<GeneralResponse<List<ContentFilter>>> contentFilter(@Query("access_key") String accessKey);

    /**
     * A form-encoded POST that sends mid, aid and sid as numbers along with the access key.
     */
    @FormUrlEncoded
    @POST("/x/tv/index/add_history")
    BiliCall<GeneralResponse<Void>> reportUpsRecord(
            @Field("access_key") String accessKey,
            @Field("mid") long mid,
            @Field("aid") long aid,
            @Field("sid") long sid);

}
