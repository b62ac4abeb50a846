/*
 * Declares the Retrofit-style endpoints the recharge flow calls, each returning a BiliCall. Every
 * method sends the user's access key and goes through RequestAuthInterceptor. The denomination
 * list and wallet info are GET queries. Creating recharge orders, reporting a result and quick pay
 * are form-encoded POSTs. Bodies come back either wrapped in GeneralResponse with a typed payload
 * or as a raw fastjson JSONObject.
 */
package com.bilibili.lib.pay.recharge.api;

import bl.RequestAuthInterceptor;
import bl.RechargeResult;
import com.bilibili.okretro.call.BiliCall;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.anno.RequestInterceptor;

import retrofit2.http.BaseUrl;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every relative path below resolves against this host. rechargeOnlyAdd and rechargeAdd send the
 * same money and channel_type fields; only rechargeAdd also sends an existing pay_order_no.
 */
@BaseUrl("https://pay.example")
public interface BiliPayApiService {

    // 请求Bcoin档位列表
    @RequestInterceptor(RequestAuthInterceptor.class)
    @GET("/api/recharge.denomination")
    BiliCall<GeneralResponse<RechargeDenomination>> getDenomination(
            @Query("access_key") String accessKey
    );

    // 充值 只生成充值单
    @FormUrlEncoded
    @RequestInterceptor(RequestAuthInterceptor.class)
    @POST("/api/recharge.only.add")
    BiliCall<GeneralResponse<RechargeResult>> rechargeOnlyAdd(
            @Field("access_key") String accessKey,
            @Field("money") float money,
            @Field("channel_type") int channelType
    );

    // 充值
    @FormUrlEncoded
    @RequestInterceptor(RequestAuthInterceptor.class)
    @POST("/api/recharge.add")
    BiliCall<GeneralResponse<RechargeResult>> rechargeAdd(
            @Field("access_key") String accessKey,
            @Field("money") float money,
            @Field("channel_type") int channelType,
            @Field("pay_order_no") String pay_order_no
    );

    // 上报充值结果
    @FormUrlEncoded
    @RequestInterceptor(RequestAuthInterceptor.class)
    @POST("/recharge/api/v1/result")
    BiliCall<JSONObject> reportChargeResult(
            @Field("access_key") String accessKey,
            @Field("recharge_order_no") String rechargeOrderNo,
            @Field("result_status") int resultStatus,
            @Field("result") String result
    );

    // 快捷支付
    @FormUrlEncoded
    @RequestInterceptor(RequestAuthInterceptor.class)
    @POST("/api/client.quick.pay.do")
    BiliCall<JSONObject> quickPay(
            @Field("access_key") String accessKey,
            @Field("pay_order_no") String payOrderNo
    );

    // 查询钱包余额，包含B币余额和券余额
    @RequestInterceptor(RequestAuthInterceptor.class)
    @GET("/wallet/api/v1/info")
    BiliCall<GeneralResponse<WalletInfo>> queryWalletInfo(
            @Query("access_key") String accessKey
    );

}
