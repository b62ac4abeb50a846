package com.bilibili.comm.charge.api;

import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.anno.BaseUrl;
import com.bilibili.okretro.call.BiliCall;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The charge rank of an uploader (bl.ChargeRankLoader).
 */
@BaseUrl("https://api.bilibili.com")
public interface ChargeRankApiService {
    /** upMid's rank; mine is the row of myMid (0 for a guest: no row). */
    @GET("/x/tv/charging/rank")
    BiliCall<GeneralResponse<ChargeRankResult>> getRankList(@Query("up_mid") long upMid, @Query("mid") long myMid);
}
