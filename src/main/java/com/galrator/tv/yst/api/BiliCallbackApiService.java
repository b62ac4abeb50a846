/*
 * Declares the client's HTTP endpoints as Retrofit-style methods for esports, rankings, category
 * indexes, video and season detail, search, uploader space, favorites, pages, carousel stations,
 * VIP purchase and coupons. Each method returns a BiliCall typed with the expected body. Most wrap
 * that body in GeneralResponse, while getRegionList gets a bare list and getViewSeason a
 * BangumiApiResponse. GET methods send their arguments as query parameters, and the three POST
 * methods are form-encoded and send theirs as body fields.
 */
package com.galrator.tv.yst.api;

import com.bilibili.okretro.call.BiliCall;

import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.anno.CacheControl;
import com.galrator.tv.yst.api.area.AreaContent;
import com.galrator.tv.yst.api.auth.BiliSpaceVideo;
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse;
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformApiService;
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason;
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSimpleSeason;
import com.galrator.tv.yst.api.carousel.CarouselInfo;
import com.galrator.tv.yst.api.carousel.ProgramList;
import com.galrator.tv.yst.api.category.CategoryMeta;
import com.galrator.tv.yst.api.coupon.CouponResult;
import com.galrator.tv.yst.api.coupon.CouponToken;
import com.galrator.tv.yst.api.eg.EgDetail;
import com.galrator.tv.yst.api.favorite.FavVideoContent;
import com.galrator.tv.yst.api.index.IndexData;
import com.galrator.tv.yst.api.index.IndexLabel;
import com.galrator.tv.yst.api.index.IndexParamsMap;
import com.galrator.tv.yst.api.main.MainRecommendV3;
import com.galrator.tv.yst.api.rank.RankCategory;
import com.galrator.tv.yst.api.rank.TvRank;
import com.galrator.tv.yst.api.search.BiliTvSearchResult;
import com.galrator.tv.yst.api.search.SearchApiService;
import com.galrator.tv.yst.api.search.SearchType;
import com.galrator.tv.yst.api.video.BiliVideoDetail;
import com.galrator.tv.yst.api.vip.VipOrderState;
import com.galrator.tv.yst.api.vip.VipPanel;
import com.galrator.tv.yst.api.vip.VipQrcode;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.BaseUrl;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

@BaseUrl("http://10.23.18.116:6683")
public interface BiliCallbackApiService {
    /**
     * Takes both the cid and the caller's access_key, while the index variant below takes no
     * token.
     */
    @GET("/x/tv/esports/view")
    BiliCall<GeneralResponse<EgDetail>> egLiveDetail(@Query("cid") String cid, @Query("access_key") String token);

    /**
     * The Java parameter is named cid but is sent as the gid query parameter.
     */
    @GET("/x/tv/index/esports")
    BiliCall<GeneralResponse<EgDetail>> egLiveIndex(@Query("gid") String cid);

    @GET("/x/tv/top/media")
    BiliCall<GeneralResponse<List<TvRank>>> rank(@Query("type") int type, @Query("category") int category);

    @GET("/x/tv/top/region")
    BiliCall<GeneralResponse<List<RankCategory>>> rankCategory();

    /**
     * The whole IndexParamsMap is expanded into query parameters, so the filters sent depend on
     * what the caller put in it; getIndexUGC below works the same way against the ugc path.
     */
    @GET("/x/tv/index/pgc")
    BiliCall<GeneralResponse<IndexData>> getIndexPGC(@QueryMap IndexParamsMap paramsMap);

    @GET("/x/tv/index/ugc")
    BiliCall<GeneralResponse<IndexData>> getIndexUGC(@QueryMap IndexParamsMap paramsMap);

    /**
     * Unlike its neighbours, the body is parsed straight into a list of CategoryMeta with no
     * GeneralResponse wrapper.
     */
    @GET("/x/tv/region")
    BiliCall<ArrayList<CategoryMeta>> getRegionList();

    @GET("/x/tv/labels")
    BiliCall<GeneralResponse<List<IndexLabel>>> getIndexLabel(@Query("cat_type") int catType, @Query("category") int category);


    /**
     * aid is a long, so ids beyond int range pass through unchanged.
     */
    @GET("/x/tv/ugc/view")
    BiliCall<GeneralResponse<BiliVideoDetail>> getVideoDetails(@Query("aid") long aid, @Query("access_key") String token);


    /**
     * Only this method carries a CacheControl value, 120000; no other endpoint here has the
     * annotation.
     */
    @CacheControl(120000)
    @GET("/x/tv/search/types")
    BiliCall<GeneralResponse<List<SearchType>>> searchType();

    /**
     * Search filters come from a SearchParamsMapV2 expanded into query parameters.
     */
    @GET("/x/tv/search")
    BiliCall<GeneralResponse<BiliTvSearchResult>> search(@QueryMap SearchApiService.SearchParamsMapV2 paramsMap);

    /**
     * uid, page and size go out as mid, pn and ps, so the caller chooses both the page number and
     * the page size on every request.
     */
    @GET("/x/tv/index/upper")
    BiliCall<GeneralResponse<BiliSpaceVideo>> getAuthSpace(@Query("mid") String uid, @Query("pn") int page, @Query("ps") int size);

    /**
     * seasonId is a String but seasonType an int here, while BangumiService takes both as strings.
     */
    @GET("/x/tv/recommend")
    BiliCall<GeneralResponse<List<BangumiUniformSimpleSeason>>> getRecommend(@Query("season_id") String seasonId, @Query("season_type") int seasonType);

    /**
     * Sends only the page number as pn, with no page size parameter.
     */
    @GET("/x/tv/favorites")
    BiliCall<GeneralResponse<FavVideoContent>> getFavorites(@Query("pn") int page_num, @Query("access_key") String accessKey);

    @GET("/x/tv/modpage")
    BiliCall<GeneralResponse<List<MainRecommendV3>>> modPage(@Query("page_id") int page_id, @Query("access_key") String accessKey);


    @GET("/x/tv/zone_index")
    BiliCall<GeneralResponse<AreaContent>> getAreaContent(@Query("page") int page, @Query("season_type") int season_type);

    /**
     * Season detail takes a UniformSeasonParamsMap for its query and, like
     * BangumiService.getSeasonDetail, returns a BangumiApiResponse rather than a GeneralResponse.
     */
    @GET("/x/tv/media_detail")
    BiliCall<BangumiApiResponse<BangumiUniformSeason>> getViewSeason(@QueryMap BangumiUniformApiService.UniformSeasonParamsMap paramsMap);

    @GET("/x/tv/station/list")
    BiliCall<GeneralResponse<List<CarouselInfo>>> getCarousel();

    //VIP

    @GET("/x/tv/vip/panel/user")
    BiliCall<GeneralResponse<com.galrator.tv.yst.api.vip.VipPanel>> getLoginPanel(@Query("access_key") String accessKey);

    /**
     * The guest panel takes no access key, unlike getLoginPanel above.
     */
    @GET("/x/tv/vip/panel/guest")
    BiliCall<GeneralResponse<VipPanel>> getTouristPanel();

    /**
     * Form-encoded POST: vipId goes out as pid and month as buy_num in the body, alongside the
     * access key.
     */
    @FormUrlEncoded
    @POST("/x/tv/vip/order/qr")
    BiliCall<GeneralResponse<VipQrcode>> getQrcodeWithLogin(@Field("access_key") String accessKey,
                                                            @Field("pid") int vipId,
                                                             @Field("buy_num") int month);

    /**
     * Sends the same order form as getQrcodeWithLogin, minus the access_key field.
     */
    @FormUrlEncoded
    @POST("/x/tv/vip/order/guest_qr")
    BiliCall<GeneralResponse<VipQrcode>> getQrcodeWithoutLogin(
                                                            @Field("pid") int vipType,
                                                            @Field("buy_num") int month);

    /**
     * Both the access key and the order token travel as query parameters.
     */
    @GET("/x/tv/vip/token/info")
    BiliCall<GeneralResponse<VipOrderState>> getOrderState(@Query("access_key") String accessKey,
                                                          @Query("token") String token);




    @GET("/x/tv/vip/captcha")
    BiliCall<GeneralResponse<CouponToken>> getCouponCaptchaToken(@Query("access_key") String accessKey);

    /**
     * Coupon redemption sends the code and the captcha answer, plus a captcha_token of the kind
     * returned by getCouponCaptchaToken above.
     */
    @FormUrlEncoded
    @POST("/x/tv/vip/coupon/use")
    BiliCall<GeneralResponse<CouponResult>> exeCoupon(@Field("access_key") String accessKey,
                                                      @Field("coupon_code") String couponCode,
                                                      @Field("captcha_code") String captcha,
                                                      @Field("captcha_token") String token);


    //CAROUSEL

    @GET("/x/tv/station/playlist")
    BiliCall<GeneralResponse<ProgramList>> getProgramList(@Query("station_id") int partionId);

    /**
     * partionId is sent as station_id and cid as a long; the body is a single ProgramList.Program
     * rather than a list.
     */
    @GET("/x/tv/station/video")
    BiliCall<GeneralResponse<ProgramList.Program>> isVideoAvailable(@Query("station_id") int partionId,
                                                                    @Query("cid") long cid);
}
