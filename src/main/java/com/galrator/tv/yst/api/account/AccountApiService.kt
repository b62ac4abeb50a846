/*
 * Declares a single GET call on the annotated base URL for account exit info, returning a BiliCall
 * that wraps GeneralResponse<AccountExitInfoBean>.
 */
package com.galrator.tv.yst.api.account

import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.account.bean.AccountExitInfoBean
import retrofit2.http.BaseUrl
import retrofit2.http.GET

@BaseUrl("https://api.example")
interface AccountApiService {

    @GET("/x/tv/account/exit")
    fun queryAccountExitInfo(): BiliCall<GeneralResponse<AccountExitInfoBean>>?
}
