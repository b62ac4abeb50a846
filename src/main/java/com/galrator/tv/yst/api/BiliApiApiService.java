/*
 * Declares the remote HTTP endpoints the TV client calls for feeds, playback and player reports,
 * favorites, follows, accounts, family mode, purchases and kids' blacklists, as a Retrofit-style
 * interface with no code of its own. For each method, the verb and path annotation pick the
 * request, the parameters fill the query string, a form body or a raw body, and the return type
 * tells the converter how to parse the reply, mostly a GeneralResponse envelope around a typed
 * payload. The methods share no state. The single-purchase calls chain: createOrder returns the
 * order JSON that getQrCode takes as pay_param, and checkOrder takes the same season and order id.
 */
package com.galrator.tv.yst.api;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galrator.tv.yst.api.pay.CheckOrderResult;
import com.galrator.tv.yst.api.pay.QrcodeResult;
import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.anno.BaseUrl;
import com.bilibili.okretro.call.BiliCall;
import com.galrator.tv.yst.account.login.HalfLoginData;
import com.galrator.tv.yst.api.account.bean.AccountExitInfoBean;
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse;
import com.galrator.tv.yst.api.bangumi.FollowBangumiSeason;
import com.galrator.tv.yst.api.bangumi.InsertCoinStatus;
import com.galrator.tv.yst.api.benefit.BenefitRedeemPopupResponseData;
import com.galrator.tv.yst.api.eg.Booking;
import com.galrator.tv.yst.api.eg.EgDetail;
import com.galrator.tv.yst.api.eg.LiveCanPlay;
import com.galrator.tv.yst.api.eg.NormalLiveDetail;
import com.galrator.tv.yst.api.favorite.CollectionContent;
import com.galrator.tv.yst.api.favorite.FavVideoContentV2;
import com.galrator.tv.yst.api.favorite.FavorVideoRsp;
import com.galrator.tv.yst.api.favorite.WatchLaterContent;
import com.galrator.tv.yst.api.feed.FeedNum;
import com.galrator.tv.yst.api.firing.FiringEntity;
import com.galrator.tv.yst.api.firing.KidPlaylistCreateResult;
import com.galrator.tv.yst.api.history.ChildFav;
import com.galrator.tv.yst.api.kids.KidBlacklistActData;
import com.galrator.tv.yst.api.kids.KidBlacklistListData;
import com.galrator.tv.yst.api.interactiondb.ComponentActionResult;
import com.galrator.tv.yst.api.main.CashierDesk;
import com.galrator.tv.yst.api.main.DynamicModDetailModel;
import com.galrator.tv.yst.api.main.ExitCallbackRsp;
import com.galrator.tv.yst.api.main.MainHot;
import com.galrator.tv.yst.api.main.MainIndividuation;
import com.galrator.tv.yst.api.main.MainRecommendV3;
import com.galrator.tv.yst.api.main.MaterialRes;
import com.galrator.tv.yst.api.main.PageBG;
import com.galrator.tv.yst.api.main.RollTopicEntity;
import com.galrator.tv.yst.api.main.StayWindow;
import com.galrator.tv.yst.api.main.TimelineModule;
import com.galrator.tv.yst.api.personal.PersonalCenterBean;
import com.galrator.tv.yst.api.personal.PersonalCenterMode;
import com.galrator.tv.yst.api.play.FeedBackRes;
import com.galrator.tv.yst.api.play.HeartbeatResp;
import com.galrator.tv.yst.api.play.LiveFeedBackRes;
import com.galrator.tv.yst.api.popular.PopularHotData;
import com.galrator.tv.yst.api.popular.PopularWeeklyListData;
import com.galrator.tv.yst.api.popular.PopularWeeklySeriesData;
import com.galrator.tv.yst.api.search.BiliSearchWordResult;
import com.galrator.tv.yst.api.search.HistoryFilterData;
import com.galrator.tv.yst.api.share.ShareDetail;
import com.galrator.tv.yst.api.shopping.ProductQREntity;
import com.galrator.tv.yst.api.toast.PlayToastBean;
import com.galrator.tv.yst.api.topic.TopicContent;
import com.galrator.tv.yst.api.video.BiliVideoDetail;
import com.galrator.tv.yst.api.video.DetailLabel;
import com.galrator.tv.yst.api.vip.TvVipInfo;
import com.galrator.tv.yst.api.vip.VipOrderState;
import com.galrator.tv.yst.api.vip.VipPayWindow;
import com.galrator.tv.yst.api.vip.VipQrcode;
import com.galrator.tv.yst.api.yst.UpperVideoData;
import com.galrator.tv.yst.player.facade.data.AddCoin;
import com.galrator.tv.yst.player.menu.v2.MenuDataV2;
import com.galrator.tv.yst.support.RefreshBuvidResponse;
import com.galrator.tv.yst.ui.favorite.revision.FolderInfo;
import com.galrator.tv.yst.ui.upgrade.BiliUpgradeInfoV2;
import com.vallevan.lib.loader.ModPageResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Gives the host that every path below is resolved against. Because this base has no path segment
 * of its own, paths written with and without a leading slash reach the same endpoint.
 */
@BaseUrl("https://api.bilibili.com")
public interface BiliApiApiService {


    /**
     * Every parameter is a String, so a null argument drops that key from the query and nothing is
     * forced into the URL. The reply is parsed as RefreshBuvidResponse around a Boolean rather
     * than the GeneralResponse envelope most calls use.
     */
    @GET("/x/tv/refresh_buvid")
    BiliCall<RefreshBuvidResponse<Boolean>> refresh_buvid(@Query("access_key") String accessKey,
                                                    @Query("build") String build,
                                                    @Query("client") String client,
                                                    @Query("chid") String chid,
                                                    @Query("brand") String brand,
                                                    @Query("imei") String imei,
                                                    @Query("wifimac") String wifimac,
                                                    @Query("ethmac") String ethmac,
                                                    @Query("androidid") String androidid,
                                                    @Query("drmid") String drmid,
                                                    @Query("guid") String guid,
                                                    @Query("isfirststart") String isfirststart,
                                                    @Query("buildSN") String buildSN,
                                                    @Query("buvids") String buvids);

    /**
     * This POST has only query parameters, so all values travel in the URL and Retrofit sends an
     * empty request body. The first parameter, olid_buvid, is bound to the key old_buvid whatever
     * its Java name. Unlike refresh_buvid, this call also sends oaid and does not send buvids.
     */
    @POST("/x/tv/update_buvid")
    BiliCall<GeneralResponse<Void>> update_buvid(@Query("old_buvid") String olid_buvid,
                                                 @Query("client") String client,
                                                 @Query("build") String build,
                                                 @Query("access_key") String accessKey,
                                                 @Query("chid") String chid,
                                                 @Query("brand") String brand,
                                                 @Query("imei") String imei,
                                                 @Query("wifimac") String wifimac,
                                                 @Query("ethmac") String ethmac,
                                                 @Query("androidid") String androidid,
                                                 @Query("drmid") String drmid,
                                                 @Query("oaid") String oaid,
                                                 @Query("guid") String guid,
                                                 @Query("isfirststart") String isfirststart,
                                                 @Query("buildSN") String buildSN);

    /**
     * has_ad, has_ad_type, entry, task_only, sdkint and seed are primitives, so they are always
     * sent and the caller must pass a real value for each; booleans go out as true or false. The
     * trailing device fields, mobi_app through fawkes_app_key, are the same eight keys that
     * upgradeV2 sends.
     */
    @GET("/x/tv/popup")
    BiliCall<GeneralResponse<FiringEntity>> getFiringPopupList(@Query("has_ad") boolean has_ad,
                                                               @Query("has_ad_type") int has_ad_type,
                                                               @Query("played") String played,
                                                               @Query("entry") int entry,
                                                               @Query("access_key") String accessKey,
                                                               @Query("task_only") boolean task_only,
                                                               @Query("mobi_app") String mobi_app,
                                                               @Query("model") String model,
                                                               @Query("sdkint") int sdkint,
                                                               @Query("channel") String channel,
                                                               @Query("seed") int seed,
                                                               @Query("sysver") String sysver,
                                                               @Query("brand") String brand,
                                                               @Query("fawkes_app_key") String fawkes_app_key);

    /**
     * The path has no leading slash, so it is resolved relative to the base; with a host-only base
     * it is the same endpoint as /x/tv/popular. archiveId goes out under the key aid, and as a
     * long it is always present.
     */
    @GET("x/tv/popular")
    BiliCall<GeneralResponse<List<MainHot>>> popular(@Query("aid") long archiveId,
                                                     @Query("login_event") int loginEvent,
                                                     @Query("buvid") String buvid,
                                                     @Query("access_key") String accessKey);

    /**
     * Sends the same keys as popular plus top_seven, but to the list path and parsed as
     * AutoPlayCard items. top_seven is a String, so passing null leaves the query identical in
     * shape to popular's.
     */
    @GET("/x/tv/popular/list")
    BiliCall<GeneralResponse<List<AutoPlayCard>>> getSeeEverydayList(@Query("aid") long aid,
                                                                     @Query("login_event") int loginEvent,
                                                                     @Query("buvid") String buvid,
                                                                     @Query("access_key") String accessKey,
                                                                     @Query("top_seven") String topSeven);

    /**
     * Page-numbered paging. page_no and page_size are ints, so both are always sent.
     */
    @GET("/x/tv/popular/hot")
    BiliCall<GeneralResponse<PopularHotData>> popularHot(@Query("access_key") String accessKey,
                                                         @Query("page_no") int pageNo,
                                                         @Query("page_size") int pageSize);

    /**
     * number is a long and always sent, so there is no form of this call that omits the week
     * selector.
     */
    @GET("/x/tv/popular/weekly/list")
    BiliCall<GeneralResponse<PopularWeeklyListData>> popularWeeklyList(@Query("access_key") String accessKey,
                                                                       @Query("number") long number);

    /**
     * Sends only access_key; as everywhere in this interface, a null String argument drops its key
     * rather than sending an empty value.
     */
    @GET("/x/tv/popular/weekly/series")
    BiliCall<GeneralResponse<PopularWeeklySeriesData>> popularWeeklySeries(@Query("access_key") String accessKey);

    /**
     * Relative path without a leading slash. type, category, aid, sid and is_projection are
     * primitives and always sent, so an unknown aid or sid must still be passed as some number
     * rather than left out.
     */
    @GET("x/tv/playurl/auto_play")
    BiliCall<GeneralResponse<MainRecommendV3.NewRecommend>> getRecommondList(@Query("type") int type,
                                                                             @Query("category") int category,
                                                                             @Query("aid") long aid,
                                                                             @Query("sid") long sid,
                                                                             @Query("access_key") String accessKey,
                                                                             @Query("spmid") String spmid,
                                                                             @Query("from_spmid") String from_spmid,
                                                                             @Query("is_projection") int is_projection);

    /**
     * linkId goes out as internal_link_id2. retry_times is a boxed Integer, so null omits the key
     * entirely while 0 sends retry_times=0.
     */
    @GET("/x/tv/background/sell")
    BiliCall<GeneralResponse<PageBG>> getBG(@Query("channel") String channel,
                                            @Query("access_key") String accessKey,
                                            @Query("internal_link_id2") String linkId,
                                            @Query("retry_times") Integer retry_times,
                                            @Query("source") String source);

    /**
     * aid is a String here although many other calls send it as a long, so null simply omits it.
     * getFoldersForUpdate returns the same FolderInfo list shape from a different path.
     */
    @GET("/x/tv/favorites/folders")
    BiliCall<GeneralResponse<List<FolderInfo>>> getFolders(@Query("access_key") String accessKey,
                                                           @Query("aid") String aid,
                                                           @Query("login_guide_type") String loginGuideType);

    /**
     * Unlike getFavorites, which pages by pn, this sends an anchor aid with card_type plus the
     * direction and with_current booleans, rendered as true or false. Every parameter except
     * access_key is a primitive and always present.
     */
    @GET("/x/tv/favorites/v2/favByOffset")
    BiliCall<GeneralResponse<FavVideoContentV2>> getFavoritesByOffset(@Query("fid") long fid,
                                                                      @Query("aid") long aid,
                                                                      @Query("card_type") long cardType,
                                                                      @Query("ps") int ps,
                                                                      @Query("direction") boolean direction,
                                                                      @Query("with_current") boolean withCurrent,
                                                                      @Query("access_key") String accessKey);

    /**
     * The cashier desk of the player's top group buy button: only situation, account, device,
     * season and link id are sent.
     */
    @GET("/x/tv/background/cashier_desk")
    BiliCall<GeneralResponse<CashierDesk>> getCashierDesk(@Query("situation") Integer situation,
                                                          @Query("access_key") String accessKey,
                                                          @Query("buvid") String buvid,
                                                          @Query("season_id") String seasonId,
                                                          @Query("internal_link_id2") String linkId);

    /**
     * Overload of the five-argument getCashierDesk on the same path; Java picks it by argument
     * count. It sends both spm_id and spmId as separate query keys. has_account_list and entry are
     * primitives and always present, while the String extras drop out when null.
     */
    @GET("/x/tv/background/cashier_desk")
    BiliCall<GeneralResponse<CashierDesk>> getCashierDesk(@Query("situation") Integer situation,
                                                          @Query("access_key") String accessKey,
                                                          @Query("buvid") String buvid,
                                                          @Query("season_id") String seasonId,
                                                          @Query("internal_link_id2") String linkId,
                                                          @Query("spm_id") String spmId,
                                                          @Query("from_spm_id") String fromSpmId,
                                                          @Query("spmId") String spmidOld,
                                                          @Query("has_account_list") boolean hasAccountList,
                                                          @Query("entry") int entry,
                                                          @Query("ep_id") String ep_id,
                                                          @Query("source") String source
    );

    /**
     * Each map entry becomes one query parameter, with each value rendered through its string
     * form. Retrofit rejects a null key or null value in a query or field map with an
     * IllegalArgumentException when the request is built, so absent values must be left out of the
     * map rather than put in as null.
     */
    @GET("x/tv/cheese/fav/list")
    BiliCall<GeneralResponse<FavVideoContentV2>> getClassFavData(@QueryMap Map<String, Object> map);

    /**
     * POST with query parameters only, so the body is empty. Both the account key and the guest
     * key are sent, and either may be null to omit it; booking_id and booking_tp are ints and
     * always present.
     */
    @POST("/x/tv/dm/booking")
    BiliCall<GeneralResponse<Booking>> booking(@Query("access_key") String accessKey,
                                               @Query("guest_access_key") String anon_accessKey,
                                               @Query("booking_id") int bookingId,
                                               @Query("booking_tp") int bookingTp);

    /**
     * The Java parameter named aid is sent under the key content_id, so no aid key appears in this
     * URL.
     */
    @GET("/x/tv/video_canplay")
    BiliCall<GeneralResponse<LiveCanPlay>> liveCanPlay(@Query("content_id") long aid,
                                                       @Query("type") int type,
                                                       @Query("access_key") String accessKey);

    /**
     * room_id is a String here, so a numeric room id must be converted by the caller; liveFeedback
     * and liveFeedbackList take room_id as a long instead.
     */
    @GET("/x/tv/live/view")
    BiliCall<GeneralResponse<NormalLiveDetail>> liveDetail(@Query("room_id") String room_id,
                                                           @Query("access_key") String accessKey);

    /**
     * Keyed by a String cid and parsed as EgDetail, separate from the NormalLiveDetail that
     * liveDetail returns.
     */
    @GET("/x/tv/esports/view")
    BiliCall<GeneralResponse<EgDetail>> egLiveDetail(@Query("cid") String cid,
                                                     @Query("access_key") String accessKey);

    /**
     * Takes no parameters, not even access_key. The report itself is posted by feedback to the
     * sibling feed/feedback/add path.
     */
    @GET("/x/tv/feed/feedback/list")
    BiliCall<GeneralResponse<FeedBackRes>> feedbackList();

    /**
     * entry is a boxed Integer, so null omits it.
     */
    @GET("/x/tv/stay/window")
    BiliCall<GeneralResponse<StayWindow>> getStayWindow(@Query("entry") Integer entry,
                                                        @Query("access_key") String accessKey);

    /**
     * mid is passed as a String here, while other calls send mid as a long or Long.
     */
    @GET("/x/tv/exit_callback")
    BiliCall<GeneralResponse<ExitCallbackRsp>> getExitCallback(@Query("mid") String mid,
                                                               @Query("access_key") String accessKey);

    /**
     * The whole query comes from the map, so the caller builds every key, including any account
     * key. The parameter is typed HashMap, so a variable declared as plain Map will not compile
     * here, and null keys or values fail when the request is built.
     */
    @GET("/x/tv/card/feed_v2")
    BiliCall<GeneralResponse<MainIndividuation>> getIndividuation(@QueryMap HashMap<String, Object> key);

    /**
     * Same map-built query and MainIndividuation reply as getIndividuation, but from the kid feed
     * path.
     */
    @GET("/x/tv/card/feed_kid")
    BiliCall<GeneralResponse<MainIndividuation>> getChildFeed(@QueryMap HashMap<String, Object> key);

    /**
     * The payload is an untyped fastjson JSONArray, so callers read fields by name, and a renamed
     * field shows up only at runtime.
     */
    @GET("/x/tv/new/toast")
    BiliCall<GeneralResponse<JSONArray>> getGuideWidget(@Query("access_key") String accessKey);

    /**
     * Page-numbered with pn and ps, both ints and always sent.
     */
    @GET("/x/tv/serials/bought")
    BiliCall<GeneralResponse<CollectionContent>> getCollection(@Query("access_key") String accessKey,
                                                               @Query("pn") int pn,
                                                               @Query("ps") int ps);

    /**
     * Pages one folder, selected by fid, by pn; login_guide_type is left out when null.
     * getFavoritesByOffset reads the same kind of content by offset instead.
     */
    @GET("/x/tv/favorites/v2")
    BiliCall<GeneralResponse<FavVideoContentV2>> getFavorites(@Query("fid") long fid,
                                                              @Query("pn") int pn,
                                                              @Query("access_key") String accessKey,
                                                              @Query("login_guide_type") String loginGuideType);

    /**
     * Same pn and ps paging as getCollection plus login_guide_type. deleteWatchLater removes a
     * single item by aid.
     */
    @GET("/x/tv/to_views")
    BiliCall<GeneralResponse<WatchLaterContent>> getWatchLater(@Query("access_key") String accessKey,
                                                               @Query("pn") int pn,
                                                               @Query("ps") int ps,
                                                               @Query("login_guide_type") String loginGuideType);


    /**
     * Same parameter set as getFavorites, but on the kid path and parsed as ChildFav.
     */
    @GET("/x/tv/favorites/kid/list")
    BiliCall<GeneralResponse<ChildFav>> getChildFavorites(@Query("fid") long fid,
                                                          @Query("pn") int pn,
                                                          @Query("access_key") String accessKey,
                                                          @Query("login_guide_type") String loginGuideType);

    /**
     * Returns the same FolderInfo list type as getFolders. aid is a String and is omitted when
     * null.
     */
    @GET("/x/tv/mine/subtab")
    BiliCall<GeneralResponse<List<FolderInfo>>> getFoldersForUpdate(@Query("access_key") String accessKey,
                                                                    @Query("aid") String aid);

    /**
     * Same parameter set and FavVideoContentV2 reply as getFavorites, on the mine/subtab/more
     * path.
     */
    @GET("/x/tv/mine/subtab/more")
    BiliCall<GeneralResponse<FavVideoContentV2>> getUpdateData(@Query("fid") long fid,
                                                               @Query("pn") int pn,
                                                               @Query("access_key") String access_key,
                                                               @Query("login_guide_type") String loginGuideType);

    /**
     * h5_url travels as a query value, and Retrofit percent-encodes it, so a full URL with its own
     * query string can be passed as is.
     */
    @GET("/x/tv/shop/goods/link")
    BiliCall<GeneralResponse<ProductQREntity>> getProductQR(@Query("room_id") String roomId,
                                                            @Query("goods_id") String goodsId,
                                                            @Query("source") String source,
                                                            @Query("h5_url") String h5Url,
                                                            @Query("access_key") String accessKey);

    /**
     * Body-less POST. bookingId is a boxed Long, so null omits booking_id, while action is an int
     * and always sent; booking, by contrast, posts to dm/booking with an int id.
     */
    @POST("/x/tv/booking")
    BiliCall<GeneralResponse<JSONObject>> timeTableBooking(@Query("access_key") String accessKey,
                                                           @Query("buvid") String buvid,
                                                           @Query("booking_id") Long bookingId,
                                                           @Query("action") int action);

    /**
     * The payload is an untyped JSONObject read by field name.
     */
    @GET("/x/tv/channel/is_white")
    BiliCall<GeneralResponse<JSONObject>> getChannelPower(@Query("access_key") String accessKey);

    /**
     * Only the account key is sent; the reply is a list of MenuDataV2.
     */
    @GET("/x/tv/playurl/menu")
    BiliCall<GeneralResponse<List<MenuDataV2>>> getMenuList(@Query("access_key") String accessKey);

    //查询订单状态
    @GET("/x/tv/svip/token/info")
    BiliCall<GeneralResponse<List<VipOrderState>>> getOrderState(@Query("access_key") String accessKey,
                                                                 @Query("token") List<String> token);

    /**
     * mid, guest_id, benefit_pack_id and input_scene are all boxed, so each is left out when null.
     * benefitRedeem, below, posts the same mid, guest_id and pack id as form fields and sends
     * selected_prize_ids once per list element; for example, [3, 7] becomes
     * selected_prize_ids=3&selected_prize_ids=7.
     */
    @GET("/x/tv/fission/benefit_pack/get_redeem_popup")
    BiliCall<GeneralResponse<BenefitRedeemPopupResponseData>> benefitRedeemPopup(@Query("access_key") String accessKey,
                                                                                 @Query("mid") Long mid,
                                                                                 @Query("guest_id") Long guestId,
                                                                                 @Query("benefit_pack_id") Long packId,
                                                                                 @Query("input_scene") Integer scene);

    //兑换权益
    @FormUrlEncoded
    @POST("/x/tv/fission/benefit_pack/redeem")
    BiliCall<GeneralResponse<Void>> benefitRedeem(@Field("access_key") String access_key,
                                                  @Field("mid") Long mid,
                                                  @Field("guest_id") Long guestId,
                                                  @Field("benefit_pack_id") Long packId,
                                                  @Field("selected_prize_ids") List<Long> prizeIds);

    /**
     * 删除稍后再看项
     */
    @POST("/x/tv/to_views/delete")
    BiliCall<GeneralResponse<Void>> deleteWatchLater(@Query("access_key") String accessKey,
                                                     @Query("aid") long aid);


    /**
     * The Java parameter upMid is sent as follow_mid. aid, follow_mid and sid are longs and always
     * present.
     */
    @GET("/x/tv/feed/otherStates")
    BiliCall<GeneralResponse<JSONObject>> getOtherStates(@Query("access_key") String accessKey,
                                                         @Query("aid") long aid,
                                                         @Query("follow_mid") long upMid,
                                                         @Query("sid") long sid);

    //推荐banner 任务完成
    @FormUrlEncoded
    @POST("/x/tv/fission/task/finish")
    BiliCall<GeneralResponse< Void>> getBanner(@Field("access_key") String access_key,
                                               @Field("activity_uid") String activity_uid,
                                               @Field("task_id") Long task_id);

    /**
     * The response type is bare Void, not wrapped in GeneralResponse, so no envelope is parsed
     * from the reply. As a query-only POST, it sends an empty body.
     */
    @POST("/x/tv/pgc/promotion_click")
    BiliCall<Void> pgcAdClick(@Query("item_id") String itemId,
                              @Query("promotion_id") String promotionId,
                              @Query("from_spmid") String from_spmid,
                              @Query("spmid") String spmid);


    /**
     * Same parameters as pgcAdClick; only the path differs, so the caller selects the endpoint by
     * calling the matching method.
     */
    @POST("/x/tv/ugc/promotion_click")
    BiliCall<Void> ugcAdClick(@Query("item_id") String itemId,
                              @Query("promotion_id") String promotionId,
                              @Query("from_spmid") String from_spmid,
                              @Query("spmid") String spmid);

    /**
     * Form POST whose reply type is bare Void. isNewUser is a primitive boolean, sent as
     * is_new=true or is_new=false.
     */
    @FormUrlEncoded
    @POST("/x/tv/guest/transfer")
    BiliCall<Void> guestLoginAdvice(@Field("access_key") String accessKey,@Field("is_new") boolean isNewUser);

    /**
     * Sends only the two device identifiers, with no account key; a null buvid or udid drops that
     * field. The reply is an untyped JSONObject.
     */
    @FormUrlEncoded
    @POST("/x/tv/guest/dummy_login")
    BiliCall<GeneralResponse<JSONObject>> getGuestLogin(@Field("buvid") String buvid,
                                                        @Field("udid") String udid);

    /**
     * Sends only access_key and parses the reply into PersonalCenterBean.
     */
    @GET("/x/tv/personal_center")
    BiliCall<GeneralResponse<PersonalCenterBean>> getPersonalCenter(@Query("access_key") String accessKey);

    /**
     * Keyed by a long mid, with no access_key, unlike most account calls here.
     */
    @GET("/x/tv/modes")
    BiliCall<GeneralResponse<PersonalCenterMode>> getTeenagerModeList(@Query("mid") long mid);

    /**
     * Untyped JSONObject payload from the guest transfer_bubble path; guestLoginAdvice posts to
     * the neighbouring guest/transfer path.
     */
    @GET("/x/tv/guest/transfer_bubble")
    BiliCall<GeneralResponse<JSONObject>> getLoginSycn(@Query("access_key") String accessKey);

    /**
     * Relative path without a leading slash. entry is an int and always sent, while packId is a
     * boxed Long, so null leaves benefit_pack_id out.
     */
    @GET("x/tv/pay/window")
    BiliCall<GeneralResponse<VipPayWindow>> getPayWindow(@Query("access_key") String accessKey, @Query("entry") int entry, @Query("spmid_from") String spmidFrom,@Query("benefit_pack_id") Long packId);

    /**
     * Only access_key is sent; a null key sends the request without it.
     */
    @GET("/x/tv/account/user_info_with_guest")
    BiliCall<GeneralResponse<TvVipInfo>> getVipInfo(@Query("access_key") String accessKey);

    /**
     * Sends watch_right only, with no account key.
     */
    @GET("/x/tv/account/exit")
    BiliCall<GeneralResponse<AccountExitInfoBean>> queryAccountExitInfo(@Query("watch_right") String watchRight);

    /**
     * Form POST. mid, pid, buy_num and screen_type are primitives and always sent, while each
     * String field, such as extend or coupon_token, is left out when null.
     */
    @FormUrlEncoded
    @POST("/x/tv/svip/order/qr")
    BiliCall<GeneralResponse<VipQrcode>> getQrcodeByDialog(@Field("panel_type") String panelType,
                                                           @Field("access_key") String accessKey,
                                                           @Field("mid") long mid,
                                                           @Field("pid") long pid,
                                                           @Field("buy_num") int buyNum,
                                                           @Field("source") String source,
                                                           @Field("app_channel") String appChannel,
                                                           @Field("screen_type") int screenType,
                                                           @Field("spm_id") String spmid,
                                                           @Field("extend") String extend,
                                                           @Field("coupon_token") String couponToken,
                                                           @Field("internal_track_id") String internalTrackId);

    /**
     * Reads coin state for one aid; insertCoins posts coin_num for an aid on the coin/add path.
     */
    @GET("/x/tv/pgc/coin")
    BiliCall<GeneralResponse<InsertCoinStatus>> getIsInsertCoins(@Query("aid") long aid, @Query("access_key") String accessKey);

    /**
     * Form POST carrying both the account key and the guest key, where either one null drops its
     * field. familyUnbind and switchToFamily take the identical three fields.
     */
    @FormUrlEncoded
    @POST("/x/tv/family/bind")
    BiliCall<GeneralResponse<JSONObject>> familyBind(@Field("access_key") String accessKey,
                                                     @Field("guest_access_key") String anon_accessKey,
                                                     @Field("buvid") String buvid);

    /**
     * Same three fields as familyBind, with only the path differing, so the two must be kept in
     * step if the field set changes.
     */
    @FormUrlEncoded
    @POST("/x/tv/family/unbind")
    BiliCall<GeneralResponse<JSONObject>> familyUnbind(@Field("access_key") String accessKey,
                                                       @Field("guest_access_key") String anon_accessKey,
                                                       @Field("buvid") String buvid);

    /**
     * Sends the same account and guest key pair as the family form calls, but as query parameters
     * on a GET.
     */
    @GET("/x/tv/family/model")
    BiliCall<GeneralResponse<JSONObject>> queryFamilyMode(@Query("access_key") String accessKey,
                                                          @Query("guest_access_key") String anon_accessKey);

    /**
     * mode is a free-form String; nothing in this declaration restricts its values.
     */
    @FormUrlEncoded
    @POST("/x/tv/family/switch_mode")
    BiliCall<GeneralResponse<JSONObject>> commonSwitchMode(@Field("access_key") String accessKey,
                                                           @Field("guest_access_key") String anon_accessKey,
                                                           @Field("mode") String mode);
    /**
     * Same fields as familyBind, posted to switch_to_family.
     */
    @FormUrlEncoded
    @POST("/x/tv/family/switch_to_family")
    BiliCall<GeneralResponse<JSONObject>> switchToFamily(@Field("access_key") String accessKey,
                                                         @Field("guest_access_key") String anon_accessKey,
                                                         @Field("buvid") String buvid);

    /**
     * 上报点播播放器状态
     */
    @FormUrlEncoded
    @POST("/x/tv/stream/cmd")
    BiliCall<GeneralResponse<Void>> reportTvState(@Field("aid") Long aid,
                                                  @Field("cid") Long cid,
                                                  @Field("command") String command,
                                                  @Field("video_type") String videoType,
                                                  @Field("epid") String epid,
                                                  @Field("season_id") String sid,
                                                  @Field("room_id") String roomId,
                                                  @Field("seek_ts") String seekTs,
                                                  @Field("ott_buvid") String ottBuvid,
                                                  @Field("extra") String complete,
                                                  @Field("access_key") String accessKey,
                                                  @Field("device_info") String deviceInfo);


    /**
     * 上报直播播放器状态
     */
    @FormUrlEncoded
    @POST("/x/tv/live/heartbeat/report")
    BiliCall<GeneralResponse<HeartbeatResp>> heartbeatReport(@FieldMap Map<String, String> params);


    /**
     * 直播反馈 上报
     */
    @FormUrlEncoded
    @POST("/x/tv/live/feedback/add")
    BiliCall<GeneralResponse<JSONObject>> liveFeedback(@Field("access_key") String accessKey,
                                                       @Field("room_id") long roomId,
                                                       @Field("up_mid") String upMid,
                                                       @Field("reason") String reason);


    /**
     * 直播反馈 查询接口
     */
    @GET("/x/tv/live/feedback/list")
    BiliCall<GeneralResponse<LiveFeedBackRes>> liveFeedbackList(@Query("access_key") String accessKey,
                                                                @Query("room_id") long roomId,
                                                                @Query("up_mid") String upMid);

    /**
     * 播放器异常上报 ("直播 || vod")
     */
    @FormUrlEncoded
    @POST("/x/tv/live/err_reporting")
    BiliCall<BangumiApiResponse<JSONObject>> errorReport(@Field("buvid") String buvid,
                                                         @Field("channel") String channel,
                                                         @Field("room_id") String room_id);

    /**
     * 投诉接口 上传问题
     */
    @FormUrlEncoded
    @POST("/x/tv/feed/feedback/add")
    BiliCall<GeneralResponse<JSONObject>> feedback(@Field("aid") long aid,
                                                   @Field("cid") long cid,
                                                   @Field("sid") long sid,// seesonId
                                                   @Field("epid") long epid,
                                                   @Field("ep_type") int ep_type,
                                                   @Field("upid") long upid,
                                                   @Field("access_key") String access_key,
                                                   @Field("type_id") int typeId,
                                                   @Field("content") String content,
                                                   @Field("scene") int scene,
                                                   @Field("from_spmid") String fromSpmid,
                                                   @Field("spmid") String spmid,
                                                   @Field("is_ad") int is_ad);


    /**
     * Two String device fields; a null one is left out of the form.
     */
    @FormUrlEncoded
    @POST("/x/tv/bifrost/report")
    BiliCall<GeneralResponse<JSONObject>> reportFrost(@Field("core_device") String coreDevice,
                                                      @Field("edge_device") String edgeDevice);

    /**
     * 获取最新版本信息
     *
     * @mobi_app=""&model=""&sdkint=""&channel=""&seed=""
     */
    @GET("/x/tv/upgradeV2")
    BiliCall<GeneralResponse<BiliUpgradeInfoV2>> upgradeV2(@Query("mobi_app") String mobi_app,
                                                           @Query("model") String model,
                                                           @Query("sdkint") int sdkint,
                                                           @Query("channel") String channel,
                                                           @Query("seed") int seed,
                                                           @Query("sysver") String scysver,
                                                           @Query("brand") String brand,
                                                           @Query("fawkes_app_key") String fawkes_app_key);


    /**
     * play_info is a single String field, so any structure must be serialized by the caller first;
     * filterHistory sends history_items the same way, as one query value.
     */
    @FormUrlEncoded
    @POST("/x/tv/search/play_history")
    BiliCall<GeneralResponse<JSONObject>> reportPlayHistory(@Field("play_info") String play_info);

    /**
     * Sends only scene_type, an int that is always present, with no account key.
     */
    @GET("/x/tv/popup/login")
    BiliCall<GeneralResponse<HalfLoginData>> popupLogin(@Query("scene_type") int scene_type);


    /**
     * The caller supplies a ready RequestBody. Retrofit applies the Content-Type declared here as
     * the body's media type, and the raw GeneralResponse return leaves the payload type
     * unspecified.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/x/tv/sniff")
    BiliCall<GeneralResponse> reportSniffData(@Body RequestBody inputEventRequestBody);

    /**
     * 一键三连
     */
    @FormUrlEncoded
    @POST("/x/tv/thumbup/like/triple")
    BiliCall<GeneralResponse<JSONObject>> oneKeyTripleConnect(@Field("buvid") String buvid,
                                                              @Field("aid") long aid,
                                                              @Field("access_key") String accessKey,
                                                              @Field("brr") List<Integer> brr,
                                                              @Field("sid") String sid,
                                                              @Field("otype") int otype,
                                                              @Field("spmid") String spmid,
                                                              @Field("from_spmid") String from_spmid,
                                                              @Field("action_id") String action_id,
                                                              @Field("track_id") String track_id,
                                                              @Field("operate_source")@Nullable String operate_source);

    /**
     * Takes no parameters at all; the reply is an untyped JSONObject.
     */
    @GET("/x/tv/thumbup/like/triple_toast")
    BiliCall<GeneralResponse<JSONObject>> getTripleAbility();

    /**
     * 点赞视频
     */
    @FormUrlEncoded
    @POST("/x/tv/thumbup/like")
    BiliCall<GeneralResponse<JSONObject>> like(@Field("upper_id") long upperId,
                                               @Field("aid") long aid,
                                               @Field("access_key") String accessKey,
                                               @Field("sid") String sid,
                                               @Field("brr") List<Integer> brr,
                                               @Field("spmid") String spmid,
                                               @Field("from_spmid") String from_spmid,
                                               @Field("action_id") String action_id,
                                               @Field("track_id") String track_id,
                                               @Field("buvid")String buvid,
                                               @Field("operate_source")@Nullable String operate_source);

    /**
     * 取消点赞视频
     */
    @FormUrlEncoded
    @POST("/x/tv/thumbup/like_cancel")
    BiliCall<GeneralResponse<JSONObject>> unLike(@Field("upper_id") long upperId,
                                                 @Field("aid") long aid,
                                                 @Field("access_key") String accessKey,
                                                 @Field("sid") String sid,
                                                 @Field("spmid") String spmid,
                                                 @Field("from_spmid") String from_spmid,
                                                 @Field("action_id") String action_id,
                                                 @Field("track_id") String track_id,
                                                 @Field("buvid")String buvid,
                                                 @Field("operate_source")@Nullable String operate_source);

    /**
     * 收藏视频
     */
    @FormUrlEncoded
    @POST("/x/tv/favorites/act")
    BiliCall<GeneralResponse<FavorVideoRsp>> favorite(@Field("action") int action,
                                                      @Field("aid") long aid,
                                                      @Field("access_key") String accessKey,
                                                      @Field("fid") @Nullable Long fid,
                                                      @Field("brr") List<Integer> brr,
                                                      @Field("otype") int otype,
                                                      @Field("resource_from") String resourceFrom,
                                                      @Field("spmid") String spmid,
                                                      @Field("from_spmid") String from_spmid,
                                                      @Field("action_id") String action_id,
                                                      @Field("track_id") String track_id,
                                                      @Field("buvid")String buvid,
                                                      @Field("operate_source")@Nullable String operate_source);

    /**
     * 取消收藏视频
     */
    @FormUrlEncoded
    @POST("/x/tv/favorites/batch_del")
    BiliCall<GeneralResponse<Void>> batchDelFavorites(@Field("access_key") String accessKey,
                                                      @Field("fid") int fid,
                                                      @Field("aids") String aids);

    /**
     * 投币
     */
    @FormUrlEncoded
    @POST("/x/tv/coin/add")
    BiliCall<GeneralResponse<AddCoin>> insertCoins(@Field("upper_id") long upperId,
                                                   @Field("aid") long aid,
                                                   @Field("access_key") String accessKey,
                                                   @Field("coin_num") int coinNum,
                                                   @Field("av_type") int avType,
                                                   @Field("brr") List<Integer> brr,
                                                   @Field("spmid") String spmid,
                                                   @Field("from_spmid") String from_spmid,
                                                   @Field("action_id") String action_id,
                                                   @Field("track_id") String track_id,
                                                   @Field("buvid")String buvid,
                                                   @Field("operate_source")@Nullable String operate_source);

    /**
     * 追番、追剧
     */
    @FormUrlEncoded
    @POST("/x/tv/favorites/kid/act")
    BiliCall<GeneralResponse<FavorVideoRsp>> kidFavorite(@Field("action") int action,
                                                         @Field("aid") long aid,
                                                         @Field("access_key") String accessKey,
                                                         @Field("fid") @Nullable Long fid,
                                                         @Field("brr") List<Integer> brr,
                                                         @Field("otype") int otype,
                                                         @Field("resource_from") String resourceFrom,
                                                         @Field("spmid") String spmid,
                                                         @Field("from_spmid") String from_spmid,
                                                         @Field("business") String business,
                                                         @Field("season_id") String season_id,
                                                         @Field("ep_id") String ep_id,
                                                         @Field("action_id") String action_id,
                                                         @Field("track_id") String track_id,
                                                         @Field("buvid")String buvid,
                                                         @Field("operate_source")@Nullable String operate_source);

    /**
     * offset is a long and always sent.
     */
    @GET("/x/tv/trending/num")
    BiliCall<GeneralResponse<FeedNum>> feedNum(@Query("access_key") String accessKey,
                                               @Query("offset") long offset);

    /**
     * follow_type, pn, ps and input_scene are ints and always sent; login_guide_type is left out
     * when null.
     */
    @GET("/x/tv/follow")
    BiliCall<GeneralResponse<FollowBangumiSeason>> getBangumiFollow(@Query("access_key") String accessKey,
                                                                    @Query("follow_type") int followType,
                                                                    @Query("pn") int pn,
                                                                    @Query("ps") int ps,
                                                                    @Query("login_guide_type") String loginGuideType,
                                                                    @Query("input_scene") int inputScene);

    /**
     * history_items takes one String built by the caller. Retrofit percent-encodes it, so
     * characters such as braces or quotes can be passed unescaped.
     */
    @GET("/x/tv/search/history")
    BiliCall<GeneralResponse<HistoryFilterData>> filterHistory(@Query("history_items") String param);


    /**
     * ps and pn are boxed, so null omits paging entirely, while mod_id is an int and always sent.
     * childTabDetail calls the same path but parses the reply as ChildModuleDetailModel.
     */
    @GET("/x/tv/module/detail")
    BiliCall<GeneralResponse<DynamicModDetailModel>> dynamicModDetail(@Query("mod_id") int mod_id,
                                                                      @Query("ps") Integer ps,  //页大小
                                                                      @Query("pn") Integer pn,  //页号
                                                                      @Query("access_key") String access_key);


    /**
     * Same path as dynamicModDetail, but here mod_id is a boxed Integer too, so null drops it;
     * channel_id is added and pn is never sent.
     */
    @GET("/x/tv/module/detail")
    BiliCall<GeneralResponse<ChildModuleDetailModel>> childTabDetail(@Query("ps") Integer ps,
                                                                     @Query("mod_id") Integer mod_id,
                                                                     @Query("channel_id") String channel_id,
                                                                     @Query("access_key") String access_key
    );

    /**
     * One of several declarations of modpage_v2. This one parses the reply's list as plain Strings
     * rather than MainRecommendV3 objects.
     */
    @Deprecated
    @GET("/x/tv/modpage_v2")
    BiliCall<ModPageResponse<List<String>>> dynamicModPage(@Query("page_id") int page_id,
                                                           @Query("channel") String channel,
                                                           @Query("access_key") String access_key);

    /**
     * Three-argument modPage. The overloads below differ by their trailing parameters, and Java
     * picks among them by argument count and types.
     */
    @Deprecated
    @GET("/x/tv/modpage_v2")
    BiliCall<ModPageResponse<List<MainRecommendV3>>> modPage(@Query("page_id") int page_id,
                                                             @Query("channel") String channel,
                                                             @Query("access_key") String access_key);

    /**
     * Adds real_id ahead of page_id; both are ints and always sent.
     */
    @Deprecated
    @GET("/x/tv/modpage_v2")
    BiliCall<ModPageResponse<List<MainRecommendV3>>> modPageV2(@Query("real_id") int real_id,
                                                               @Query("page_id") int page_id,
                                                               @Query("channel") String channel,
                                                               @Query("access_key") String access_key);

    /**
     * Four-argument overload whose fourth parameter is a String. modPage(id, ch, key, "x")
     * resolves here, while modPage(id, ch, 1, key) resolves to the teenager_mode overload because
     * its third argument is an int.
     */
    @GET("/x/tv/modpage_v2")
    BiliCall<ModPageResponse<List<MainRecommendV3>>> modPage(@Query("page_id") int page_id,
                                                             @Query("channel") String channel,
                                                             @Query("access_key") String access_key,
                                                             @Query("scmid") String scmid);

    /**
     * Five-argument form with ad_extra before scmid. Swapping the two String arguments still
     * compiles but sends each value under the other key.
     */
    @GET("/x/tv/modpage_v2")
    BiliCall<ModPageResponse<List<MainRecommendV3>>> modPage(@Query("page_id") int page_id,
                                                             @Query("channel") String channel,
                                                             @Query("access_key") String access_key,
                                                             @Query("ad_extra") String ad_extra,
                                                             @Query("scmid") String scmid);

    /**
     * teenager_mode is an int and therefore always sent; this overload sends no scmid.
     */
    @GET("/x/tv/modpage_v2")
    BiliCall<ModPageResponse<List<MainRecommendV3>>> modPage(@Query("page_id") int page_id,
                                                             @Query("channel") String channel,
                                                             @Query("teenager_mode") int teenager_mode,
                                                             @Query("access_key") String access_key);
    //订阅/退订视频列表
    @FormUrlEncoded
    @POST("/x/tv/favorites/subscribe")
    BiliCall<GeneralResponse<Void>> subscribeVideoList(@Field("action") int action,
                                                       @Field("object_id") int object_id,
                                                       @Field("access_key") String accessKey,
                                                       @Field("card_type") int cardType);

    // 播单清理
    @FormUrlEncoded
    @POST("/x/tv/cheese/fav/add")
    BiliCall<GeneralResponse<Void>> classDeleteFavorites(@Field("access_key") String accessKey,
                                                         @Field("season_id") long ids,
                                                         @Field("action") int action);

    // 获取视频详情数据
    @GET("/x/tv/ugc/view")
    BiliCall<GeneralResponse<BiliVideoDetail>> getVideoDetails(@Query("aid") long aid,
                                                               @Query("access_key") String accessKey,
                                                               @Query("auto_play") String auto_play,
                                                               @Query("spmid") String spmid,
                                                               @Query("from_spmid") String fromSpmid,
                                                               @Query("search_trace") String search_trace,
                                                               @Query("keyword") String keyword,
                                                               @Query("term") String term,
                                                               @Query("keyword_from") String keyword_from,
                                                               @Query("sug_from") String sug_from);

    // 获取是否显示播放器中的信息面板
    @GET("/x/tv/media_info/is_white")
    BiliCall<GeneralResponse<JSONObject>> showPlayerInfo(@Query("access_key") String accessKey);

    // 追番追剧
    @FormUrlEncoded
    @POST("/x/tv/follow/add")
    BiliCall<BangumiApiResponse<JSONObject>> favorite(@Field("access_key") String accessKey,
                                                      @Field("sid") String sid);

    /**
     * Same endpoint as classDeleteFavorites, written as a relative path here and absolute there.
     * This form uses a boxed Long season id, a String action and operate_source, and parses the
     * reply as BangumiApiResponse rather than GeneralResponse. A null seasonId drops season_id.
     */
    @FormUrlEncoded
    @POST("x/tv/cheese/fav/add")
    BiliCall<BangumiApiResponse<JSONObject>> doClassFavorite(@Field("season_id") Long seasonId,
                                                             @Field("access_key") String access_key,
                                                             @Field("action") String action,
                                                             @Field("operate_source")@Nullable String operate_source);

    // 取消追番追剧
    @FormUrlEncoded
    @POST("/x/tv/follow/delete")
    BiliCall<BangumiApiResponse<JSONObject>> unfavorite(@Field("access_key") String accessKey,
                                                        @Field("sid") String sid);

    // 取消追番追剧
    @FormUrlEncoded
    @POST("/x/tv/follow/delete")
    BiliCall<BangumiApiResponse<JSONObject>> unfavorite(@Field("access_key") String accessKey,
                                                        @Field("sid") String sid,
                                                        @Field("login_guide_type") String loginGuideType);

    /**
     * Sends only access_key; the created playlist comes back as KidPlaylistCreateResult.
     */
    @FormUrlEncoded
    @POST("/x/tv/favorites/kid/playlist/create")
    BiliCall<GeneralResponse<KidPlaylistCreateResult>> createKidPlaylist(@Field("access_key") String access_key);


    // 获取章节列表
    @GET("/x/tv/pgc/video_items")
    BiliCall<GeneralResponse<List<TopicContent.Cid>>> pgcEpList(@Query("season_id") String sid);

    /**
     * topic_id is a String and is omitted when null.
     */
    @GET("/x/tv/topic/contents")
    BiliCall<GeneralResponse<TopicContent>> topicContents(@Query("access_key") String accessKey,
                                                          @Query("topic_id") String topicId);

    /**
     * Relative path. topic_id comes before access_key here, the reverse of topicContents; since
     * both are Strings, a swapped call still compiles, so check argument order when moving between
     * them.
     */
    @GET("x/tv/topic/v2/feed")
    BiliCall<GeneralResponse<RollTopicEntity>> getRollTopicList(@Query("topic_id") String topicId,
                                                                @Query("access_key") String accessKey);

    // 获取详情标签
    @GET("/x/tv/ugc/tag_view")
    BiliCall<GeneralResponse<DetailLabel>> getDetailLabel(@Query("tag_id") long tag_id);

    // 获取提示词数据
    @GET("/x/tv/search/search_ext_word")
    BiliCall<GeneralResponse<BiliSearchWordResult>> getSearchWord(@Query("access_key") String accessKey,
                                                                  @Query("card_type") int card_type,
                                                                  @Query("from") int from,
                                                                  @Query("spmid") String spmid,
                                                                  @Query("from_spmid") String from_spmid,
                                                                  @Query("last_spmid") String last_spmid,
                                                                  @Query("video_type") String videoType,
                                                                  @Query("last_video_type") String lastVideoType,
                                                                  @Query("sid") String sid,
                                                                  @Query("last_sid") String lastSid,
                                                                  @Query("aid") String aid,
                                                                  @Query("last_aid") String lastAid,
                                                                  @Query("epid") String epid,
                                                                  @Query("last_epid") String lastEpid);

    // 获取播放页提示数据
    @GET("/x/tv/card/view_v2/toast")
    BiliCall<GeneralResponse<List<PlayToastBean>>> getPlayViewToastData(@Query("access_key") String access_key,
                                                                        @Query("appkey") String appkey,
                                                                        @Query("build") String build,
                                                                        @Query("channel") String channel,
                                                                        @Query("from") String from,
                                                                        @Query("mobi_app") String mobi_app,
                                                                        @Query("platform") String platform,
                                                                        @Query("sign") String sign,
                                                                        @Query("ts") String ts,
                                                                        @Query("fourk") int fourk,
                                                                        @Query("brand") String brand,
                                                                        @Query("uid") String uid,
                                                                        @Query("card_type") int card_type,
                                                                        @Query("object_id") int object_id,
                                                                        @Query("aid") int aid,
                                                                        @Query("season_id") long season_id);

    /**
     * id is a long and always sent.
     */
    @GET("/x/tv/upcominglist/info")
    BiliCall<GeneralResponse<TimelineModule>> getTimeline(@Query("access_key") String access_key,@Query("id") long id);

    /**
     * videoType and id are primitives and always sent; plat is left out when null.
     */
    @GET("/x/tv/share/detail")
    BiliCall<GeneralResponse<ShareDetail>> shareDetail(@Query("access_key") String accessKey,
                                                       @Query("video_type") int videoType,
                                                       @Query("id") long id,
                                                       @Query("plat") String plat);

    /**
     * Every optional field is boxed and marked Nullable, so a null drops that field from the form.
     * action_type is an int and always sent, while activity_id, component_id and action_id carry
     * no Nullable mark.
     */
    @FormUrlEncoded
    @POST("/x/tv/component/action")
    BiliCall<GeneralResponse<ComponentActionResult>> componentAction(@Field("activity_id") String activityId,
                                                                     @Field("component_id") String componentId,
                                                                     @Field("action_type") int actionType,
                                                                     @Field("access_key") @Nullable String accessKey,
                                                                     @Field("aid") @Nullable Long aid,
                                                                     @Field("upper_id") @Nullable Long upperId,
                                                                     @Field("card_type") @Nullable Long cardType,
                                                                     @Field("card_id") @Nullable Long cardId,
                                                                     @Field("creative_id") @Nullable Long creativeId,
                                                                     @Field("avid") @Nullable Long avid,
                                                                     @Field("ad_play_id") @Nullable String adPlayId,
                                                                     @Field("otttrack_id") @Nullable String otttrackId,
                                                                     @Field("action_id") String actionId);

    /**
     * Shares the optional card_type, card_id, creative_id, avid, ad_play_id and otttrack_id fields
     * with componentAction. It adds buvid and ts, a long that is always sent, and has no aid,
     * upper_id or action fields.
     */
    @FormUrlEncoded
    @POST("/x/tv/component/report_show")
    BiliCall<GeneralResponse<Void>> componentReportShow(@Field("activity_id") String activityId,
                                                        @Field("component_id") String componentId,
                                                        @Field("buvid") String buvid,
                                                        @Field("ts") long ts,
                                                        @Field("access_key") @Nullable String accessKey,
                                                        @Field("card_type") @Nullable Long cardType,
                                                        @Field("card_id") @Nullable Long cardId,
                                                        @Field("creative_id") @Nullable Long creativeId,
                                                        @Field("avid") @Nullable Long avid,
                                                        @Field("ad_play_id") @Nullable String adPlayId,
                                                        @Field("otttrack_id") @Nullable String otttrackId);

    /**
     * fid, src and aid are primitives and always sent; the String tracking fields drop out when
     * null.
     */
    @FormUrlEncoded
    @POST("/x/tv/upper/follow")
    BiliCall<GeneralResponse<JSONObject>> upFollow(@Field("access_key") String accessKey,
                                                   @Field("fid") long fid,
                                                   @Field("src") int src,
                                                   @Field("spmid") String spmId,
                                                   @Field("aid") long aid,
                                                   @Field("from_spmid") String fromSpmid,
                                                   @Field("action_id") String actionId,
                                                   @Field("track_id") String trackid,
                                                   @Field("entity") String entity,
                                                   @Field("entity_id") String entityId);


    /**
     * Same field set as upFollow on the unfollow path; a change to one form should be mirrored in
     * the other.
     */
    @FormUrlEncoded
    @POST("/x/tv/upper/unfollow")
    BiliCall<GeneralResponse<JSONObject>> upUnfollow(@Field("access_key") String accessKey,
                                                     @Field("fid") long fid,
                                                     @Field("src") int src,
                                                     @Field("spmid") String spmId,
                                                     @Field("aid") long aid,
                                                     @Field("from_spmid") String fromSpmid,
                                                     @Field("action_id") String actionId,
                                                     @Field("track_id") String trackid,
                                                     @Field("entity") String entity,
                                                     @Field("entity_id") String entityId);

    /**
     * sid is an int here, while getRecommondList sends sid as a long, so a season id above
     * Integer.MAX_VALUE (2147483647) cannot be passed through this method.
     */
    @GET("/x/tv/view_rec/mods")
    BiliCall<GeneralResponse<List<MainRecommendV3>>> detailModPage(@Query("type") int type,
                                                                   @Query("category") int category,
                                                                   @Query("aid") long aid,
                                                                   @Query("sid") int sid,
                                                                   @Query("access_key") String access_key,
                                                                   @Query("spmid") String spmid,
                                                                   @Query("from_spmid") String from_spmid);

    // 获取UP视频
    @GET("/x/tv/upper/videos")
    BiliCall<GeneralResponse<UpperVideoData>> upperVideos(@Query("upid") String upid,
                                                          @Query("ps") int ps,
                                                          @Query("pn") int pn,
                                                          @Query("desc") String desc,
                                                          @Query("access_key") String accessKey);

    /**
     * Sends only type, with no account key.
     */
    @GET("/x/tv/material/load")
    BiliCall<GeneralResponse<MaterialRes>> materialLoad(@Query("type") String type);

    /**
     * Returns Retrofit's own Call rather than BiliCall, so callers use that interface's execute or
     * enqueue. mid, guest_id, jump_sid, aid and version are primitives and always sent, so the
     * caller passes some value for whichever of mid and guest_id does not apply.
     */
    @GET("/x/tv/card/feed/ugc_jump_reject")
    Call<GeneralResponse<Void>> ugcJumpReject(@Query("buvid") String buvid,
                                              @Query("mid") long mid,
                                              @Query("guest_id") long guestId,
                                              @Query("jump_sid") long jumpSid,
                                              @Query("aid") long aid,
                                              @Query("version") int version);

    /**
     * Single-purchase order of a season (pay page). epId and epCount are boxed, so null leaves the
     * field out.
     */
    @FormUrlEncoded
    @POST("/x/tv/order/create")
    BiliCall<GeneralResponse<JSONObject>> createOrder(@Field("access_key") String accessKey,
                                                      @Field("season_id") String seasonId,
                                                      @Field("season_type") int seasonType,
                                                      @Field("guid") String guid,
                                                      @Field("demand_ep_id") Integer epId,
                                                      @Field("ep_count") Integer epCount);

    /**
     * QR code of a created order; payParam is the order JSON returned by createOrder.
     */
    @GET("/x/tv/order/qrcode")
    BiliCall<GeneralResponse<QrcodeResult>> getQrCode(@Query("access_key") String accessKey,
                                                      @Query("season_id") String seasonId,
                                                      @Query("season_type") int seasonType,
                                                      @Query("order_id") String orderId,
                                                      @Query("pay_param") String payParam);

    /**
     * Form POST with the season and order id of an order from createOrder; season_type is an int
     * and always sent, and the reply is parsed as CheckOrderResult.
     */
    @FormUrlEncoded
    @POST("/x/tv/order/check")
    BiliCall<GeneralResponse<CheckOrderResult>> checkOrder(@Field("access_key") String accessKey,
                                                           @Field("season_id") String seasonId,
                                                           @Field("season_type") int seasonType,
                                                           @Field("order_id") String orderId);


    /**
     * 儿童模式黑名单：添加（action 1）或移除（action 2，blacklist_id）
     */
    @FormUrlEncoded
    @POST("/x/tv/kid/blacklist/act")
    BiliCall<GeneralResponse<KidBlacklistActData>> kidBlacklistAct(@Field("access_key") String accessKey,
                                                                   @FieldMap Map<String, String> fields);

    /**
     * 儿童模式黑名单列表，pn 为上一页的 next_cursor（首页为 null）
     */
    @GET("/x/tv/kid/blacklist/list")
    BiliCall<GeneralResponse<KidBlacklistListData>> kidBlacklistList(@Query("access_key") String accessKey,
                                                                     @Query("pn") @Nullable String pn);
}
