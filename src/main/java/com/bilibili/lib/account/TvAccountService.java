/*
 * Declares the TV account endpoints as Retrofit-style GET calls. Each call passes the access token
 * as the access_key query parameter and returns a BiliCall wrapping a GeneralResponse envelope,
 * which the caller must execute or enqueue.
 */
package com.bilibili.lib.account;

import com.bilibili.lib.account.model.AccountInfo;
import com.bilibili.lib.account.model.SupervisorAccountInfo;
import com.bilibili.lib.account.model.VipUserCombineInfo;
import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.anno.BaseUrl;
import com.bilibili.okretro.call.BiliCall;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * BaseUrl gives the root that each relative GET path below is resolved against.
 */
@BaseUrl("https://api.streaming.example")
public interface TvAccountService {


    /**
     * 批量获取信息
     */
    @GET("x/tv/user/combine")
    BiliCall<GeneralResponse<VipUserCombineInfo>> getVipUserCombineInfo(@Query("access_key") String token);

    /**
     * 通过token获取用户账号信息
     */
    @GET("x/tv/account/myinfo")
    BiliCall<GeneralResponse<AccountInfo>> getAccountInfo(@Query("access_key") String token);

    /**
     * Tv 托管相关
     */
    @GET("x/tv/teenager/supervisor")
    BiliCall<GeneralResponse<SupervisorAccountInfo>> getSupervisorMessage(@Query("access_key") String token,
                                                                          @Query("device") String device,
                                                                          @Query("teenager_action") String action);


}
