/*
 * Declares the child-mode settings calls for a Retrofit-style client. One call reads the current
 * settings, one submits changes and one fetches settings pages. Each returns a BiliCall wrapping a
 * GeneralResponse, so callers run the call and then unwrap its data field.
 */
package com.galrator.tv.yst.api.childSetting

import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.childSetting.model.ChildSettingData
import com.galrator.tv.yst.api.childSetting.model.ChildSettingPages
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every relative path in this interface resolves against this host.
 */
@BaseUrl("https://api.bilibili.com")
interface ChildSettingApiService {

    @GET("/x/tv/kids/settings")
    fun childSettingData(
        @Query("access_key") accessKey: String?
    ): BiliCall<GeneralResponse<ChildSettingData>>

    /**
     * All fields travel as query parameters even on this POST. Each optional field defaults to
     * null, and Retrofit leaves null query values out, so callers send only what they change. The
     * response carries Unit, so only its status matters.
     */
    @POST("/x/tv/kids/settings_submit")
    fun childSettingDataSubmit(
        @Query("access_key") accessKey: String?,
        @Query("kid_name") kidName: String? = null,
        @Query("kid_birth") kidBirth: String? = null,
        @Query("kid_gender") kidGender: Int? = null,
        @Query("kid_face") kidFace: String? = null,
        @Query("kid_lock_switch") kidLockSwitch: Int? = null,
        @Query("kid_lock_level") kidLockLevel: Int? = null,
        @Query("view_duration") viewDuration: Int? = null,
        @Query("daily_view_duration") dailyViewDuration: Int? = null,
        @Query("lock_after_finish") lockAfterFinish: Int? = null,
        @Query("disable_search") disableSearch: Int? = null,
        @Query("default_region") defaultRegion: Int? = null,
        @Query("kid_digital_password") kidDigitalPassword: String? = null
    ): BiliCall<GeneralResponse<Unit>>

    /**
     * The isFirst flag is forwarded unchanged as the is_first parameter.
     */
    @GET("/x/tv/kids/settings_page")
    fun childSettingPage(
        @Query("access_key") accessKey: String?,
        @Query("is_first") isFirst: Int?
    ): BiliCall<GeneralResponse<ChildSettingPages>>
}
