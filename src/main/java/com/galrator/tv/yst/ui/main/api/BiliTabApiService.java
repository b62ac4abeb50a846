/*
 * Declares the HTTP endpoints for the mine tab, topic pages, watch rewards, follow, like and
 * feed-insert actions as an annotated interface, with each method returning a BiliCall over a
 * typed response envelope. GET methods put their arguments in the query string, while the
 * @FormUrlEncoded POST methods send them as form fields. Every method except feedInsert takes an
 * access_key argument. The interface holds no state, and its methods need no call order between
 * them.
 */
package com.galrator.tv.yst.ui.main.api;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.call.BiliCall;
import com.vallevan.lib.loader.ModPageResponse;
import com.galrator.tv.yst.api.topic.TopicGroup;
import com.galrator.tv.yst.ui.individuation.trigger.FeedInsertData;
import com.galrator.tv.yst.ui.main.content.my.MineCardRefreshRes;
import com.galrator.tv.yst.ui.main.content.my.MineTabRes;
import com.galrator.tv.yst.ui.main.topic.TopicModel;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.BaseUrl;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Relative paths below resolve against this host.
 */
@BaseUrl("https://api.bilibili.com")
public interface BiliTabApiService {

  /**
   * The only endpoint here whose result is wrapped in ModPageResponse rather than GeneralResponse,
   * so callers unwrap it differently.
   */
  @GET("/x/tv/mine/tab")
  BiliCall<ModPageResponse<MineTabRes>> mineTab(
      @Query(value = "access_key") String accessKey,
      @Query(value = "type") String type,
      @Query(value = "up_mid") Long upMid
  );

  /**
   * The Java parameter names do not match the wire names; the annotation value, for example
   * card_id for topic_id, is what the server receives.
   */
  @GET("x/tv/mine/tab/card/refresh")
  BiliCall<GeneralResponse<MineCardRefreshRes>> mineTabCardRefresh(
      @Query(value = "access_key") String accessKey,
      @Query(value = "type") String type,
      @Query(value = "card_id") String topic_id,
      @Query(value = "card_type") String card_type,
      @Query(value = "business") String business
  );

  /**
   * Progress and both times are sent as plain ints, so values beyond the int range cannot be
   * expressed here.
   */
  @GET("x/tv/feed/watch_award")
  BiliCall<GeneralResponse<String>> submitWatchTask(
      @Query(value = "total_progress") int totalProgress,
      @Query(value = "start_time") int startTime,
      @Query(value = "end_time") int endTime,
      @Query(value = "access_key") String access_key
  );

  /**
   * Combines paging (ps, pn) with topic and group ids; out_aid and out_epid are boxed Longs,
   * unlike the primitive page fields.
   */
  @GET("/x/tv/topic/v2/group/contents")
  BiliCall<GeneralResponse<TopicGroup>> topicGroupPage(
      @Query(value = "access_key") String access_key,
      @Query(value = "topic_id") Long topic_id,
      @Query(value = "group_id") Long group_id,
      @Query(value = "fourk") int fourk,
      @Query(value = "ps") int ps,
      @Query(value = "pn") int pn,
      @Query(value = "spmid") String spmid,
      @Query(value = "out_aid") Long out_aid,
      @Query(value = "out_epid") Long out_epid
  );

  /**
   * Both ids are primitive longs, so a caller must always supply numeric values for aid and
   * follow_mid.
   */
  @GET("/x/tv/feed/otherStates")
  BiliCall<GeneralResponse<UpStatus>> getUpStatus(
      @Query(value = "access_key") String access_key,
      @Query(value = "aid") long aid,
      @Query(value = "follow_mid") long follow_mid
  );

  /**
   * Sends the device buvid alongside the access key.
   */
  @GET("/x/tv/my_region")
  BiliCall<GeneralResponse<MineInfo>> getMine(
          @Query(value = "access_key") String access_key,
          @Query(value = "buvid") String buvid
  );

  /**
   * Shares its field set with upUnfollow; only the path differs, so changes to one usually apply
   * to both.
   */
  @FormUrlEncoded
  @POST("/x/tv/upper/follow")
  BiliCall<GeneralResponse<JSONObject>> upFollow(
      @Field(value = "access_key") String access_key,
      @Field(value = "fid") long fid,
      @Field(value = "src") int src,
      @Field(value = "aid") long aid,
      @Field(value = "spmid") String spmid,
      @Field(value = "buvid") String buvid,
      @Field(value = "device_id") String device_id
  );

  /**
   * Same form fields as upFollow, posted to the unfollow path.
   */
  @FormUrlEncoded
  @POST("/x/tv/upper/unfollow")
  BiliCall<GeneralResponse<JSONObject>> upUnfollow(
      @Field(value = "access_key") String access_key,
      @Field(value = "fid") long fid,
      @Field(value = "src") int src,
      @Field(value = "aid") long aid,
      @Field(value = "spmid") String spmid,
      @Field(value = "buvid") String buvid,
      @Field(value = "device_id") String device_id
  );

  /**
   * The cards list is sent as the brr form field; Retrofit sends an Iterable field as one pair per
   * element.
   */
  @FormUrlEncoded
  @POST("/x/tv/thumbup/like")
  BiliCall<GeneralResponse<JSONObject>> like(
      @Field(value = "upper_id") long upper_id,
      @Field(value = "aid") long aid,
      @Field(value = "access_key") String access_key,
      @Field(value = "spmid") String spmid,
      @Field(value = "buvid") String buvid,
      @Field(value = "device_id") String device_id,
      @Field(value = "brr") List<Integer> cards
  );

  /**
   * Mirrors like but has no brr field.
   */
  @FormUrlEncoded
  @POST("/x/tv/thumbup/like_cancel")
  BiliCall<GeneralResponse<JSONObject>> unLike(
      @Field(value = "upper_id") long upper_id,
      @Field(value = "aid") long aid,
      @Field(value = "access_key") String access_key,
      @Field(value = "spmid") String spmid,
      @Field(value = "buvid") String buvid,
      @Field(value = "device_id") String device_id
  );

  /**
   * The season_id argument is posted under the field name topic_id; the response body carries no
   * data.
   */
  @FormUrlEncoded
  @POST("/x/tv/topic/v2/bangumi/follow")
  BiliCall<GeneralResponse<Void>> bangumiFollow(
      @Field(value = "access_key") String access_key,
      @Field(value = "topic_id") String season_id
  );

  /**
   * Each entry of params becomes its own query parameter, and cache is always added under the name
   * client_smart.
   */
  @GET("/x/tv/card/feed_insert")
  BiliCall<GeneralResponse<FeedInsertData>> feedInsert(
      @QueryMap HashMap<String, Object> params,
      @Query(value = "client_smart") String cache
  );

    /**
     * Fetches a topic by its id as a String, with the fourk flag as an int.
     */
    @GET("/x/tv/topic/v2/show")
    BiliCall<GeneralResponse<TopicModel>> vodTopic(
            @Query(value = "access_key") String access_key,
            @Query(value = "topic_id") String topic_id,
            @Query(value = "fourk") int fourk
    );

}
