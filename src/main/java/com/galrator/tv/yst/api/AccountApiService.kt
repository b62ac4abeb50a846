/*
 * Retrofit service declaring two GET calls against a fixed base URL, each wrapped in a
 * GeneralResponse envelope.
 */
package com.galrator.tv.yst.api

import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.account.bean.AccountExitInfoBean
import com.galrator.tv.yst.api.bean.HalfLoginData
import retrofit2.http.BaseUrl
import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl("https://api.bilibili.com")
interface AccountApiService {

    /**
     * Sends the caller's integer as the scene_type query parameter.
     */
    @GET("/x/tv/popup/login")
    fun popupLogin(@Query("scene_type") type: Int): BiliCall<GeneralResponse<HalfLoginData>>

    /**
     * The return type is nullable, so callers must handle a missing call.
     */
    @GET("/x/tv/account/exit")
    fun queryAccountExitInfo(): BiliCall<GeneralResponse<AccountExitInfoBean>>?
}
