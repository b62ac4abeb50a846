/*
 * Retrofit interface for a single play authorization check, posted to a fixed host with a body the
 * caller builds.
 */
package com.galrator.tv.yst.api;

import com.bilibili.okretro.call.BiliCall;
import okhttp3.RequestBody;

import com.galrator.tv.yst.api.yst.YstPlayerAuth;

import retrofit2.http.BaseUrl;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 终端接口,主要用于鉴权
 */
@BaseUrl("http://playauth.cooperation.example")
public interface YstPlayCheckService {
    /**
     * Posts the body as given with JSON content-type and accept headers, and parses the reply into
     * YstPlayerAuth.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/boss/jgauth")
    BiliCall<YstPlayerAuth> check(@Body RequestBody body);
}
