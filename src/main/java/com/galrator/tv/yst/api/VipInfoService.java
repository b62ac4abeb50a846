/*
 * Declares the payment and VIP endpoints: order and purchase QR codes, order creation and status
 * checks, VIP panels, coupon redemption, and per-episode paid-content panels and orders. Each
 * method maps to one path on the @BaseUrl host. GET methods put their arguments in the query
 * string, and @FormUrlEncoded POST methods put them in the form body. Every call except
 * getViewSeason is wrapped in GeneralResponse, and createOrder and getSkuAndVip leave their
 * payload as a JSONObject.
 */
package com.galrator.tv.yst.api;

import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformApiService.UniformSeasonParamsMap;
import app.core.PayOrder;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.anno.BaseUrl;
import com.bilibili.okretro.call.BiliCall;
import com.galrator.tv.yst.activity.pay.CheckOrderResult;
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse;
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason;
import com.galrator.tv.yst.api.coupon.CouponResult;
import com.galrator.tv.yst.api.coupon.CouponToken;
import com.galrator.tv.yst.api.paypoint.CreateData;
import com.galrator.tv.yst.api.paypoint.PayCheckOrder;
import com.galrator.tv.yst.api.paypoint.SkuInfos;
import com.galrator.tv.yst.api.vip.VipOrderState;
import com.galrator.tv.yst.api.vip.VipPanel;
import com.galrator.tv.yst.api.vip.VipQrcode;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

@BaseUrl("https://api.bilibili.com")
public interface VipInfoService {

    /**
     * The argument named poid is sent under the "cid" key. The ids are strings here, while
     * seasonType is an int.
     */
    @GET("/x/tv/order/qrcode")
    BiliCall<GeneralResponse<PayOrder>> getQrCode(
            @Query("access_key") String accessKey,
            @Query("season_id") String sid,
            @Query("season_type") int seasonType,
            @Query("order_id") String orderId,
            @Query("pay_param") String payParam,
            @Query("epid") String epid,
            @Query("avid") String avid,
            @Query("cid") String poid,
            @Query("trace_info") String traceInfo,
            @Query("spm_id") String spmId
    );

    /**
     * epId and epCount are boxed Integers, so passing null leaves that field out of the form.
     */
    @FormUrlEncoded
    @POST("/x/tv/order/create")
    BiliCall<GeneralResponse<JSONObject>> createOrder(
            @Field("access_key") String accessKey,
            @Field("season_id") String sid,
            @Field("season_type") int seasonType,
            @Field("guid") String guid,
            @Field("demand_ep_id") Integer epId,
            @Field("ep_count") Integer epCount
    );

    /**
     * queryRemote is a primitive, so it is always sent as true or false.
     */
    @FormUrlEncoded
    @POST("/x/tv/order/check")
    BiliCall<GeneralResponse<CheckOrderResult>> checkOrder(
            @Field("access_key") String accessKey,
            @Field("season_id") String sid,
            @Field("season_type") int seasonType,
            @Field("order_id") String orderId,
            @Field("query_remote") boolean queryRemote
    );

    /**
     * retryTimes is boxed, so a null value drops it from the query.
     */
    @GET("/x/tv/svip/panel_user_v2")
    BiliCall<GeneralResponse<VipPanel>> getLoginPanel(
            @Query("access_key") String accessKey,
            @Query("spmid_from") String spmidFrom,
            @Query("extend") String originExtend,
            @Query("retry_times") Integer retryTimes
    );

    @GET("x/tv/svip/panel_personalize_user")
    BiliCall<GeneralResponse<VipPanel>> getLoginPanelForHalfScreen(
            @Query("access_key") String accessKey,
            @Query("buvid") String buvid,
            @Query("season_id") String seasonId,
            @Query("spmid_from") String spmid_from,
            @Query("extend") String originExtend,
            @Query("sku_mode") int skuModel,
            @Query("retry_times") Integer retryTimes
    );

    @GET("x/tv/svip/panel_h5_personalize")
    BiliCall<GeneralResponse<VipPanel>> getLoginPanelForCustomizedHalfScreen(
            @Query("access_key") String accessKey,
            @Query("pid") String pid
    );

    /**
     * Unlike getQrcodeWithLogin, this request carries no mid, auth_code or login_session_id. pid
     * is a String here instead of a long.
     */
    @FormUrlEncoded
    @POST("x/tv/vip/order/tv_h5_act/qr")
    BiliCall<GeneralResponse<VipQrcode>> getQrcodeForH5(
            @Field("access_key") String accessKey,
            @Field("pid") String pid,
            @Field("buy_num") int buyNum,
            @Field("panel_type") String panelType,
            @Field("source") String source,
            @Field("app_channel") String appChannel,
            @Field("screen_type") int screenType,
            @Field("spm_id") String spmId,
            @Field("extend") String extend,
            @Field("coupon_token") String couponToken,
            @Field("internal_track_id") String internalTrackId
    );

    /**
     * mid and pid are primitive longs, so they are always sent.
     */
    @FormUrlEncoded
    @POST("/x/tv/svip/order/qr")
    BiliCall<GeneralResponse<VipQrcode>> getQrcodeWithLogin(
            @Field("panel_type") String panelType,
            @Field("access_key") String accessKey,
            @Field("mid") long mid,
            @Field("pid") long pid,
            @Field("buy_num") int buyNum,
            @Field("source") String source,
            @Field("app_channel") String appChannel,
            @Field("screen_type") int screenType,
            @Field("spm_id") String spmId,
            @Field("extend") String extend,
            @Field("coupon_token") String couponToken,
            @Field("internal_track_id") String internalTrackId,
            @Field("auth_code") String authCode,
            @Field("login_session_id") String loginSessionId
    );

    @GET("/x/tv/svip/token/info")
    BiliCall<GeneralResponse<List<VipOrderState>>> getOrderState(
            @Query("access_key") String accessKey,
            @Query("token") List<String> token,
            @Query("watch_right") String watchRight
    );

    /**
     * Takes only the access key. The CouponToken it returns is a captcha token of the kind that
     * exeCoupon sends back.
     */
    @GET("/x/tv/svip/captcha")
    BiliCall<GeneralResponse<CouponToken>> getCouponCaptchaToken(
            @Query("access_key") String accessKey
    );

    /**
     * Posts the coupon code with the user's captcha answer as captcha_code and its token as
     * captcha_token.
     */
    @FormUrlEncoded
    @POST("/x/tv/svip/coupon/use")
    BiliCall<GeneralResponse<CouponResult>> exeCoupon(
            @Field("access_key") String accessKey,
            @Field("coupon_code") String couponCode,
            @Field("captcha_code") String captcha,
            @Field("captcha_token") String token
    );

    /**
     * demandEpId and epCount are boxed, so either can be null and dropped. skuModel and seasonType
     * are primitives and always go out.
     */
    @GET("/x/tv/order/panel/ogv")
    BiliCall<GeneralResponse<JSONObject>> getSkuAndVip(
            @Query("access_key") String accessKey,
            @Query("buvid") String buvid,
            @Query("season_id") String sid,
            @Query("ep_id") String epId,
            @Query("spmid_from") String spmidFrom,
            @Query("extend") String originExtend,
            @Query("sku_mode") int skuModel,
            @Query("season_type") int seasonType,
            @Query("guid") String guid,
            @Query("demand_ep_id") Long demandEpId,
            @Query("ep_count") Integer epCount
    );

    /**
     * All query parameters come from the UniformSeasonParamsMap. The reply uses BangumiApiResponse
     * rather than GeneralResponse.
     */
    @GET("/x/tv/pgc/view")
    BiliCall<BangumiApiResponse<BangumiUniformSeason>> getViewSeason(@QueryMap UniformSeasonParamsMap map);

    @GET("/x/tv/ogv/order/panel")
    BiliCall<GeneralResponse<SkuInfos>> getPayPointPanel(
            @Query("access_key") String accessKey,
            @Query("season_id") String sid,
            @Query("ep_id") String ep_id
    );

    /**
     * season_type is a String here but an int in createOrder; the form body carries text either
     * way.
     */
    @FormUrlEncoded
    @POST("/x/tv/ogv/order/create")
    BiliCall<GeneralResponse<CreateData>> payPointOrderCreate(
            @Field("access_key") String accessKey,
            @Field("sku_id") String sku_id,
            @Field("season_id") String sid,
            @Field("ep_id") String epId,
            @Field("season_type") String seasonType
    );

    /**
     * Checks paid-content orders by the order_nos string together with a pay_token and a source.
     */
    @GET("/x/tv/ogv/order/check")
    BiliCall<GeneralResponse<PayCheckOrder>> payPointOrderCheck(
            @Query("access_key") String accessKey,
            @Query("order_nos") String orderNos,
            @Query("pay_token") String payToken,
            @Query("source") String source
    );

    @FormUrlEncoded
    @POST("/x/tv/ogv/order/qrcode")
    BiliCall<GeneralResponse<PayOrder>> payPointQrcode(
            @Field("access_key") String accessKey,
            @Field("order_id") String orderId,
            @Field("order_param") String orderParam,
            @Field("source") String source,
            @Field("spm_id") String spmId,
            @Field("internal_track_id") String internal_track_id,
            @Field("extend") String extend
    );

}
