/*
 * Declares the HTTP endpoints the player uses, as a Retrofit-style interface whose annotations the
 * okretro layer turns into requests. Each method returns a BiliCall wrapping a GeneralResponse
 * that holds the typed payload for that endpoint. All but one are GET requests carrying query
 * parameters; serialFollow is the only POST and sends a form-encoded body. ChildModeEndPage and
 * TopicPlayList are not imported, so they resolve to types in this same package.
 */
package com.galrator.tv.yst.player.api;

import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.anno.BaseUrl;
import com.bilibili.okretro.call.BiliCall;
import com.galrator.tv.yst.api.AutoPlayCard;
import com.galrator.tv.yst.api.LiveShareData;
import com.galrator.tv.yst.api.ShareText;

import kotlin.Unit;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every path below starts with a slash, so under Retrofit's URL resolution it is joined to the
 * root of this host and replaces any path in the base URL.
 */
@BaseUrl("https://api.bilibili.com")
public interface VideoPlayApiService {

    @GET("/x/tv/card/view_v2")
    BiliCall<GeneralResponse<AutoPlayCard>> requestView(@Query("view_type") String viewType,
                                                        @Query("card_type") String cardType,
                                                        @Query("object_id") String objectId,
                                                        @Query("access_key") String accessKey,
                                                        @Query("from_spmid") String fromSpmid,
                                                        @Query("auto_play") String autoPlay,
                                                        @Query("search_trace") String searchTrace,
                                                        @Query("keyword") String keyword,
                                                        @Query("term") String term,
                                                        @Query("keyword_from") String keywordFrom,
                                                        @Query("sug_from") String sugFrom,
                                                        @Query("buvid") String buvid,
                                                        @Query("extra") String extra,
                                                        @Query("video_id") String videoId,
                                                        @Query("progress") Long progress,
                                                        @Query("is_ad") Boolean isAd,
                                                        @Query("serial_aid") String serialAid,
                                                        @Query("fourk") String fourk,
                                                        @Query("eightk") String eightk,
                                                        @Query("up_mid") Long upMid,
                                                        @Query("play_style") int playStyle,
                                                        @Query("mobileVersion") String mobileVersion,
                                                        @Query("come_from_outside") Long comeFromOutside,
                                                        @Query("stay") Long stay,
                                                        @Query("proj_new") Boolean projNew,
                                                        @Query("mobi_access_key") String mobiAccessKey,
                                                        @Query("proj_code") String projCode,
                                                        @Query("device_id") String deviceId,
                                                        @Query("device_name") String deviceName,
                                                        @Query("separate") int separate,
                                                        @Query("goods_cid") String goodsCid,
                                                        @Query("need_recommend") String needRecommend,
                                                        @Query("entry_scene") int entryScene,
                                                        @Query("playlist_play_type") Integer playlistPlayType);

    /**
     * A null aid is dropped from the query, in which case only access_key is sent.
     */
    @GET("/x/tv/share/qr")
    BiliCall<GeneralResponse<ShareText>> requestShare(@Query("access_key") String accessKey,
                                                      @Query("aid") Long aid);

    /**
     * mid and roomId are Strings, so the caller decides how the numeric ids are formatted before
     * they go into the query.
     */
    @GET("/x/tv/live/share_qr")
    BiliCall<GeneralResponse<LiveShareData>> requestLiveShare(@Query("access_key") String accessKey,
                                                              @Query("mid") String mid,
                                                              @Query("room_id") String roomId);

    /**
     * The int parameter is named isFollow but is sent under the form key action. For example,
     * serialFollow(key, 42L, 1) posts access_key, serial_id=42 and action=1. The response carries
     * no payload, so it is typed as kotlin Unit.
     */
    @POST("/x/tv/serial/follow")
    @FormUrlEncoded
    BiliCall<GeneralResponse<Unit>> serialFollow(@Field("access_key") String accessKey,
                                                 @Field("serial_id") Long serialId,
                                                 @Field("action") int isFollow);

    /**
     * This is the only request here with no access_key; it sends just card_type and object_id.
     */
    @GET("/x/tv/end_page/kid")
    BiliCall<GeneralResponse<ChildModeEndPage>> requestChildModeEndPage(@Query("card_type") String cardType,
                                                                        @Query("object_id") String objectId);

    /**
     * topicId is a String, so its value goes into the query exactly as the caller formats it.
     */
    @GET("/x/tv/topic/v2/contents")
    BiliCall<GeneralResponse<TopicPlayList>> requestTopic(@Query("access_key") String accessKey,
                                                          @Query("topic_id") String topicId);
}
