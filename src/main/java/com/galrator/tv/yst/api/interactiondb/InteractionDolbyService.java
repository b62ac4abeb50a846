/*
 * Declares the HTTP endpoints, resolved against the host in the BaseUrl annotation, that fetch
 * playback extras and guide data for a video and post guide reports and component clicks. Each
 * method only builds a BiliCall wrapping a GeneralResponse, so no request is sent until the caller
 * executes or enqueues that call. The interface keeps no state. The two methods on the extra path
 * differ only in whether a loc query parameter is sent. The POST methods send form-encoded fields
 * in place of query parameters.
 */
package com.galrator.tv.yst.api.interactiondb;

import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.anno.BaseUrl;
import com.bilibili.okretro.call.BiliCall;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every relative path below is joined to this host, so changing it moves all five endpoints at
 * once.
 */
@BaseUrl("https://api.bilibili.com")
public interface InteractionDolbyService {

    /**
     * This overload carries loc. Because location is a primitive int it is always sent, even as 0.
     * The Boolean danmaku_white_user is boxed, so passing null makes Retrofit leave that query
     * parameter out.
     */
    @GET("/x/tv/playurl/extra")
    BiliCall<GeneralResponse<InteractionDolby>> getInteractionDolbySupport(@Query("aid") long aid, @Query("cid") long cid,
                                                                           @Query("epid") long epid, @Query("type") String type, @Query("search_trace") String searchTrace,
                                                                           @Query("access_key") String access_key, @Query("is_projection") int is_projection,
                                                                           @Query("season_id") long season_id, @Query("room_id") long room_id,
                                                                           @Query("loc") int location, @Query("ogv_collect_ep") long ogv_collect_ep,
                                                                           @Query("resource_from") String resource_from,
                                                                           @Query("danmaku_white_user") Boolean is_enable_danmaku_filter);

    /**
     * This overload has the same path and response type but no loc. Java tells the two apart by
     * parameter count: 13 here against 14 above.
     */
    @GET("/x/tv/playurl/extra")
    BiliCall<GeneralResponse<InteractionDolby>> getInteractionDolbySupport(@Query("aid") long aid, @Query("cid") long cid,
                                                                           @Query("epid") long epid, @Query("type") String type, @Query("search_trace") String searchTrace,
                                                                           @Query("access_key") String access_key, @Query("is_projection") int is_projection,
                                                                           @Query("season_id") long season_id,
                                                                           @Query("room_id") long room_id,
                                                                           @Query("ogv_collect_ep") long ogv_collect_ep,
                                                                           @Query("resource_from") String resource_from,
                                                                           @Query("danmaku_white_user") Boolean is_enable_danmaku_filter);


    /**
     * Every int and boolean parameter is always sent, so callers must pass a real default such as
     * 0. A null String parameter is dropped from the query. The Java names internal_link_id and
     * comeFromOutside map to the keys internal_link_id2 and come_from_outside.
     */
    @GET("/x/tv/playurl/guide")
    BiliCall<GeneralResponse<GuideData>> getGuide(@Query("aid") long aid, @Query("cid") long cid,
                                                  @Query("epid") long epid, @Query("type") String type,
                                                  @Query("access_key") String access_key,
                                                  @Query("is_projection") int is_projection,
                                                  @Query("season_id") long season_id, @Query("qn") int qn, @Query("entry") int entry,
                                                  @Query("spmid") String spmid, @Query("qn_extras") String qn_extras,
                                                  @Query("playurl_preview") int playurl_preview, @Query("preview") int preview,
                                                  @Query("is_global_preview_end") int is_global_preview_end, @Query("serial_id") String serial_id,
                                                  @Query("come_from_outside") int comeFromOutside, @Query("internal_link_id2") String internal_link_id,
                                                  @Query("pu_code") int pu_code, @Query("multi_device") String multi_device,
                                                  @Query("resource_from") String resource_from, @Query("has_account_list") boolean has_account_list,
                                                  @Query("is_small_window") boolean is_small_window, @Query("playurl_ecode") int playurl_ecode,
                                                  @Query("preview_end") int preview_end, @Query("up_mid") String up_mid);

    /**
     * FormUrlEncoded is required for the Field annotations below; without it Retrofit rejects the
     * method when it builds the service. The response type is Void, so only the GeneralResponse
     * envelope carries information back.
     */
    @FormUrlEncoded
    @POST("/x/tv/playurl/guide/report")
    BiliCall<GeneralResponse<Void>> reportGuideCooldown(@Field("window_type") String window_type,
                                                        @Field("action") String action,
                                                        @Field("content_type") String content_type, @Field("aid") long aid,
                                                        @Field("cid") long cid, @Field("season_id") String season_id,
                                                        @Field("epid") String epid,
                                                        @Field("popup_time") String popup_time, @Field("action_time") String action_time,
                                                        @Field("from_spmid") String from_spmid, @Field("source_type") String source_type,
                                                        @Field("mid") long mid, @Field("guest_id") String guest_id, @Field("buvid") String buvid,
                                                        @Field("build") String build, @Field("mobi_app") String mobi_app,
                                                        @Field("channel") String channel);

    /**
     * Despite the get prefix this is a form POST. action_type is a boxed Integer, so a null value
     * leaves that field out of the body.
     */
    @FormUrlEncoded
    @POST("/x/tv/playurl/component/click")
    BiliCall<GeneralResponse<Void>> getComponentClick(@Field("access_key") String access_key,
                                                      @Field("component_id") String component_id,
                                                      @Field("action_type") Integer action_type);
}
