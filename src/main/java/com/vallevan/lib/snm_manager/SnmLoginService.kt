package com.vallevan.lib.snm_manager

import com.bilibili.okretro.anno.BaseUrl
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The operator's plain HTTP login check (DataManager.loginV1, used when "yst.login_snm_v2" is off).
 * The reply is the XML text with a <Result> code that DataManager parses.
 */
@BaseUrl("https://snm-login.example")
interface SnmLoginService {
    @GET("/login")
    fun getLogin(
        @Query("loginaccount") loginaccount: String,
        @Query("account") account: String,
        @Query("channel") channel: String,
        @Query("mac") mac: String,
        @Query("apkver") apkver: String,
        @Query("appver") appver: String,
        @Query("resolution") resolution: String,
        @Query("vendorinfo") vendorinfo: String,
        @Query("modelno") modelno: String,
        @Query("productLine") productLine: String,
        @Query("boardno") boardno: String,
        @Query("platformver") platformVer: String,
        @Query("adchid") adchid: String,
        @Query("playerver") playerver: String,
        @Query("ip") ip: String,
    ): Call<String>
}
